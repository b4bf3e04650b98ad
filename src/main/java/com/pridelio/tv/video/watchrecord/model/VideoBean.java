/*
 * Holds one video or course item as a serializable set of mutable fields, each read and written
 * through a getter and setter that do no validation. Most accessors pass the stored value through
 * unchanged. getLecturer and getName turn null into an empty string, isFree tests freestate
 * against "1", and getPlaycountText builds display text from playcount. equals and hashCode use id
 * only, so hash-based collections keep a single entry per id. A RecordEntity and a State can be
 * attached to the bean, and neither affects equality.
 */
package com.pridelio.tv.video.watchrecord.model;

import com.pridelio.tv.db.entity.RecordEntity;
import com.pridelio.tv.http.bean.State;

import java.io.Serializable;

public class VideoBean implements Serializable {

    /**
     * No field has an initializer, so every String and Object field starts as null, every int as 0
     * and the double as 0.0 until its setter runs.
     */
    private String appimgurl1;
    private String appimgurl2;
    private String appimgurl3;
    private String level;
    /**
     * These counters are ints, so a bean whose counts were never set reports 0 rather than null,
     * and a caller cannot tell zero from absent.
     */
    private int commentcount;
    private int downloadcount;
    private String coursename;
    private String imageurl;
    /**
     * count and countVideo are Strings, unlike the int counters, so any arithmetic on them needs
     * parsing by the caller, and that parsing fails on null or non-numeric text.
     */
    private String count;
    private String countVideo;
    private String boardname;
    private String onecategory;
    private String twocategory;
    private String threecategory;
    /**
     * buystate and the other state fields declared below, such as newstate, topstate, deletestate
     * and collectstate, are plain Strings. Only freestate is interpreted inside this class, by
     * isFree.
     */
    private String buystate;
    private String subcoursename;
    private String organizationid;
    private String organizationname;
    private String suitable;
    private String subid;
    private String seacherword;
    /**
     * Read and written through getState and setState, which drop the m prefix that the field name
     * carries.
     */
    private State mState;
    private int videotype;
    private int openstate;
    private String subname;
    private String shortintro;
    /**
     * Typed Object, so getPhone returns whatever was stored, and callers must check its runtime
     * type before using it.
     */
    private Object phone;
    private String price;
    private String intro;
    private String headimgurl;
    private String appointmentstate;
    private String subtitle;
    private String coursecount;
    private String videocount;
    private String subscriptions;
    private String imagebig;
    /**
     * The image URL fields here and above are independent of each other, and no getter falls back
     * from one to another when its own value is null.
     */
    private String appimgurl;
    private String imagesmall;
    private String alphabet;
    private String videoid;
    private String url;
    private int download;
    private String updatetime;
    private String videoname;
    private String teacherid;
    private String teachername;
    private int addvideo;
    private String title;
    private String imagemid;
    private int watchtime;
    private String xuefen;
    /**
     * The only double field; it reads 0.0 until setJindu is called.
     */
    private double jindu;
    private String type;
    private int chargetype;
    private int freetime;
    private String url2;
    private String url3;
    private String lecturer;
    private String createtime;
    private String newstate;
    private String introduce;
    private String freestate;
    private String kcimgappurl;
    private int likecount;
    private int seqhot;
    private String duration;
    private String size;
    private int playcount;
    /**
     * An int kept beside the String duration. The two are set separately, and nothing in this
     * class keeps them consistent.
     */
    private int durationTime;
    private String pcimgurl;
    private String name;
    private String topstate;
    private String kcimgpcurl;
    private String deletestate;
    /**
     * The only input to equals and hashCode below.
     */
    private String id;
    private String sortnum;
    private String courseid;
    private int seq;
    private String kcname;
    private String collectstate;
    private String pctopimgurl;
    private String apptopimgurl;

    public String getCollectstate() {
        return collectstate;
    }

