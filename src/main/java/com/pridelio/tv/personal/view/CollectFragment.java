/*
 * Lists the user's collected videos in a horizontal grid above four recommendation tiles, and
 * opens a video detail screen from either. CollectRecordPresenter fills the grid through loadData
 * or setEmptyLayout, and fills the tiles through loadRecommendData. Both loads run in initData and
 * again each time the fragment is shown. D-pad focus moves between the grid and the tiles.
 * mOldFocusView remembers the last focused tile, so pressing down from the grid's bottom row
 * returns to it. Pressing up from the top row hands focus back through mRequestFocusListener.
 */
package com.pridelio.tv.personal.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridelio.saas.base.BaseAdapter;
import com.pridelio.saas.base.BaseFragment;
import com.pridelio.tv.R;
import com.pridelio.tv.http.bean.RecommendBean;
import com.pridelio.tv.router.RouterTable;
import com.pridelio.tv.video.collect.iview.CollectBiz;
import com.pridelio.tv.video.collect.model.CollectBean;
import com.pridelio.tv.video.collect.persenter.CollectRecordPresenter;
import com.pridelio.tv.video.collect.view.adapter.CollectRecordAdapter;
import com.pridelio.tv.video.watchrecord.model.VideoBean;
import com.pridelio.widget.highlightview.FocusHighlightFrameLayout;
import com.pridelio.widget.leanback.widget.BaseGridView;
import com.pridelio.widget.leanback.widget.HorizontalLoadMoreGridView;

import java.util.Arrays;
import java.util.List;
import com.pridelio.tv.video.videodetail.persenter.VideoDetailPersenter;

