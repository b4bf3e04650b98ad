/*
 * Carries one board record as plain fields with getters and setters and no other logic, so each
 * value reads back exactly as it was set. Unset String fields stay null and int fields read 0.
 * Because it is Serializable with a fixed serialVersionUID, instances written earlier stay
 * readable as long as that number is left unchanged.
 */
package com.pridelio.tv.http.bean;

import java.io.Serializable;

/**
 * 板块BEAN
 */
public class BoardBean implements Serializable {
  /**
   * Changing this value makes instances serialized under the old value fail to deserialize with
   * InvalidClassException.
   */
  private static final long serialVersionUID = 1909190749412975370L;
  private String appimgurl1;// 手机image封面图之1

  private String appimgurl2;// 手机image封面图之2

  private String appimgurl3;// 手机image封面图之3

  private String createtime;// 创建时间

  private String deletestate;// 逻辑删除状态 0 正常 4 删除 5 禁用

  private String id;// 自增长id

  private String intro;

  private String lecturer;// 讲师

  private String level;// 课程难易

  private String name;

  private String pcimgurl;// PC image封面图

  /**
   * As an int it reads 0 when never set, while sortnum is a separate String, so the two ordering
   * values are stored and returned independently.
   */
  private int seq;// 用于排序,数字大的排在前面

  private String sortnum;// 排序 排序号

  /**
   * Kept as one raw String with no splitting here; unset, it is null.
   */
  private String tagids;// 标签自增长ids多个以逗号分隔
  private String type; // 板块分类 1 少儿,2 青春,3 励,4 家长, 6 公开课, 7 老师,12职业教育

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  private String parentName; // 父类名称

  public String getParentName() {
    return parentName;
  }

  public void setParentName(String parentName) {
    this.parentName = parentName;
  }

  /**
   * Two accessor pairs, getImgID/setImgID and getmImgID/setmImgID, both touch this same field, so
   * a value set through either pair is returned by both getters.
   */
  private int mImgID;// ImageID

  /**
   * Unlike the String fields, this count reads 0 rather than null when never set.
   */
  private int videocount;

  public int getImgID() {
    return mImgID;
  }

  public void setImgID(int imgID) {
    this.mImgID = imgID;
  }

  public int getmImgID() {
    return mImgID;
  }

  public void setmImgID(int mImgID) {
    this.mImgID = mImgID;
  }

  public String getAppimgurl1() {
    return appimgurl1;
  }

  public void setAppimgurl1(String appimgurl1) {
    this.appimgurl1 = appimgurl1;
  }

  public String getAppimgurl2() {
    return appimgurl2;
  }

  public void setAppimgurl2(String appimgurl2) {
    this.appimgurl2 = appimgurl2;
  }

  public String getAppimgurl3() {
    return appimgurl3;
  }

  public void setAppimgurl3(String appimgurl3) {
    this.appimgurl3 = appimgurl3;
  }

  public String getCreatetime() {
    return createtime;
  }

  public void setCreatetime(String createtime) {
    this.createtime = createtime;
  }

  public String getDeletestate() {
    return deletestate;
  }

  public void setDeletestate(String deletestate) {
    this.deletestate = deletestate;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getIntro() {
    return intro;
  }

  public void setIntro(String intro) {
    this.intro = intro;
  }

  public String getLecturer() {
    return lecturer;
  }

  public void setLecturer(String lecturer) {
    this.lecturer = lecturer;
  }

  public String getLevel() {
    return level;
  }

  public void setLevel(String level) {
    this.level = level;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPcimgurl() {
    return pcimgurl;
  }

  public void setPcimgurl(String pcimgurl) {
    this.pcimgurl = pcimgurl;
  }

  public int getSeq() {
    return seq;
  }

  public void setSeq(int seq) {
    this.seq = seq;
  }

  public String getSortnum() {
    return sortnum;
  }

  public void setSortnum(String sortnum) {
    this.sortnum = sortnum;
  }

  public String getTagids() {
    return tagids;
  }

  public void setTagids(String tagids) {
    this.tagids = tagids;
  }

  public String getUpdatetime() {
    return updatetime;
  }

  public void setUpdatetime(String updatetime) {
    this.updatetime = updatetime;
  }

  public int getVideocount() {
    return videocount;
  }

  public void setVideocount(int videocount) {
    this.videocount = videocount;
  }

  /**
   * Declared after the accessors that use it; field order does not affect access in Java, so
   * getUpdatetime and setUpdatetime above work on this field.
   */
  private String updatetime; // 更新时间
}
