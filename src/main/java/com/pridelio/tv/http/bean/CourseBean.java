/*
 * Carries one course record as plain fields with getters and setters: image URLs, names,
 * categories, pricing codes, counters and state flags. Most getters return the stored value
 * unchanged. getLecturer, getTagids and getName turn null into an empty string, and
 * getPlaycountText builds a display label from playcount. No equals or hashCode is defined, so two
 * instances with the same courseid are still distinct objects in sets and lists. It is
 * Serializable with a fixed serialVersionUID, so previously serialized instances stay readable
 * while that number is kept.
 */
package com.pridelio.tv.http.bean;

import java.io.Serializable;

/**
 * 课程BEAN
 */
public class CourseBean implements Serializable {
    /**
     * Fixed so that adding or removing fields does not by itself change the stream identifier;
     * changing this number breaks reading of instances serialized earlier.
     */
    private static final long serialVersionUID = -8989465673316819067L;

    /**
     * appimgurl, appimgurl1 to appimgurl3 and apptopimgurl are five independent URL fields; no
     * getter here falls back from one to another.
     */
    private String appimgurl;// 手机image封面图
    private String appimgurl1;// 手机image封面图之1
    private String appimgurl2;// 手机image封面图之2
    private String appimgurl3;// 手机image封面图之3
    private String apptopimgurl;// 手机image封面图
    private String boardname;// 板块名称
    /**
     * Left unset, it stays 0, which the field comment gives as free, so a course whose data lacks
     * this field matches any check for 0.
     */
    private int chargetype;// 第一个判定条件，0 免费，3 收费，4 根据付费路线收费
    private int commentcount;// 评论总数
    /**
     * count and countVideo are Strings, while commentcount, downloadcount, playcount and
     * videocount are ints; the String counts stay null when unset, and the int counts read 0.
     */
    private String count;// 课程分享总数
    /**
     * countVideo and videocount carry the same field comment but are separate fields with separate
     * accessors, so setting one leaves the other unchanged.
     */
    private String countVideo;// 课程下视频总数
    /**
     * courseid and id are separate fields; each getter returns only what was set on its own field.
     */
    private String courseid;// 课程id自增长
    private String coursename;// 课程名称
    /**
     * Times are kept as raw Strings with no parsing here, so their format is whatever the source
     * supplied.
     */
    private String createtime;// 创建时间
    private String deletestate;// 逻辑删除状态 0 正常 4 删除 5 禁用
    private int downloadcount;// 下载数
    private String duration;// 课程时长
    private String freestate;// 免费状态
    private String headimgurl;// 授课老师/主持人图像URL地址
    private String id;// 自增长id

    private String imageurl;// 封面图片地址

    private String intro;
    private String introduce;// 说明url
    private String lecturer;// 讲师
    private String level;// 课程难易
    private String name;
    /**
     * onecategory, twocategory and threecategory are independent Strings, and nothing here checks
     * how the levels relate.
     */
    private String onecategory; // 一级年级
    /**
     * Stored as an int, unlike the String flags such as topstate and freestate, so absent data
     * reads 0, which the field comment gives as not public.
     */
    private int openstate;// 免费对外开放状态：1表示公开，0表示不公开
    private String organizationid;// 机构id
    private String organizationname;// 机构名称
    private String pcimgurl;// PC image封面图
    private String pctopimgurl;// PC image封面图

    private int playcount;// 播放次数

    /**
     * Held as a double, so a price such as 0.1 is stored as its nearest binary approximation.
     */
    private double price;// 价格
    private String seacherword;// 搜索关键字
    private int seq;// 用于排序,数字大的排在前面
    private String sortnum;// 排序 排序号
    private String subcoursename;
    private String subid;// 机构下所有课程的总id
    private String subscriptions; // 关注人数
    private String suitable;// 适合人群

    private String tagids;// 标签自增长ids多个以逗号分隔

    private String teacherid;// 授课id

    private String teachername;// 授课老师名称

    private String threecategory; // 三级知识点
    private String topstate;// 课程是否置顶操作(0表示未置顶，1表示置顶)

    private String twocategory; // 二级学科

    private String type;// 1 少儿,2 青春

    private String updatetime; // 更新时间
    private int videocount; // 课程下视频总数

    public String getSubcoursename() {
        return subcoursename;
    }

