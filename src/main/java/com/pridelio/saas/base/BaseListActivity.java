/*
 * Activity base for paged lists shown in an XRecyclerView. Pull-to-refresh and load-more events
 * from the view go to the presenter's getListData and getMoreListData. The presenter answers
 * through the list-view callbacks, which replace or append adapter data and end the view's loading
 * states. Subclasses provide the view, the adapter and, optionally, an empty-view layout id.
 */
package com.pridelio.saas.base;

import android.view.LayoutInflater;
import android.view.View;

import com.pridelio.xrecyclerview.XRecyclerView;

import java.util.List;

public abstract class BaseListActivity<MODEL, P extends BaseListPresenter> extends BaseActivity<P> implements BaseListDataProView<MODEL>, XRecyclerView.LoadingListener {
    private View emptyView;

    public abstract XRecyclerView getXRefreshView();

    public abstract BaseAdapter<MODEL> getAdapter();

    @Override
    public void loadData(List<MODEL> list) {
        getAdapter().setData(list);
    }

    @Override
    public void loadDataComplete() {
        getXRefreshView().refreshComplete();
    }

    @Override
    public void loadMoreData(List<MODEL> moreData) {
        getAdapter().addData(moreData);
    }

    @Override
    public void loadMoreDataComplete() {
        getXRefreshView().loadMoreComplete();
    }

    @Override
    public void loadComplete() {
        getXRefreshView().setNoMore(true);
    }

    @Override
    public void loadEmpty() {
        // The empty view is inflated once and reused; with id 0 it stays null and is looked up
        // again on each loadEmpty.
        if (emptyView == null) {
            emptyView = getEmptyView();
        }
        getXRefreshView().setEmptyView(emptyView);
        getXRefreshView().refreshComplete();
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        getXRefreshView().reset();
        mBasePresenter.getListData();
    }

    @Override
    public void onLoadMore() {
        mBasePresenter.getMoreListData();
    }

    public int getEmptyViewId() {
        return 0;
    }

    public View getEmptyView() {

        if (getEmptyViewId() != 0) {
          // Inflated with no parent, so the layout params of that layout's root are not applied.
          return   LayoutInflater.from(this).inflate(getEmptyViewId(), null);
        }else {
            return null;
        }

    }
}
