/*
 * Holds one entry of the user's collection as the server sends it: the picture link, the name, the
 * duration text, an int collecttype, and the ids of the video and of its course.
 */
package com.pridelio.tv.video.collect.model;

import java.io.Serializable;

/**
 * A collected video.
 */
public class CollectBean implements Serializable {
    private String appimgurl;
    private String name;
    /**
     * duration is a string, unlike the int durations in RecordEntity and VideoEntity, so it has to
     * be parsed before it can be compared or summed.
     */
    private String duration;
    private int collecttype;
    private String videoid;
    private String courseid;

    public String getAppimgurl() {
        return appimgurl;
    }

    public void setAppimgurl(String appimgurl) {
        this.appimgurl = appimgurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getCollecttype() {
        return collecttype;
    }

    public void setCollecttype(int collecttype) {
        this.collecttype = collecttype;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }
}
