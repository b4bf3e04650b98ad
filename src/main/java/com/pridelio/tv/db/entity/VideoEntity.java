/*
 * Room maps this class to t_video, one row per video, keyed by the video's string id and indexed
 * on courseId so the videos of one course can be found without a full scan.
 */
package com.pridelio.tv.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * A video: one row of t_video.
 */
@Entity(tableName = "t_video", indices = {@Index("courseId")})
public class VideoEntity {
    // The key is not generated, so it must be set before insert. Room requires @NonNull on a
    // String primary key, and it refuses to build the entity without it.
    @PrimaryKey
    @NonNull
    private String id;
    private String courseId;
    private String videoImg;
    private String videoName;
    private int videoDuration;
    private int videoType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
}
