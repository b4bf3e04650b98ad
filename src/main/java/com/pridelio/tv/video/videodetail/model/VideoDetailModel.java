/*
 * Carries the data for one row of the video detail page: an int type and a title, and slots for a
 * single video, a list of videos, watch records as RecordEntity rows and recommendations. Nothing
 * in this class ties a type value to the slots it fills. Each slot is null until set, so readers
 * should check it for null before use.
 */
package com.pridelio.tv.video.videodetail.model;

import com.pridelio.tv.db.entity.RecordEntity;
import com.pridelio.tv.http.bean.RecommendBean;
import com.pridelio.tv.video.watchrecord.model.VideoBean;
import java.util.List;

/**
 * One row of the video detail page.
 */
public class VideoDetailModel {
    private int type;
    private String title;
    private VideoBean videoBean;
    private List<VideoBean> videoBeans;
    private List<RecordEntity> historyRecord;
    private List<RecommendBean> recommendBeans;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public VideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(VideoBean videoBean) {
        this.videoBean = videoBean;
    }

    public List<VideoBean> getVideoBeans() {
        return videoBeans;
    }

    public void setVideoBeans(List<VideoBean> videoBeans) {
        this.videoBeans = videoBeans;
    }

    public List<RecordEntity> getHistoryRecord() {
        return historyRecord;
    }

    public void setHistoryRecord(List<RecordEntity> historyRecord) {
        this.historyRecord = historyRecord;
    }

    public List<RecommendBean> getRecommendBeans() {
        return recommendBeans;
    }

    public void setRecommendBeans(List<RecommendBean> recommendBeans) {
        this.recommendBeans = recommendBeans;
    }
}
