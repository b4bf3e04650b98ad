/*
 * Callbacks through which a view receives a list of subject category beans, and lists of video
 * beans delivered separately for initial and further content.
 */
package com.pridelio.tv.teacher.iview;

import com.pridelio.saas.base.BaseView;
import com.pridelio.tv.teacher.model.SubjectCayrgoryBean;
import com.pridelio.tv.video.watchrecord.model.VideoBean;

import java.util.List;

public interface TeacherMainIView extends BaseView {
    void loadTitleDatas(List<SubjectCayrgoryBean> list);

    void loadContentDatas(List<VideoBean> bean);

    void loadMoreContentDatas(List<VideoBean> bean);
}
