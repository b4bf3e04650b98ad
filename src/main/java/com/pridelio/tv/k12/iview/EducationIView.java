/*
 * Defines what the education screen must provide to its presenter: the category type string, plus
 * callbacks for the filter titles, a first course page and each further page.
 */
package com.pridelio.tv.k12.iview;

import com.pridelio.saas.base.BaseView;
import com.pridelio.tv.http.bean.EducationTypeBean;
import com.pridelio.tv.video.watchrecord.model.VideoBean;

import java.util.List;

public interface EducationIView extends BaseView {

    public String getType();

    public void loadTitleDatas( List<EducationTypeBean> educationTypeBeans);
    public void loadContentDatas(List<VideoBean> courseBeanList);
    public void loadMoreContentDatas(List<VideoBean> courseBeanList);
}
