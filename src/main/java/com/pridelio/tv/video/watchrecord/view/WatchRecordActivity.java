/*
 * A TV screen that shows the watch history in a horizontal grid above four recommendation tiles.
 * On every resume it asks the presenter to reload the history from the database and the
 * recommendations from the network. The presenter answers through loadRecordData or
 * setEmptyLayout, and through setRecommendDatas. The last tile to take focus is kept in
 * mOldFocusView, so pressing D-pad down on the grid's bottom row returns focus there. Clicking a
 * history item or a tile builds a VideoBean and routes to the video detail screen.
 */
package com.pridelio.tv.video.watchrecord.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridelio.saas.base.BaseActivity;
import com.pridelio.saas.base.BaseAdapter;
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

import java.util.Arrays;
import java.util.List;
import com.pridelio.tv.video.videodetail.persenter.VideoDetailPersenter;

public class WatchRecordActivity extends BaseActivity<WatchRecordPresenter> implements PlayRecord, View.OnFocusChangeListener, BaseAdapter.OnItemClickListener, View.OnClickListener {

    private HorizontalLoadMoreGridView recyclerview_history;
    private WatchHistoryAdapter mRecordAdapter;
    private LinearLayout ll_list_layout;
    private FrameLayout ly_empty;
    /**
     * These three arrays are index-aligned: slot i holds the frame, picture and name of tile i,
     * where ids one to four map to slots 0 to 3.
     */
    private FocusHighlightFrameLayout[] mHighlightFrameLayouts = new FocusHighlightFrameLayout[4];
    private ImageView[] mImageViews = new ImageView[4];
    private TextView[] mTextViews = new TextView[4];
    private List<RecommendBean> mRecommendBeans;
    /**
     * Last recommendation tile that gained focus; it stays null until a tile is focused.
     */
    private View mOldFocusView;
    private TextView tv_title;

    @Override
    public WatchRecordPresenter createPresenter() {
        return new WatchRecordPresenter(this);
    }

    @Override
    protected void initView() {
        ll_list_layout = (LinearLayout) findViewById(R.id.ll_list_layout);
        recyclerview_history = (HorizontalLoadMoreGridView) findViewById(R.id.recyclerview_history);
        ly_empty = (FrameLayout) findViewById(R.id.ly_empty);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mRecordAdapter = new WatchHistoryAdapter(this);
        mRecordAdapter.setItemClickListener(this);
        recyclerview_history.setAdapter(mRecordAdapter);
        mHighlightFrameLayouts[0] = (FocusHighlightFrameLayout) findViewById(R.id.one);
        mHighlightFrameLayouts[1] = (FocusHighlightFrameLayout) findViewById(R.id.two);
        mHighlightFrameLayouts[2] = (FocusHighlightFrameLayout) findViewById(R.id.three);
        mHighlightFrameLayouts[3] = (FocusHighlightFrameLayout) findViewById(R.id.four);
        // Pointing the first tile's left neighbour and the last tile's right neighbour at
        // themselves stops the D-pad from moving focus out of either end of the row.
        mHighlightFrameLayouts[0].setNextFocusLeftId(R.id.one);
        mHighlightFrameLayouts[3].setNextFocusRightId(R.id.four);
        for (int i = 0; i < 4; i++) {
            mHighlightFrameLayouts[i].setOnFocusChangeListener(this);
            mHighlightFrameLayouts[i].setOnClickListener(this);
            mImageViews[i] = (ImageView) mHighlightFrameLayouts[i].findViewById(R.id.iv_picture);
            mTextViews[i] = (TextView) mHighlightFrameLayouts[i].findViewById(R.id.tv_name);
        }
        // Only a DPAD_DOWN key-down on the grid's bottom row is consumed, by returning true. Focus
        // then goes to the remembered tile, or to the first tile if none has been focused yet.
        // Every other key returns false and is handled normally.
        recyclerview_history.setOnKeyInterceptListener(new BaseGridView.OnKeyInterceptListener() {
            @Override
            public boolean onInterceptKeyEvent(KeyEvent event) {
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        switch (event.getKeyCode()) {
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                if (recyclerview_history.isFocusOnBottomRow()) {
                                    if (mOldFocusView != null) {
                                        mOldFocusView.requestFocus();
                                    }else {
                                        mHighlightFrameLayouts[0].requestFocus();
                                    }
                                    return true;
                                }
                                break;
                            default:
                                break;
                        }
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // The DAO has to exist before onResume asks for the history.
        mBasePresenter.initDbmanager(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_watch_record;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first one, so both lists are fetched again each
        // time the screen comes back.
        mBasePresenter.getHistoryRecord();
        mBasePresenter.getRecommendData();
   }

    @Override
    public void loadRecordData(List<RecordEntity> mData) {
        // Only this path sets the title; setEmptyLayout leaves it unchanged.
        tv_title.setText("观看历史");
        ll_list_layout.setVisibility(View.VISIBLE);
        ly_empty.setVisibility(View.GONE);
        mRecordAdapter.setData(mData);
    }

    @Override
    public void setEmptyLayout() {
        ll_list_layout.setVisibility(View.GONE);
        ly_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRecommendDatas(List<RecommendBean> recommendDatas) {
        // The whole list is kept so onClick can map a tile to its entry.
        mRecommendBeans = recommendDatas;
        // At most four tiles are filled. With two items, for example, tiles three and four keep
        // whatever they showed before.
        for (int i = 0; i < recommendDatas.size() && i < mTextViews.length; i++) {
            mTextViews[i].setText(recommendDatas.get(i).getName());
            getImageService().setImage(mImageViews[i], recommendDatas.get(i).getAppimgurl2());
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus updates the field; losing focus leaves it alone, so it still names
        // the last tile after focus moves into the grid.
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

    @Override
    public void onItemClick(View view, int position) {
        VideoBean videoBean = new VideoBean();
        // position indexes the adapter's current data, which is the reversed list from the
        // presenter, so position 0 is the newest record.
        RecordEntity mRecord = mRecordAdapter.getData().get(position);
        videoBean.setVideotype(mRecord.getType());
        videoBean.setId(mRecord.getVideoId());
        videoBean.setCourseid(mRecord.getCourseId());
        // The record's type goes both into the bean and into the routing call as a separate
        // argument.
        getRouterService().create(RouterTable.class).VideoDetailActivity(this,videoBean.getVideotype(),videoBean);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        VideoBean videoBean = new VideoBean();
        // A click before the recommendations load, or on a tile past the list's end, opens nothing.
        if (mRecommendBeans == null || Arrays.asList(mHighlightFrameLayouts).indexOf(view) >= mRecommendBeans.size()) {
            return;
        }
        // Tile n uses the id of recommendation n as the course id, with type LIQIANG.
        if (i == R.id.one) {
            videoBean.setCourseid(mRecommendBeans.get(0).getId());
            videoBean.setVideotype(VideoDetailPersenter.LIQIANG);
        } else if (i == R.id.two) {
            videoBean.setCourseid(mRecommendBeans.get(1).getId());
            videoBean.setVideotype(VideoDetailPersenter.LIQIANG);
        } else if (i == R.id.three) {
            videoBean.setCourseid(mRecommendBeans.get(2).getId());
            videoBean.setVideotype(VideoDetailPersenter.LIQIANG);
        } else if (i == R.id.four) {
            videoBean.setCourseid(mRecommendBeans.get(3).getId());
            videoBean.setVideotype(VideoDetailPersenter.LIQIANG);
        }
        // The routing type argument here is the constant 1, not the bean's video type.
        getRouterService().create(RouterTable.class).VideoDetailActivity(this, 1, videoBean);
    }
}
