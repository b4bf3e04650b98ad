/*
 * Plain data holder for a course record: string identifiers and categories, text fields, image
 * URLs, integer counts and a float price, each with a getter and setter that store and return
 * values unchanged. Identity rests on courseid alone. equals and hashCode read only that field, so
 * two beans with the same courseid count as one in sets and map keys, however their other fields
 * differ. No accessor validates its input, and a field never set keeps the Java default: null for
 * strings, 0 for int, 0.0 for float.
 */
package com.pridelio.tv.teacher.model;

public class SubjectCourseBean {

    /**
     * id is a separate field from courseid; equality ignores id, so two beans with different ids
     * but the same courseid are equal.
     */
    private String id;
    private String subid;
    private String onecategory;
    private String twocategory;
    /**
     * Must be non-null before the bean is compared or hashed, because equals and hashCode call
     * methods on it directly and would throw NullPointerException.
     */
    private String courseid;
    private String phone;
    private String organizationid;
    private String organizationname;
    private String teacherid;
    private String teachername;
    private String topstate;
    private String seacherword;
    /**
     * openstate is an int while state is a String. Exactly six fields here are int and one is
     * float; all the others are Strings.
     */
    private int openstate;
    private String state;
    private int seq;
    /**
     * Held as a float, so decimal prices are stored approximately; 0.1f is not exactly one tenth.
     */
    private float price;
    private String notice;
    private String shortintro;
    private String buystate;
    private String deletestate;
    private String courseintro;
    private String createtime;
    private String suitable;
    private String updatetime;
    private String apptopimgurl;
    private String appimgurl;
    private String lecturer;
    /**
     * The four count fields read 0 when the source never set them, so a missing count cannot be
     * told apart from a real zero.
     */
    private int commentcount;
    private int playcount;
    private String pcimgurl;
    private int downloadcount;
    private String headimgurl;
    private String teacherintro;
    private String appimgurl1;
    private String subcoursename;
    private String appimgurl2;
    private String appimgurl3;
    private String pctopimgurl;
    private String freestate;
    private String subscriptions;
    private int videocount;

    /**
     * Accessors below are plain field reads and writes with no checks, so setters accept null and
     * any int value.
     */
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

    /**
     * Returns id, which is not the equality key; use getCourseid for identity.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getOnecategory() {
        return onecategory;
    }

    public void setOnecategory(String onecategory) {
        this.onecategory = onecategory;
    }

    public String getSeacherword() {
        return seacherword;
    }

    public void setSeacherword(String seacherword) {
        this.seacherword = seacherword;
    }

    public String getTwocategory() {
        return twocategory;
    }

    public void setTwocategory(String twocategory) {
        this.twocategory = twocategory;
    }

    public String getDeletestate() {
        return deletestate;
    }

    public void setDeletestate(String deletestate) {
        this.deletestate = deletestate;
    }

    public String getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(String subscriptions) {
        this.subscriptions = subscriptions;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getBuystate() {
        return buystate;
    }

    public void setBuystate(String buystate) {
        this.buystate = buystate;
    }

    public String getCourseid() {
        return courseid;
    }

    /**
     * Changing courseid after the bean is placed in a HashSet or used as a HashMap key changes its
     * hash, so a later lookup for that same object can miss it.
     */
    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getTeacherintro() {
        return teacherintro;
    }

    public void setTeacherintro(String teacherintro) {
        this.teacherintro = teacherintro;
    }

    public String getCourseintro() {
        return courseintro;
    }

    public void setCourseintro(String courseintro) {
        this.courseintro = courseintro;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getFreestate() {
        return freestate;
    }

    public void setFreestate(String freestate) {
        this.freestate = freestate;
    }

    public String getLecturer() {
        return lecturer;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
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

    public int getDownloadcount() {
        return downloadcount;
    }

    public void setDownloadcount(int downloadcount) {
        this.downloadcount = downloadcount;
    }

    /**
     * The three numbered image URL fields are independent of appimgurl and apptopimgurl; no
     * accessor copies one into another.
     */
    public String getAppimgurl1() {
        return appimgurl1;
    }

    public void setAppimgurl1(String appimgurl1) {
        this.appimgurl1 = appimgurl1;
    }

    public String getSubcoursename() {
        return subcoursename;
    }

    public void setSubcoursename(String subcoursename) {
        this.subcoursename = subcoursename;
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

    /**
     * Returns the stored float unchanged; no rounding or currency scaling is applied.
     */
    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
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

    public String getAppimgurl() {
        return appimgurl;
    }

    public void setAppimgurl(String appimgurl) {
        this.appimgurl = appimgurl;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * state is kept as free text and is never compared or parsed anywhere in this class.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getShortintro() {
        return shortintro;
    }

    public void setShortintro(String shortintro) {
        this.shortintro = shortintro;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    /**
     * Trace: a.courseid = "c1" with id "1" and b.courseid = "c1" with id "2" are equal. A null
     * argument fails the instanceof test and yields false, and any subclass instance passes that
     * test.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SubjectCourseBean)) return false;
        SubjectCourseBean that = (SubjectCourseBean) o;
        return courseid.equals(that.courseid);

    }

    /**
     * Kept consistent with equals: equal courseid strings produce equal hash codes, so equal beans
     * land in the same hash bucket.
     */
    @Override
    public int hashCode() {
        return courseid.hashCode();
    }
}
