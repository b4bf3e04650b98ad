/*
 * Holds one course found by search as the server sends it. SearchAdapter shows its name, its
 * appimgurl2 picture and its videocount. SearchActivity opens the detail page with its id as the
 * course id and with its videotype.
 */
package com.pridelio.tv.video.watchrecord.model;

import java.io.Serializable;

/**
 * A course found by search.
 */
public class SearchVideosBean implements Serializable {
    private String id;
    private String name;
    private String appimgurl2;
    /**
     * videocount is a string and is printed as sent, with no arithmetic on it.
     */
    private String videocount;
    private int videotype;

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

    public String getAppimgurl2() {
        return appimgurl2;
    }

    public void setAppimgurl2(String appimgurl2) {
        this.appimgurl2 = appimgurl2;
    }

    public String getVideocount() {
        return videocount;
    }

    public void setVideocount(String videocount) {
        this.videocount = videocount;
    }

    public int getVideotype() {
        return videotype;
    }

    public void setVideotype(int videotype) {
        this.videotype = videotype;
    }
}
