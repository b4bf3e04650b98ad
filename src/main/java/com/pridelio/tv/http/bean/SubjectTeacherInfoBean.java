/*
 * Carries a flat set of text, integer and untyped values with no logic of its own: each getter
 * returns the stored value unchanged and each setter replaces it, with no validation, conversion
 * or defaulting. The fields share no state with one another and no call order is required, so any
 * subset may be filled in. Unset String fields read back as null and unset int fields as 0, unlike
 * the UserBean getters that turn some nulls into empty strings.
 */
package com.pridelio.tv.http.bean;

/**
 * 老师
 */

public class SubjectTeacherInfoBean {

	/**
	 * The status and count fields below are kept as text, so a caller that needs a number or flag
	 * must parse them itself and handle null or non-numeric values; for example coursecount "12"
	 * only becomes 12 after Integer.parseInt.
	 */
	private String buystate;
	private String title;
	private String imagebig;
	private String imagemid;
	private String imagesmall;
	private String courseid;
	private String freestate;
	private String name;
	private String subtitle;
	private String coursecount;
	private String videocount;
	private String subscriptions;
	private String alphabet;
	private String teacherid;
	private String createtime;
	/**
	 * openstate, type, seqhot and seq are primitive ints, so they can never be null; a record
	 * where they were never set reads as 0, which cannot be told apart from an explicit 0.
	 */
	private int openstate;
	private String appimgurl;
	private String subname;
	private String lecturer;
	private int type;
	private int seqhot;
	private String shortintro;
	/**
	 * Typed as Object rather than String, so this field can hold a value of any type, including
	 * null; getPhone hands it back with no cast.
	 */
	private Object phone;
	private String pcimgurl;
	/**
	 * price is text as well, so its formatting, such as decimal places or symbols, is whatever the
	 * setter was given; no numeric check is applied.
	 */
	private String price;
	private String intro;
	private String headimgurl;
	private String deletestate;
	private String appointmentstate;
	private String id;
	private String apptopimgurl;
	private String updatetime;
	private int seq;
	private String pctopimgurl;
	private String playcount;

	public String getBuystate() {
		return buystate;
	}

	public void setBuystate(String buystate) {
		this.buystate = buystate;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImagebig() {
		return imagebig;
	}

	public void setImagebig(String imagebig) {
		this.imagebig = imagebig;
	}

	public String getImagemid() {
		return imagemid;
	}

	public void setImagemid(String imagemid) {
		this.imagemid = imagemid;
	}

	public String getImagesmall() {
		return imagesmall;
	}

	public void setImagesmall(String imagesmall) {
		this.imagesmall = imagesmall;
	}

	public String getCourseid() {
		return courseid;
	}

	public void setCourseid(String courseid) {
		this.courseid = courseid;
	}

	public String getFreestate() {
		return freestate;
	}

	public void setFreestate(String freestate) {
		this.freestate = freestate;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getTeacherid() {
		return teacherid;
	}

	public void setTeacherid(String teacherid) {
		this.teacherid = teacherid;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public int getOpenstate() {
		return openstate;
	}

	public void setOpenstate(int openstate) {
		this.openstate = openstate;
	}

	public String getAppimgurl() {
		return appimgurl;
	}

	public void setAppimgurl(String appimgurl) {
		this.appimgurl = appimgurl;
	}

	public String getSubname() {
		return subname;
	}

	public void setSubname(String subname) {
		this.subname = subname;
	}

	public String getLecturer() {
		return lecturer;
	}

	public void setLecturer(String lecturer) {
		this.lecturer = lecturer;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getSeqhot() {
		return seqhot;
	}

	public void setSeqhot(int seqhot) {
		this.seqhot = seqhot;
	}

	public String getShortintro() {
		return shortintro;
	}

	public void setShortintro(String shortintro) {
		this.shortintro = shortintro;
	}

	/**
	 * Callers must check the runtime type with instanceof before casting, since the setter accepts
	 * any object and a wrong cast fails with ClassCastException.
	 */
	public Object getPhone() {
		return phone;
	}

	public void setPhone(Object phone) {
		this.phone = phone;
	}

	public String getPcimgurl() {
		return pcimgurl;
	}

	public void setPcimgurl(String pcimgurl) {
		this.pcimgurl = pcimgurl;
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

	public String getDeletestate() {
		return deletestate;
	}

	public void setDeletestate(String deletestate) {
		this.deletestate = deletestate;
	}

	public String getAppointmentstate() {
		return appointmentstate;
	}

	public void setAppointmentstate(String appointmentstate) {
		this.appointmentstate = appointmentstate;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getApptopimgurl() {
		return apptopimgurl;
	}

	public void setApptopimgurl(String apptopimgurl) {
		this.apptopimgurl = apptopimgurl;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	/**
	 * The class offers no Comparator or ordering by seq or seqhot, so sorting a list by them needs
	 * a comparator built on these getters.
	 */
	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public String getPctopimgurl() {
		return pctopimgurl;
	}

	public void setPctopimgurl(String pctopimgurl) {
		this.pctopimgurl = pctopimgurl;
	}

	public String getPlaycount() {
		return playcount;
	}

	public void setPlaycount(String playcount) {
		this.playcount = playcount;
	}
}
