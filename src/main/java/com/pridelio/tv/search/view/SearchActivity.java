/*
 * An editor action starts a new search from page 1 with the trimmed word. The answer replaces the
 * grid's items and shows the empty view when none came. When focus reaches the bottom row, the
 * grid is asked to load more, and loadMore, the listener set on it, asks for the next page of the
 * same word. Each non-empty page that is appended lets loading go on, and an empty page ends it.
 * Choosing a card opens the detail route with that course's id and video type.
 */
package com.pridelio.tv.search.view;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pridelio.saas.base.BaseActivity;
import com.pridelio.saas.base.BaseAdapter;
import com.pridelio.tv.R;
import com.pridelio.tv.router.RouterTable;
import com.pridelio.tv.search.iview.SearchIView;
import com.pridelio.tv.search.persenter.SearchPresenter;
import com.pridelio.tv.search.view.adapter.SearchAdapter;
import com.pridelio.tv.video.watchrecord.model.SearchVideosBean;
import com.pridelio.tv.video.watchrecord.model.VideoBean;
import com.pridelio.widget.leanback.widget.OnChildSelectedListener;
import com.pridelio.widget.leanback.widget.OnLoadMoreListener;
import com.pridelio.widget.leanback.widget.VerticalLoadMoreGridView;

import java.util.List;

/**
 * Search: the courses whose names hold the word typed, in a grid that loads its next page at the
 * bottom row; a course opens its detail page.
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchIView, BaseAdapter.OnItemClickListener, OnLoadMoreListener, OnChildSelectedListener, TextView.OnEditorActionListener {
    private EditText et_word;
    private VerticalLoadMoreGridView mRecyclerView;
    private FrameLayout ly_empty;
    private SearchAdapter mAdapter;
    /**
     * The word is kept so that later pages ask for the same word, even if the box has changed
     * since.
     */
    private String word;
    /**
     * page is the last page asked for. Each new search resets it to 1, and loadMore raises it
     * before each later request.
     */
    private int page = 1;

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected void initView() {
        et_word = (EditText) findViewById(R.id.et_word);
        et_word.setOnEditorActionListener(this);
        ly_empty = (FrameLayout) findViewById(R.id.ly_empty);
        mRecyclerView = (VerticalLoadMoreGridView) findViewById(R.id.recyclerview_data);
        mAdapter = new SearchAdapter(this);
        mAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadMoreListener(this);
        mRecyclerView.setOnChildSelectedListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action starts a search, not only the search key, and an empty word is sent as
        // well.
        word = et_word.getText().toString().trim();
        page = 1;
        mBasePresenter.search(page, word, false);
        // Returning true consumes the action, so the editor does nothing more with it.
        return true;
    }

    @Override
    public void loadContentDatas(List<SearchVideosBean> searchVideosBeans) {
        mAdapter.setData(searchVideosBeans);
        // A new search pages on from here.
        mRecyclerView.notifyMoreLoaded();
        // The empty view shows only for a first page with no rows; a later empty page leaves it
        // hidden.
        ly_empty.setVisibility(searchVideosBeans.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadMoreContentDatas(List<SearchVideosBean> searchVideosBeans) {
        mAdapter.addDataListFromLast(searchVideosBeans);
        // An empty page is the end: no more pages are asked for until a new search.
        if (searchVideosBeans != null && !searchVideosBeans.isEmpty()) {
            mRecyclerView.notifyMoreLoaded();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's current data, which the last search or appended page set.
        SearchVideosBean searchVideosBean = mAdapter.getData().get(position);
        VideoBean videoBean = new VideoBean();
        // Only the course id and the video type are copied into the VideoBean, so the detail page
        // gets nothing else from here.
        videoBean.setCourseid(searchVideosBean.getId());
        videoBean.setVideotype(searchVideosBean.getVideotype());
        getRouterService().create(RouterTable.class).VideoDetailActivity(this, videoBean.getVideotype(), videoBean);
    }

    @Override
    public void onChildSelected(ViewGroup parent, View view, int position, long id) {
        // Paging is driven by selection, not by clicks, so a page is asked for as soon as the
        // D-pad reaches the last row.
        if (mRecyclerView.isFocusOnBottomRow(view, position)) {
            mRecyclerView.loadMoreData();
        }
    }

    @Override
    public void loadMore() {
        // The count is raised before the request, so the first loadMore after a search asks for
        // page 2.
        page++;
        mBasePresenter.search(page, word, true);
    }

    /**
     * Nothing is shown while a page loads, or once all pages are loaded.
     */
    @Override
    public void showMsgLoading() {
    }

    @Override
    public void showMsgAllLoaded() {
    }
}
