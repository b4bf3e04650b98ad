/*
 * Holds one category's id and name with the courses listed under it. The list is whatever was set,
 * and it is null until set, so readers should check it before looping.
 */
package com.pridelio.tv.teacher.model;

import java.io.Serializable;
import java.util.List;

/**
 * A teacher category and its courses.
 */
public class SubjectCayrgoryBean implements Serializable {
    private String id;
    private String name;
    private List<CategoryCourseArrayBean> coursearray;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CategoryCourseArrayBean> getCoursearray() {
        return coursearray;
    }

    public void setCoursearray(List<CategoryCourseArrayBean> coursearray) {
        this.coursearray = coursearray;
    }
}
