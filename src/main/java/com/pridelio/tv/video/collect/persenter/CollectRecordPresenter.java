/*
 * Fetches two lists for a CollectBiz view, the collected items and the TV recommendations, through
 * separate ApiService calls registered with addApiCallback. Each success hands its result to the
 * matching view method, and each failure shows the server message as an error toast. The two
 * requests are independent, so one can fail while the other still fills its part of the screen.
 */
package com.pridelio.tv.video.collect.persenter;

import com.pridelio.saas.base.BasePresenter;
import com.pridelio.service.callback.ApiCallback;
import com.pridelio.tv.http.ApiService;
import com.pridelio.tv.http.bean.PageBean;
import com.pridelio.tv.http.bean.RecommendBean;
import com.pridelio.tv.video.collect.iview.CollectBiz;
import com.pridelio.tv.video.collect.model.CollectBean;

import java.util.List;

public class CollectRecordPresenter extends BasePresenter<CollectBiz> {
    public CollectRecordPresenter(CollectBiz view) {
        super(view);
    }

    public void getDataList(){
        // Only the request with argument 1 is made here; no further pages are fetched.
        addApiCallback(getHttpService().get(ApiService.class).getCollectList(1),
                new ApiCallback<PageBean<CollectBean>>() {
                    @Override
                    public void onSuccess(PageBean<CollectBean> model) {
                        // A null page leaves the view untouched, so it keeps whatever list it
                        // showed before.
                        if (model != null) {
                            view.loadData(model.getRows());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.showErrorToast(msg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    public void getRecommendData() {
        addApiCallback(getHttpService().get(ApiService.class).getTvRecommend(),
                new ApiCallback<List<RecommendBean>>() {
                    @Override
                    public void onSuccess(List<RecommendBean> model) {
                        // Unlike getDataList, the result is passed on with no null check.
                        view.loadRecommendData(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.showErrorToast(msg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
