/*
 * Wraps either a VideoHistoryBean or a date string as a single entry, with type recording which:
 * the bean constructor sets TYPE_VIDEO_HISTORY and the date constructor sets
 * TYPE_VIDEO_HISTORY_DATE.
 */
package com.pridelio.tv.video.watchrecord.model;

public class VideoHistoryModelView {
    private VideoHistoryBean videoHistoryBean;
    private String date;
    public static final int TYPE_VIDEO_HISTORY_DATE = 0;
    public static final int TYPE_VIDEO_HISTORY = 1;

    /**
     * Fixed at construction with no setter; the getter for the kind not supplied returns null.
     */
    private int type;

    public VideoHistoryModelView(VideoHistoryBean videoHistoryBean) {
        this.videoHistoryBean = videoHistoryBean;
        type = TYPE_VIDEO_HISTORY;
    }

    public VideoHistoryModelView(String date) {
        this.date = date;
        type = TYPE_VIDEO_HISTORY_DATE;
    }

    public VideoHistoryBean getVideoHistoryBean() {
        return videoHistoryBean;
    }

    public String getDate() {
        return date;
    }

    public int getType() {
        return type;
    }
}
