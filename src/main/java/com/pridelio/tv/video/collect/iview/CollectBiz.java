package com.pridelio.tv.video.collect.iview;

import com.pridelio.saas.base.BaseView;
import com.pridelio.tv.http.bean.RecommendBean;
import com.pridelio.tv.video.collect.model.CollectBean;

import java.util.List;

/**
 * View contract for the collection screen: the presenter pushes collected items, recommendations
 * and an empty-state request through it.
 */
public interface CollectBiz extends BaseView{
    void setEmptyLayout();
    void loadData(List<CollectBean> recordBeans);
    void loadRecommendData(List<RecommendBean> recommendDatas);

}
