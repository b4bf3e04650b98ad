/*
 * Represents one node in a nested classification. A node can hold child lists of the same type for
 * subjects, grades and types, forming a tree that serializes along with its root. Identity is the
 * id alone: equals and hashCode both use it, so nodes with equal ids match in sets, maps and list
 * lookups whatever their name or children.
 */
package com.pridelio.tv.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 学科，年级，知识点
 */

public class EducationTypeBean implements Serializable{
    private static final long serialVersionUID = -3795891374909741763L;
    private String name;
    private String classifycode;
    private String pid;
    private String id;
    private int type;
    private int seq;
    private int softNum;
    /**
     * Null unless set; the getters return the stored list reference itself, so changes made
     * through it are seen by this bean.
     */
    private List<EducationTypeBean> subjects;
    private List<EducationTypeBean> grades;
    private List<EducationTypeBean> types;

    public EducationTypeBean() {
    }

    /**
     * Because equality depends only on id, a bean built this way matches any full bean with the
     * same id in contains, indexOf or remove.
     */
    public EducationTypeBean(String id) {
        this.id = id;
    }

    public int getSoftNum() {
        return softNum;
    }

    public void setSoftNum(int softNum) {
        this.softNum = softNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getClassifycode() {
        return classifycode;
    }

    public void setClassifycode(String classifycode) {
        this.classifycode = classifycode;
    }

    public List<EducationTypeBean> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<EducationTypeBean> subjects) {
        this.subjects = subjects;
    }

    public List<EducationTypeBean> getGrades() {
        return grades;
    }

    public void setGrades(List<EducationTypeBean> grades) {
        this.grades = grades;
    }

    public List<EducationTypeBean> getTypes() {
        return types;
    }

    public void setTypes(List<EducationTypeBean> types) {
        this.types = types;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o instanceof EducationTypeBean) {
            EducationTypeBean that = (EducationTypeBean) o;
            // The == test covers two null ids and the same String instance; otherwise the texts
            // are compared, and a null id never equals a non-null one.
            return id == that.id || (id != null && id.equals(that.id));
        }
        return false;
    }

    /**
     * Follows equals: beans with the same id hash alike.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Prints only name, so beans with different ids but the same name log identically.
        return "EducationTypeBean{" +
                "name='" + name + '\'' +
                '}';
    }
}