    public void setSubcoursename(String subcoursename) {
        this.subcoursename = subcoursename;
    }

    public String getFreestate() {
        return freestate;
    }

    public void setFreestate(String freestate) {
        this.freestate = freestate;
    }

    public String getOrganizationid() {
        return organizationid;
    }

    public void setOrganizationid(String organizationid) {
        this.organizationid = organizationid;
    }

    public String getOrganizationname() {
        return organizationname;
    }

    public void setOrganizationname(String organizationname) {
        this.organizationname = organizationname;
    }

    public String getSuitable() {
        return suitable;
    }

    public void setSuitable(String suitable) {
        this.suitable = suitable;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getPctopimgurl() {
        return pctopimgurl;
    }

    public void setPctopimgurl(String pctopimgurl) {
        this.pctopimgurl = pctopimgurl;
    }

    public String getApptopimgurl() {
        return apptopimgurl;
    }

    public void setApptopimgurl(String apptopimgurl) {
        this.apptopimgurl = apptopimgurl;
    }

    public int getOpenstate() {
        return openstate;
    }

    public void setOpenstate(int openstate) {
        this.openstate = openstate;
    }

    public String getSubid() {
        return subid;
    }

    public void setSubid(String subid) {
        this.subid = subid;
    }

    public String getTopstate() {
        return topstate;
    }

    public void setTopstate(String topstate) {
        this.topstate = topstate;
    }

    public String getSeacherword() {
        return seacherword;
    }

    public void setSeacherword(String seacherword) {
        this.seacherword = seacherword;
    }

    public String getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(String subscriptions) {
        this.subscriptions = subscriptions;
    }

    public String getThreecategory() {
        return threecategory;
    }

    public void setThreecategory(String threecategory) {
        this.threecategory = threecategory;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getChargetype() {
        return chargetype;
    }

    public void setChargetype(int chargetype) {
        this.chargetype = chargetype;
    }

    /**
     * Static accessor for the serialization constant; it returns the same value regardless of
     * instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCountVideo() {
        return countVideo;
    }

    public void setCountVideo(String countVideo) {
        this.countVideo = countVideo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLecturer() {
        // Null is mapped to an empty string, so callers can concatenate or take its length without
        // a null check; an empty stored value is returned as is.
        if (lecturer == null) {
            return "";
        }
        return lecturer;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getAppimgurl() {
        return appimgurl;
    }

    public void setAppimgurl(String appimgurl) {
        this.appimgurl = appimgurl;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTagids() {
        // Same null-to-empty rule as getLecturer: an unset tag list reads as "", and splitting
        // that on commas yields one empty element rather than throwing.
        if (tagids == null) {
            return "";
        }
        return tagids;
    }

    public void setTagids(String tagids) {
        this.tagids = tagids;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public int getVideocount() {
        return videocount;
    }

    public void setVideocount(int videocount) {
        this.videocount = videocount;
    }

    public int getPlaycount() {
        return playcount;
    }

    public void setPlaycount(int playcount) {
        this.playcount = playcount;
    }

    public String getPcimgurl() {
        return pcimgurl;
    }

    public void setPcimgurl(String pcimgurl) {
        this.pcimgurl = pcimgurl;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getName() {
        // Among the naming fields only name gets this guard; getCoursename and getSubcoursename
        // return null when unset.
        if (name == null) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getSortnum() {
        return sortnum;
    }

    public void setSortnum(String sortnum) {
        this.sortnum = sortnum;
    }

    public int getDownloadcount() {
        return downloadcount;
    }

    public void setDownloadcount(int downloadcount) {
        this.downloadcount = downloadcount;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    /**
     * Prefixes the play count with a fixed label. For example, playcount 120 gives "播放：120", and
     * an unset count gives the label followed by 0.
     */
    public String getPlaycountText() {
        return "播放：" + playcount;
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

    public String getBoardname() {
        return boardname;
    }

    public void setBoardname(String boardname) {
        this.boardname = boardname;
    }

    public String getOnecategory() {
        return onecategory;
    }

    public void setOnecategory(String onecategory) {
        this.onecategory = onecategory;
    }

    public String getTwocategory() {
        return twocategory;
    }

    public void setTwocategory(String twocategory) {
        this.twocategory = twocategory;
    }
}
