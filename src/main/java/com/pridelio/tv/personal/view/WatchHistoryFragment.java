/*
 * Shows the watch history in a horizontal grid, with four recommendation tiles reached by pressing
 * down from it, and opens the video detail screen for whichever item is clicked. The presenter
 * loads both lists on every resume and answers through loadRecordData or setEmptyLayout, and
 * setRecommendDatas. D-pad keys at the grid's edges move focus out of it. Up goes to the host
 * through the request-focus listener, and down returns to the last focused tile, which
 * onFocusChange keeps in mOldFocusView.
 */
package com.pridelio.tv.personal.view;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridelio.saas.base.BaseAdapter;
import com.pridelio.saas.base.BaseFragment;
import com.pridelio.tv.R;
import com.pridelio.tv.db.entity.RecordEntity;
import com.pridelio.tv.http.bean.RecommendBean;
import com.pridelio.tv.personal.view.adapter.WatchHistoryAdapter;
import com.pridelio.tv.router.RouterTable;
import com.pridelio.tv.video.watchrecord.ivew.PlayRecord;
import com.pridelio.tv.video.watchrecord.model.VideoBean;
import com.pridelio.tv.video.watchrecord.persenter.WatchRecordPresenter;
import com.pridelio.widget.highlightview.FocusHighlightFrameLayout;
import com.pridelio.widget.leanback.widget.BaseGridView;
import com.pridelio.widget.leanback.widget.HorizontalLoadMoreGridView;
import com.pridelio.widget.leanback.widget.OnChildSelectedListener;

import java.util.Arrays;
import java.util.List;
import com.pridelio.tv.video.videodetail.persenter.VideoDetailPersenter;

public class WatchHistoryFragment extends BaseFragment<WatchRecordPresenter> implements PlayRecord, View.OnFocusChangeListener, BaseAdapter.OnItemClickListener, View.OnClickListener {


    private HorizontalLoadMoreGridView recyclerview_history;
    /**
     * The three arrays run in parallel: index i holds tile i, its picture and its name, filled in
     * initView for the ids one to four.
     */
    private FocusHighlightFrameLayout[] mHighlightFrameLayouts = new FocusHighlightFrameLayout[4];
    private ImageView[] mImageViews = new ImageView[4];
    private TextView[] mTextViews = new TextView[4];
    private WatchHistoryAdapter mHistoryAdapter;
    private TextView tv_history_recommend;
    private LinearLayout ll_list_layout;
    private FrameLayout ly_empty;
    /**
     * Last recommendation tile that gained focus; it stays null until one does, and then moving
     * down from the grid falls back to tile 0.
     */
    private View mOldFocusView;
    /**
     * Receives focus when the user presses up from the grid's top row; the host sets it through
     * setOnRequestFocusListener.
     */
    public requestFocusListener mRequestFocusListener;
    /**
     * Kept so onClick can map tile i to item i; it stays null until setRecommendDatas runs.
     */
    private List<RecommendBean> mRecommendBeans;


    @Override
    protected void initView() {
        ll_list_layout = (LinearLayout) findViewById(R.id.ll_list_layout);
        tv_history_recommend = (TextView) findViewById(R.id.tv_history_recommend);
        recyclerview_history = (HorizontalLoadMoreGridView) findViewById(R.id.recyclerview_history);
        ly_empty = (FrameLayout) findViewById(R.id.ly_empty);
        mHistoryAdapter = new WatchHistoryAdapter(getActivity());
        mHistoryAdapter.setItemClickListener(this);
        recyclerview_history.setAdapter(mHistoryAdapter);
        // Only logs the selected position and whether it sits on the grid's top or bottom row.
        recyclerview_history.setOnChildSelectedListener(new OnChildSelectedListener() {
            @Override
            public void onChildSelected(ViewGroup parent, View view, int position, long id) {
                Log.i("onChildSelected", "onChildSelected--------->" + position);
                Log.i("onChildSelected", "isFocusOnBottomRow--------->" + recyclerview_history.isFocusOnBottomRow());
                Log.i("onChildSelected", "isFocusOnTopRow--------->" + recyclerview_history.isFocusOnTopRow());
            }
        });
        mHighlightFrameLayouts[0] = (FocusHighlightFrameLayout) findViewById(R.id.one);
        mHighlightFrameLayouts[1] = (FocusHighlightFrameLayout) findViewById(R.id.two);
        mHighlightFrameLayouts[2] = (FocusHighlightFrameLayout) findViewById(R.id.three);
        mHighlightFrameLayouts[3] = (FocusHighlightFrameLayout) findViewById(R.id.four);
        // Pointing left from the first tile, and right from the last, back at the tile itself
        // keeps horizontal focus from leaving the row.
        mHighlightFrameLayouts[0].setNextFocusLeftId(R.id.one);
        mHighlightFrameLayouts[3].setNextFocusRightId(R.id.four);
        for (int i = 0; i < 4; i++) {
            mHighlightFrameLayouts[i].setOnFocusChangeListener(this);
            mHighlightFrameLayouts[i].setOnClickListener(this);
            mImageViews[i] = (ImageView) mHighlightFrameLayouts[i].findViewById(R.id.iv_picture);
            mTextViews[i] = (TextView) mHighlightFrameLayouts[i].findViewById(R.id.tv_name);
        }
        // Only key-down events for up and down are examined, and ACTION_UP always passes through;
        // a true return tells the grid the key was handled.
        recyclerview_history.setOnKeyInterceptListener(new BaseGridView.OnKeyInterceptListener() {
            @Override
            public boolean onInterceptKeyEvent(KeyEvent event) {
                boolean intercepted = false;
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        switch (event.getKeyCode()) {

                            case KeyEvent.KEYCODE_DPAD_UP:
                                if (recyclerview_history.isFocusOnTopRow()) {
                                    // Up from the top row hands focus to the listener; it must be
                                    // set through setOnRequestFocusListener first, or this throws
                                    // on a null listener.
                                    mRequestFocusListener.setUpFocus(1);
                                    intercepted = true;
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                if (recyclerview_history.isFocusOnBottomRow()) {
                                    // Returns focus to the last focused recommendation tile, or to
                                    // tile 0 if none has had focus yet.
                                    if (mOldFocusView != null)
                                        mOldFocusView.requestFocus();
                                    else
                                        mHighlightFrameLayouts[0].requestFocus();

                                    intercepted = true;
                                }
                                break;
                        }
                        break;
                }
                return intercepted;
            }
        });
    }