public class CollectFragment extends BaseFragment<CollectRecordPresenter> implements CollectBiz,
        View.OnFocusChangeListener, View.OnClickListener, BaseAdapter.OnItemClickListener {
    private HorizontalLoadMoreGridView recyclerview_history;
    private FrameLayout ly_empty;
    private CollectRecordAdapter mRecordAdapter;
    private LinearLayout ll_list_layout;
    /**
     * The three arrays are parallel: index i holds tile i's frame, picture and name, in the order
     * one, two, three, four.
     */
    private FocusHighlightFrameLayout[] mHighlightFrameLayouts = new FocusHighlightFrameLayout[4];
    private ImageView[] mImageViews = new ImageView[4];
    private TextView[] mTextViews = new TextView[4];
    /**
     * Null until the first loadRecommendData; onClick checks for that before indexing.
     */
    private List<RecommendBean> mRecommendBeans;
    /**
     * Last tile that gained focus; while it is still null, pressing down from the grid goes to the
     * first tile.
     */
    private View mOldFocusView;

    @Override
    protected void initView() {
        ll_list_layout = (LinearLayout) findViewById(R.id.ll_list_layout);
        recyclerview_history = (HorizontalLoadMoreGridView) findViewById(R.id.recyclerview_history);
        ly_empty = (FrameLayout) findViewById(R.id.ly_empty);
        mHighlightFrameLayouts[0] = (FocusHighlightFrameLayout) findViewById(R.id.one);
        mHighlightFrameLayouts[1] = (FocusHighlightFrameLayout) findViewById(R.id.two);
        mHighlightFrameLayouts[2] = (FocusHighlightFrameLayout) findViewById(R.id.three);
        mHighlightFrameLayouts[3] = (FocusHighlightFrameLayout) findViewById(R.id.four);
        // Pointing the outer tiles' left and right focus at themselves keeps D-pad left on the
        // first tile, and right on the last, from moving focus out of the row.
        mHighlightFrameLayouts[0].setNextFocusLeftId(R.id.one);
        mHighlightFrameLayouts[3].setNextFocusRightId(R.id.four);
        for (int i = 0; i < 4; i++) {
            mHighlightFrameLayouts[i].setOnFocusChangeListener(this);
            mHighlightFrameLayouts[i].setOnClickListener(this);
            mImageViews[i] = (ImageView) mHighlightFrameLayouts[i].findViewById(R.id.iv_picture);
            mTextViews[i] = (TextView) mHighlightFrameLayouts[i].findViewById(R.id.tv_name);
        }
        mRecordAdapter = new CollectRecordAdapter(getActivity());
        mRecordAdapter.setItemClickListener(this);
        recyclerview_history.setAdapter(mRecordAdapter);

        recyclerview_history.setOnKeyInterceptListener(new BaseGridView.OnKeyInterceptListener() {
            @Override
            public boolean onInterceptKeyEvent(KeyEvent event) {
                // Only ACTION_DOWN is examined; returning true consumes the key, so the grid's own
                // focus search does not also move focus.
                boolean intercepted = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // Down on the bottom row leaves the grid for the tiles; down on any
                            // other row is left to the grid.
                            if (recyclerview_history.isFocusOnBottomRow()) {
                                if (mOldFocusView != null) {
                                    mOldFocusView.requestFocus();
                                } else {
                                    mHighlightFrameLayouts[0].requestFocus();
                                }
                                intercepted = true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            if (recyclerview_history.isFocusOnTopRow()) {
                                // Page 2 only has an effect if the listener handles it;
                                // PersonalMainActivity.setUpFocus only reacts to 1.
                                mRequestFocusListener.setUpFocus(2);
                                intercepted = true;
                            }
                            break;
                    }
                }
                return intercepted;
            }
        });
    }

    @Override
    protected void initData() {
        mBasePresenter.getDataList();
        mBasePresenter.getRecommendData();
    }

    @Override
    protected int getLayoutId() {
        // The layout is shared by name with the watch-record screen.
        return R.layout.fragment_watch_record;
    }

    @Override
    public void setEmptyLayout() {
        ly_empty.setVisibility(View.VISIBLE);
        ll_list_layout.setVisibility(View.GONE);
    }

    @Override
    public CollectRecordPresenter createPresenter() {
        return new CollectRecordPresenter(this);
    }

    public void setOnRequestFocusListener(WatchHistoryFragment.requestFocusListener onrequestFocusListener) {
        mRequestFocusListener = onrequestFocusListener;
    }

    /**
     * Set through setOnRequestFocusListener; the up-key handler calls it unguarded, so it must be
     * set before the user presses up from the grid's top row.
     */
    public WatchHistoryFragment.requestFocusListener mRequestFocusListener;

    @Override
    public void loadData(List<CollectBean> list) {
        // An empty list shows the same state as setEmptyLayout; a non-empty one replaces the
        // adapter's data and shows the list.
        if (list.size() == 0) {
            ly_empty.setVisibility(View.VISIBLE);
            ll_list_layout.setVisibility(View.GONE);
        } else {
            mRecordAdapter.setData(list);
            ly_empty.setVisibility(View.GONE);
            ll_list_layout.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void loadRecommendData(List<RecommendBean> recommendDatas) {
        mRecommendBeans = recommendDatas;
        // Fills tile i from entry i, so the list may hold at most four entries; with fewer, the
        // remaining tiles keep whatever they showed before.
        for (int i = 0; i < recommendDatas.size(); i++) {
            mTextViews[i].setText(recommendDatas.get(i).getName());
            getImageService().setImage(mImageViews[i], recommendDatas.get(i).getAppimgurl2());
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus updates mOldFocusView, so moving into the grid keeps the tile to come
        // back to.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.four:
                    mOldFocusView = mHighlightFrameLayouts[3];
                    break;
                case R.id.one:
                    mOldFocusView = mHighlightFrameLayouts[0];
                    break;
                case R.id.three:
                    mOldFocusView = mHighlightFrameLayouts[2];
                    break;
                case R.id.two:
                    mOldFocusView = mHighlightFrameLayouts[1];
                    break;
            }
        }
    }

    /**
     * Tiles index mRecommendBeans directly.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        VideoBean videoBean = new VideoBean();
        // A click before the recommendations load, or on a tile past the list's end, opens nothing.
        if (mRecommendBeans == null || Arrays.asList(mHighlightFrameLayouts).indexOf(view) >= mRecommendBeans.size()) {
            return;
        }
        // Each tile id maps to the entry at the same index, and all four open with video type
        // LIQIANG.
        if (id == R.id.one) {
            videoBean.setCourseid(mRecommendBeans.get(0).getId());
            videoBean.setVideotype(VideoDetailPersenter.LIQIANG);
        } else if (id == R.id.two) {
            videoBean.setCourseid(mRecommendBeans.get(1).getId());
            videoBean.setVideotype(VideoDetailPersenter.LIQIANG);
        } else if (id == R.id.three) {
            videoBean.setCourseid(mRecommendBeans.get(2).getId());
            videoBean.setVideotype(VideoDetailPersenter.LIQIANG);
        } else if (id == R.id.four) {
            videoBean.setCourseid(mRecommendBeans.get(3).getId());
            videoBean.setVideotype(VideoDetailPersenter.LIQIANG);
        }
        // This call passes 1 as the second argument, whereas onItemClick passes the collected
        // item's own video type.
        getRouterService().create(RouterTable.class).VideoDetailActivity(getContext(), 1, videoBean);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's current data, which is the list last passed to loadData.
        CollectBean collectBean = mRecordAdapter.getData().get(position);
        VideoBean videoBean = new VideoBean();
        // collecttype serves as the video type, both on the bean and as the router's second
        // argument.
        videoBean.setVideotype(collectBean.getCollecttype());
        videoBean.setId(collectBean.getVideoid());
        videoBean.setCourseid(collectBean.getCourseid());
        getRouterService().create(RouterTable.class).VideoDetailActivity(getContext(), videoBean.getVideotype(), videoBean);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each reveal reloads both the collection and the recommendations, so the tab reflects
        // changes made while it was hidden.
        if (!hidden) {
            mBasePresenter.getDataList();
            mBasePresenter.getRecommendData();
        }
    }
}
