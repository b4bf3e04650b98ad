/*
 * Holds one recommended item as plain String and int fields with getters and setters and no other
 * logic. Unlike the course and order beans, it does not implement Serializable, so Java
 * serialization of an instance fails with NotSerializableException.
 */
package com.pridelio.tv.http.bean;

/**
 * 推荐课程类
 *
 */
public class RecommendBean {
   private String lecturer;//讲师

    private String freestate;//免费状态

    /**
     * The price is a String here rather than a number, so arithmetic needs parsing first, and a
     * null or non-numeric value fails at that point.
     */
    private String price;//原价

    private String appimgurl1;//主图

    /**
     * appimgurl2 and appimgurl3 are independent of appimgurl1; no getter falls back between them.
     */
    private String appimgurl2;

    private String appimgurl3;

    /**
     * The only int field, so it reads 0 when unset, where every other field reads null.
     */
    private int playcount;

    private String name;//名字

    private String id;

    private String subcoursename;

    /**
     * Both share add-price fields are Strings like price and get no conversion or validation here.
     */
    private String shareNormalAddPrice;
    private String shareVipAddPrice;
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getShareNormalAddPrice() {
        return shareNormalAddPrice;
    }

    public void setShareNormalAddPrice(String shareNormalAddPrice) {
        this.shareNormalAddPrice = shareNormalAddPrice;
    }

    public String getShareVipAddPrice() {
        return shareVipAddPrice;
    }

    public void setShareVipAddPrice(String shareVipAddPrice) {
        this.shareVipAddPrice = shareVipAddPrice;
    }

    public int getPlaycount() {
        return playcount;
    }

    public void setPlaycount(int playcount) {
        this.playcount = playcount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
