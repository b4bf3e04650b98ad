/*
 * Detail-screen view contract: the presenter reads the video id, course id and type from it, and
 * pushes back the detail rows and the collect state.
 */
package com.pridelio.tv.video.videodetail.iview;

import com.pridelio.saas.base.BaseView;
import com.pridelio.tv.http.bean.State;
import com.pridelio.tv.video.videodetail.model.VideoDetailModel;

import java.util.List;

public interface VideoDetailIView  extends BaseView{
    String getVideoId();
    String getCourseId();
    int  getType();
    void loadData(List<VideoDetailModel> videoDetailModels);
    void updateCollectState(State result);
}