    @Override
    protected void initData() {
        // Prepares the presenter's database access with the activity as context; the history query
        // itself is issued from onResume.
        mBasePresenter.initDbmanager(getActivity());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both queries rerun on every resume, not only the first; results come back through
        // loadRecordData or setEmptyLayout, and setRecommendDatas.
        mBasePresenter.getHistoryRecord();
        mBasePresenter.getRecommendData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_watch_record;
    }


    @Override
    public void loadRecordData(List<RecordEntity> mData) {
        // Brings the list back into view in case an earlier empty result hid it, then hands the
        // records to the adapter.
        ly_empty.setVisibility(View.GONE);
        ll_list_layout.setVisibility(View.VISIBLE);
        mHistoryAdapter.setData(mData);
    }


    @Override
    public void setEmptyLayout() {
        // Shows the empty view instead of the list; loadRecordData switches back.
        ly_empty.setVisibility(View.VISIBLE);
        ll_list_layout.setVisibility(View.GONE);
    }

    @Override
    public void setRecommendDatas(List<RecommendBean> recommendDatas) {
        // Stored before the tiles are filled so onClick can look up the clicked tile's item; with
        // two items, tiles 0 and 1 are filled and tiles 2 and 3 keep their earlier content.
        mRecommendBeans = recommendDatas;
        // only as many items as there are recommendation slots
        for (int i = 0; i < recommendDatas.size() && i < mTextViews.length; i++) {
            mTextViews[i].setText(recommendDatas.get(i).getName());
            getImageService().setImage(mImageViews[i], recommendDatas.get(i).getAppimgurl2());
        }
    }

    @Override
    public WatchRecordPresenter createPresenter() {
        return new WatchRecordPresenter(this);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gains are recorded; losing focus leaves mOldFocusView on the tile, so it still
        // names that tile after focus moves into the grid.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.one:
                    mOldFocusView = mHighlightFrameLayouts[0];
                    break;
                case R.id.two:
                    mOldFocusView = mHighlightFrameLayouts[1];
                    break;
                case R.id.three:
                    mOldFocusView = mHighlightFrameLayouts[2];
                    break;
                case R.id.four:
                    mOldFocusView = mHighlightFrameLayouts[3];
                    break;
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's current data; the record's type, video id and course id
        // are copied into the bean, and the record type is also passed as the route's type extra.
        VideoBean videoBean = new VideoBean();
        RecordEntity mRecord = mHistoryAdapter.getData().get(position);
        videoBean.setVideotype(mRecord.getType());
        videoBean.setId(mRecord.getVideoId());
        videoBean.setCourseid(mRecord.getCourseId());
        getRouterService().create(RouterTable.class).VideoDetailActivity(mContext, videoBean.getVideotype(), videoBean);

    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        VideoBean videoBean = new VideoBean();
        // Tile i opens item i of the recommendations.
        // A click before the recommendations load, or on a tile past the list's end, opens nothing.
        if (mRecommendBeans == null || Arrays.asList(mHighlightFrameLayouts).indexOf(view) >= mRecommendBeans.size()) {
            return;
        }
        // The branches differ only in the index, each with type LIQIANG; for a tile, indexOf
        // equals its index, so passing the check above keeps get in range. With three
        // recommendations, a click on tile four gives index 3, which is not below 3, so onClick
        // returns before any get.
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
        // Unlike onItemClick, the route's type extra here is the literal 1 while the bean carries
        // LIQIANG, and the context comes from getContext rather than mContext.
        getRouterService().create(RouterTable.class).VideoDetailActivity(getContext(), 1, videoBean);
    }

    /**
     * Replaces any listener set earlier; the key handler reads this field each time up is pressed
     * on the top row.
     */
    public void setOnRequestFocusListener(requestFocusListener m) {
        this.mRequestFocusListener = m;
    }

    /**
     * The page number handed to setUpFocus; this fragment only ever passes 1.
     */
    interface requestFocusListener {
        void setUpFocus(int page);
    }
}
