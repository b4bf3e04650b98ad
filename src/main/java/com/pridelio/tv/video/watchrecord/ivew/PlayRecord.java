/*
 * Extends BaseView with callbacks that hand a view recommendation beans, stored record entities,
 * or a request to show its empty layout.
 */
package com.pridelio.tv.video.watchrecord.ivew;

import com.pridelio.saas.base.BaseView;
import com.pridelio.tv.db.entity.RecordEntity;
import com.pridelio.tv.http.bean.RecommendBean;

import java.util.List;

public interface PlayRecord extends BaseView {

    void setRecommendDatas(List<RecommendBean> datas);

    void setEmptyLayout();

    void loadRecordData(List<RecordEntity> data);
}