    public void setCollectstate(String collectstate) {
        this.collectstate = collectstate;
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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Reads tagids, which is declared just below this getter. Java lets a method use a field
     * declared later in the class body.
     */
    public String getTagids() {
        return tagids;
    }

    public void setTagids(String tagids) {
        this.tagids = tagids;
    }

    private String tagids;

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public int getDownloadcount() {
        return downloadcount;
    }

    public void setDownloadcount(int downloadcount) {
        this.downloadcount = downloadcount;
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

    public String getThreecategory() {
        return threecategory;
    }

    public void setThreecategory(String threecategory) {
        this.threecategory = threecategory;
    }

    public String getSubcoursename() {
        return subcoursename;
    }

    public void setSubcoursename(String subcoursename) {
        this.subcoursename = subcoursename;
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

    public String getSubid() {
        return subid;
    }

    public void setSubid(String subid) {
        this.subid = subid;
    }

    public String getSeacherword() {
        return seacherword;
    }

    public void setSeacherword(String seacherword) {
        this.seacherword = seacherword;
    }

    /**
     * Optional attached RecordEntity. It is null until setRecordEntity runs and takes part in
     * neither equals nor hashCode.
     */
    private RecordEntity mRecordEntity;

    public RecordEntity getRecordEntity() {
        return mRecordEntity;
    }

    public void setRecordEntity(RecordEntity recordEntity) {
        mRecordEntity = recordEntity;
    }

    /**
     * A fixed serialVersionUID keeps serialized beans readable after fields change, as long as the
     * number stays the same. Changing it makes earlier serialized beans fail to deserialize with
     * InvalidClassException. Serializing a bean that holds a RecordEntity, State or phone object
     * that is not Serializable throws NotSerializableException.
     */
    private static final long serialVersionUID = 7941349032071893488L;

    public int getVideotype() {
        return videotype;
    }

    public void setVideotype(int videotype) {
        this.videotype = videotype;
    }

    public int getOpenstate() {
        return openstate;
    }

    public void setOpenstate(int openstate) {
        this.openstate = openstate;
    }

    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public String getShortintro() {
        return shortintro;
    }

    public void setShortintro(String shortintro) {
        this.shortintro = shortintro;
    }

    public Object getPhone() {
        return phone;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getAppointmentstate() {
        return appointmentstate;
    }

    public void setAppointmentstate(String appointmentstate) {
        this.appointmentstate = appointmentstate;
    }

    public String getApptopimgurl() {
        return apptopimgurl;
    }

    public void setApptopimgurl(String apptopimgurl) {
        this.apptopimgurl = apptopimgurl;
    }

    public String getPctopimgurl() {
        return pctopimgurl;
    }

    public void setPctopimgurl(String pctopimgurl) {
        this.pctopimgurl = pctopimgurl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCoursecount() {
        return coursecount;
    }

    public void setCoursecount(String coursecount) {
        this.coursecount = coursecount;
    }

    public String getVideocount() {
        return videocount;
    }

    public void setVideocount(String videocount) {
        this.videocount = videocount;
    }

    public String getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(String subscriptions) {
        this.subscriptions = subscriptions;
    }

    public String getAlphabet() {
        return alphabet;
    }

    public void setAlphabet(String alphabet) {
        this.alphabet = alphabet;
    }

    public String getImagebig() {
        return imagebig;
    }

    public void setImagebig(String imagebig) {
        this.imagebig = imagebig;
    }

    public String getImagesmall() {
        return imagesmall;
    }

    public void setImagesmall(String imagesmall) {
        this.imagesmall = imagesmall;
    }

    public String getBuystate() {
        return buystate;
    }

    public void setBuystate(String buystate) {
        this.buystate = buystate;
    }

    /**
     * Returns the State last passed to setState, or null if none was set.
     */
    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDownload() {
        return download;
    }

    public void setDownload(int download) {
        this.download = download;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getVideoname() {
        return videoname;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname;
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

    public int getAddvideo() {
        return addvideo;
    }

    public void setAddvideo(int addvideo) {
        this.addvideo = addvideo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImagemid() {
        return imagemid;
    }

    public void setImagemid(String imagemid) {
        this.imagemid = imagemid;
    }

    public int getWatchtime() {
        return watchtime;
    }

    public void setWatchtime(int watchtime) {
        this.watchtime = watchtime;
    }

    public String getXuefen() {
        return xuefen;
    }

    public void setXuefen(String xuefen) {
        this.xuefen = xuefen;
    }

    public double getJindu() {
        return jindu;
    }

    public void setJindu(double jindu) {
        this.jindu = jindu;
    }

    public String getType() {
        return type;
    }

    public int getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(int durationTime) {
        this.durationTime = durationTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getChargetype() {
        return chargetype;
    }

    public void setChargetype(int chargetype) {
        this.chargetype = chargetype;
    }

    public int getFreetime() {
        return freetime;
    }

    public void setFreetime(int freetime) {
        this.freetime = freetime;
    }

    /**
     * url1 is declared further down, after the accessors that use it. url, url1, url2 and url3 are
     * each set on their own, and none falls back to another.
     */
    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getUrl3() {
        return url3;
    }

    public void setUrl3(String url3) {
        this.url3 = url3;
    }

    /**
     * Never returns null. An unset or null lecturer reads as an empty string, so callers can show
     * it directly, while an empty string that was set explicitly comes back as is.
     */
    public String getLecturer() {
        return lecturer==null? "":lecturer;
    }

    /**
     * Stores null as given; only the getter substitutes the empty string.
     */
    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getNewstate() {
        return newstate;
    }

    public void setNewstate(String newstate) {
        this.newstate = newstate;
    }

    private String url1;

    public String getAppimgurl() {
        return appimgurl;
    }

    public void setAppimgurl(String appimgurl) {
        this.appimgurl = appimgurl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getFreestate() {
        return freestate;
    }

    /**
     * True only when freestate is exactly the string "1"; null, "0", " 1" and "true" all give
     * false. For example, after setFreestate("1") this returns true, while getFreestate still
     * returns the raw "1".
     */
    public boolean isFree(){
        return "1".equals(freestate);
    }

    public void setFreestate(String freestate) {
        this.freestate = freestate;
    }

    public String getKcimgappurl() {
        return kcimgappurl;
    }

    public void setKcimgappurl(String kcimgappurl) {
        this.kcimgappurl = kcimgappurl;
    }

    public int getLikecount() {
        return likecount;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    public int getSeqhot() {
        return seqhot;
    }

    public void setSeqhot(int seqhot) {
        this.seqhot = seqhot;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getPlaycount() {
        return playcount;
    }

    /**
     * Prefixes playcount with a fixed text label. A playcount of 42 gives the label followed by
     * 42, and an unset count still yields the label followed by 0, never an empty string.
     */
    public String getPlaycountText() {
        return "播放："+playcount;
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

    /**
     * Uses the same null-to-empty rule as getLecturer, so an unset name reads as an empty string
     * rather than null.
     */
    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTopstate() {
        return topstate;
    }

    public void setTopstate(String topstate) {
        this.topstate = topstate;
    }

    public String getKcimgpcurl() {
        return kcimgpcurl;
    }

    public void setKcimgpcurl(String kcimgpcurl) {
        this.kcimgpcurl = kcimgpcurl;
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

    /**
     * Changing id changes both equality and hash code. A bean held in a HashSet or used as a
     * HashMap key must be removed before this call and re-added afterwards, or it will sit in the
     * wrong bucket.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getSortnum() {
        return sortnum;
    }

    public void setSortnum(String sortnum) {
        this.sortnum = sortnum;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getKcname() {
        return kcname;
    }

    public void setKcname(String kcname) {
        this.kcname = kcname;
    }

    /**
     * Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
     * VideoBean even with the same id, which keeps the relation symmetric.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Null and objects of any other runtime class are rejected here, so the cast on the next
        // step cannot throw.
        if (o == null || getClass() != o.getClass()) return false;

        VideoBean videoBean = (VideoBean) o;

        // Equality rests on id alone, so two beans with the same id are equal even when every
        // other field differs; two beans with null ids are also equal. hashCode follows it.
        return id == videoBean.id || (id != null && id.equals(videoBean.id));

    }

    /**
     * Hashes id alone so it agrees with equals. A null id hashes to 0, so all beans without an id
     * share one bucket and also compare equal to each other.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }


}
