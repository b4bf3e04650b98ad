/*
 * Sends one search request through ApiService for a page number and a word, then routes the answer
 * to the view. The rows of a new search replace the list, the rows of a later page are appended,
 * and a failure shows its message as a toast.
 */
package com.pridelio.tv.search.persenter;

import com.pridelio.saas.base.BasePresenter;
import com.pridelio.service.callback.ApiCallback;
import com.pridelio.tv.http.ApiService;
import com.pridelio.tv.http.bean.PageBean;
import com.pridelio.tv.search.iview.SearchIView;
import com.pridelio.tv.video.watchrecord.model.SearchVideosBean;

/**
 * Searches the courses by a word, a page at a time.
 */
public class SearchPresenter extends BasePresenter<SearchIView> {

    public SearchPresenter(SearchIView view) {
        super(view);
    }

    /**
     * page is sent as given. SearchActivity starts at 1 and counts up from there.
     */
    public void search(int page, String word, final boolean isLoadMore) {
        addApiCallback(getHttpService().get(ApiService.class).doSearch(page, word), new ApiCallback<PageBean<SearchVideosBean>>() {
            @Override
            public void onSuccess(PageBean<SearchVideosBean> pageBean) {
                // isLoadMore is fixed when the request is made, so the answer is routed by the
                // kind of request that asked for it.
                if (isLoadMore) {
                    view.loadMoreContentDatas(pageBean.getRows());
                } else {
                    view.loadContentDatas(pageBean.getRows());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                view.showErrorToast(message);
            }

            @Override
            public void onCompleted() {

            }
        });
    }
}
