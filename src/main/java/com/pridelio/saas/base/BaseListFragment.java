/*
 * Connects a paged list screen to a BaseListPresenter. The pull-to-refresh and load-more gestures
 * call the presenter's getListData and getMoreListData. The presenter's view callbacks then fill
 * the adapter and stop the matching XRecyclerView spinner. They also mark the list as having no
 * more pages, or show the empty view.
 */
package com.pridelio.saas.base;

import android.view.LayoutInflater;
import android.view.View;

import com.pridelio.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * list的fragment基类
 */
public abstract class BaseListFragment<MODEL, P extends BaseListPresenter> extends BaseFragment<P> implements BaseListDataProView<MODEL>, XRecyclerView.LoadingListener {

    /**
     * Built on the first loadEmpty and reused after that. It stays null while getEmptyViewId
     * returns 0, so getEmptyView is asked again on each empty load.
     */
    private View emptyView;

    /**
     * 需要刷新的view
     */
    public abstract XRecyclerView getXRefreshView();

    /**
     * 加载的数据适配器
     */
    public abstract BaseAdapter<MODEL> getAdapter();

    @Override
    public void loadData(List<MODEL> t) {
        getAdapter().setData(t);
    }

    @Override
    public void loadDataComplete() {
        getXRefreshView().refreshComplete();
    }

    @Override
    public void loadMoreData(List<MODEL> t) {
        getAdapter().addData(t);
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
        if (emptyView == null) {
            emptyView = getEmptyView();
        }
        getXRefreshView().setEmptyView(emptyView);
        getXRefreshView().refreshComplete();
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Resets the list's load state, which loadComplete may have set to no-more, before
        // getListData starts again at page 1.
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
        return getEmptyViewId() == 0 ? null : LayoutInflater.from(getActivity()).inflate(getEmptyViewId(), null);
    }

}
