/*
 * Fetches board titles and course pages over the HTTP API and hands the results to LiqiangIView.
 * Boards become TitleBean lists: the big boards become level 1, and the children of one board
 * become level 2 with a leading "全部" entry. Course pages come from a sub-board endpoint or a
 * whole-board endpoint. Each item is tagged with a video type, then sent to the view as a fresh
 * list or as an appended page, as the caller's isLoadMore flag says. Failures show the server
 * message as a toast.
 */
package com.pridelio.tv.liqiang.persenter;

import com.pridelio.saas.base.BasePresenter;
import com.pridelio.service.callback.ApiCallback;
import com.pridelio.tv.http.ApiService;
import com.pridelio.tv.http.bean.BoardBean;
import com.pridelio.tv.http.bean.PageBean;
import com.pridelio.tv.liqiang.iview.LiqiangIView;
import com.pridelio.tv.teacher.model.TitleBean;
import com.pridelio.tv.video.watchrecord.model.VideoBean;

import java.util.ArrayList;
import java.util.List;
import com.pridelio.tv.video.videodetail.persenter.VideoDetailPersenter;

public class LiqiangPersenter extends BasePresenter<LiqiangIView> {
    public LiqiangPersenter(LiqiangIView view) {
        super(view);
    }

    /**
     * Asks for the big boards with the argument "0" and passes them on as level-1 titles. A null
     * list leaves the view untouched.
     */
    public void getOneTitleDatas(){
        addApiCallback(getHttpService().get(ApiService.class).getBigBoard("0"), new ApiCallback<List<BoardBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(List<BoardBean> boardBeans) {
                if(boardBeans != null){
                    view.setOneTitle(toTitleBeanList(1,boardBeans));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                view.showErrorToast(message);
            }
        });
    }

    /**
     * Loads the child boards of the given board id and sends them as level-2 titles, so the view
     * gets "全部" plus one title per child.
     */
    public void getTwoTitleDatas(String id){
        addApiCallback(getHttpService().get(ApiService.class).getBoardList(1,id), new ApiCallback<PageBean<BoardBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(PageBean<BoardBean> boardBeanPageBean) {
                // Only the row list is checked. An empty list still reaches the view as the single
                // "全部" title.
                if(boardBeanPageBean.getRows() != null){
                    // The index argument is Integer.MAX_VALUE, and the activity's setTwoTitle
                    // never reads it.
                    view.setTwoTitle(Integer.MAX_VALUE,toTitleBeanList(2,boardBeanPageBean.getRows()));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                view.showErrorToast(message);
            }
        });
    }

    /**
     * Loads one page of courses for a sub-board id with the given sort type. isLoadMore decides
     * whether the view replaces its list or appends to it.
     */
    public void getListDatas(int page,String type,String id,boolean isLoadMore) {
        addApiCallback(getHttpService().get(ApiService.class).getCourseList(page,type, id, "1"), new ApiCallback<PageBean<VideoBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(PageBean<VideoBean> videoBeanPageBean) {
                // A null page shows the empty-data toast, and the view's list stays as it was.
                if (videoBeanPageBean == null) {
                    view.showErrorToast("数据为空");
                } else {
                    List<VideoBean> courseBeanList = videoBeanPageBean.getRows();
                    List<VideoBean> mList = new ArrayList<>();
                    // Every returned item is tagged with video type 1, which onItemClick later
                    // passes to the detail route. A null row list counts as empty.
                    for (int i = 0; courseBeanList != null && i < courseBeanList.size(); i++) {
                        VideoBean videoBean = courseBeanList.get(i);
                        videoBean.setVideotype(VideoDetailPersenter.LIQIANG);
                        mList.add(videoBean);
                    }
                    if(isLoadMore){
                        view.loadMoreContentDatas(mList);
                    }else{
                        view.loadContentDatas(mList);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                view.showErrorToast(message);
            }
        });
    }

    /**
     * Same flow as getListDatas, but on the whole-board endpoint; the activity passes a first-row
     * board id here.
     */
    public void getAllDatas(int page,String type,String id,boolean isLoadMore) {
        addApiCallback(getHttpService().get(ApiService.class).getCourseListAll(page,type, id, "1"), new ApiCallback<PageBean<VideoBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(PageBean<VideoBean> videoBeanPageBean) {
                if (videoBeanPageBean == null) {
                    view.showErrorToast("数据为空");
                } else {
                    List<VideoBean> courseBeanList = videoBeanPageBean.getRows();
                    List<VideoBean> mList = new ArrayList<>();
                    // Items get the same tag as in getListDatas, so the detail screen opens with
                    // the same video type from either query.
                    for (int i = 0; courseBeanList != null && i < courseBeanList.size(); i++) {
                        VideoBean videoBean = courseBeanList.get(i);
                        videoBean.setVideotype(VideoDetailPersenter.LIQIANG);
                        mList.add(videoBean);
                    }
                    if(isLoadMore){
                        view.loadMoreContentDatas(mList);
                    }else{
                        view.loadContentDatas(mList);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                view.showErrorToast(message);
            }
        });
    }

    /**
     * Level 1 maps each board to a title with its name and id. Any other level first adds a
     * selected "全部" title with id "0". For example, three child boards give four level-2 titles
     * with "全部" at index 0, which the activity treats as the whole-board query.
     */
    public List<TitleBean> toTitleBeanList(int level,List<BoardBean> boardBeans){
        List<TitleBean> mList = new ArrayList<>();
        if(level == 1){
            for(int i = 0;i< boardBeans.size();i++){
                TitleBean titleBean = new TitleBean();
                titleBean.setTitle(boardBeans.get(i).getName());
                titleBean.setId(boardBeans.get(i).getId());
                mList.add(titleBean);
            }
        }else{
            TitleBean bean = new TitleBean();
            bean.setId("0");
            bean.setTitle("全部");
            bean.setSelect(true);
            mList.add(bean);
            for(int i = 0;i< boardBeans.size();i++){
                TitleBean titleBean = new TitleBean();
                titleBean.setTitle(boardBeans.get(i).getName());
                titleBean.setId(boardBeans.get(i).getId());
                mList.add(titleBean);
            }
        }
        return mList;
    }
}
