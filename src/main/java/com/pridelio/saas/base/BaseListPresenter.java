package com.pridelio.saas.base;

import com.pridelio.service.callback.ApiCallback;
import com.pridelio.service.model.IPageModel;
import com.pridelio.service.model.IPageResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * list通用的数据处理方式
 *
 */
public abstract class BaseListPresenter<T, V extends BaseListDataProView<T>> extends BasePresenter<V> {
    /**
     * Page number of the last requested page; getListData resets it to 1, getMoreListData adds
     * one before each request and a failed load-more takes it back.
     */
    int page;

    public BaseListPresenter(BaseListDataProView mView) {
        super((V) mView);
    }

    public void getListData() {
        page = 1;
        getData(false);
    }

    /**
     * isLoadMore tells whether the result is appended to the list or replaces it, and picks which
     * completion callback closes the matching refresh or load-more spinner.
     */
    private void getData(final boolean isLoadMore) {
        addApiCallback(getListObservable(page, isLoadMore), new ApiCallback<IPageModel<T>>() {
            @Override
            public void onSuccess(IPageModel<T> model) {
                // A null model or null rows skips every view call here; only onCompleted then ends
                // the spinner.
                if (model == null || model.getRows() == null) {
                    return;
                }
                // Runs before the empty check, so a filter that removes every row makes the page
                // count as empty.
                onFilter(model);
                // An empty first page shows the empty view, while an empty later page only marks
                // the list as having no more data.
                if (model.getRows().isEmpty()) {
                    if (isLoadMore) {
                        getView().loadComplete();
                    } else {
                        getView().loadEmpty();
                    }
                } else {
                    if (isLoadMore) {
                        onLoadMoreData(model.getRows());
                    } else {
                        onLoadData(model.getRows());
                    }
                    // A non-empty page can still be the last one; the model flag stops further
                    // load-more requests.
                    if (model.isNotLoadMore()) {
                        if (getView() != null) {
                            getView().loadComplete();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Any failure, on a first load or a load-more, shows the empty view; a failed
                // load-more gives its page back, so the next one asks for it again.
                if (isLoadMore) {
                    page--;
                }
                getView().loadEmpty();
            }

            @Override
            public void onCompleted() {
                if (isLoadMore) {
                    getView().loadMoreDataComplete();
                } else {
                    getView().loadDataComplete();
                }
            }
        });
    }

    protected void onLoadMoreData(List<T> model) {
        getView().loadMoreData(model);
    }

    protected void onLoadData(List<T> model) {
        getView().loadData(model);
    }

    protected void onFilter(IPageModel<T> model) {

    }

    public void getMoreListData() {
        // Incremented before the request, e.g. after pages 1 and 2 the next call asks for page 3.
        page++;
        getData(true);
    }

    protected abstract Observable<? extends IPageResponse<T>> getListObservable(int page, boolean isLoadMore);
}
