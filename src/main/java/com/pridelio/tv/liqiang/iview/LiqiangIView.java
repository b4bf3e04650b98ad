/*
 * Callbacks a presenter uses to push first-row titles, second-row titles, a fresh course list or
 * an extra page to append into the screen.
 */
package com.pridelio.tv.liqiang.iview;

import com.pridelio.saas.base.BaseView;
import com.pridelio.tv.teacher.model.TitleBean;
import com.pridelio.tv.video.watchrecord.model.VideoBean;

import java.util.List;

public interface LiqiangIView extends BaseView{
    void setOneTitle(List<TitleBean> list);
    void setTwoTitle(int index,List<TitleBean> list);
    void loadContentDatas(List<VideoBean> courseBeanList);
    void loadMoreContentDatas(List<VideoBean> courseBeanList);
}
