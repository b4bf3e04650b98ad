/*
 * Room maps this class to the table t_record, one column per field, with indexes on courseId and
 * videoId so lookups by course or by video need not scan the table. Room reads and fills each
 * column through the public getters and setters. Serializable lets a whole record be put in a
 * Bundle. VideoDetailModel holds a list of these records as its history.
 */
package com.pridelio.tv.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import java.io.Serializable;

/**
 * A watched video: one row of t_record.
 */
@Entity(tableName = "t_record", indices = {@Index("courseId"), @Index("videoId")})
public class RecordEntity implements Serializable {
    // With autoGenerate, an id of 0 on insert counts as unset and SQLite assigns the next row id,
    // so a new record should leave it at 0; a nonzero id is stored as given.
    @PrimaryKey(autoGenerate = true)
    private long id;
    // videoId and courseId are strings, unlike the long row id, and each has its own index.
    private String videoId;
    private int recordType;
    private int duration;
    private int record;
    private int state;
    private String url;
    private String courseId;
    private String courseName;
    private String videoName;
    private String videourl;
    private int type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getRecord() {
        return record;
    }

    public void setRecord(int record) {
        this.record = record;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
