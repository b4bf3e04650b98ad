/*
 * Shows the user's collected videos in a horizontal grid above four fixed recommendation tiles,
 * reloading both lists from the presenter on every onResume. An empty collection hides the list
 * layout and shows the empty layout instead. Focus is bridged by hand. Pressing down on the grid's
 * bottom row moves to the tile last focused, which onFocusChange records in mOldFocusView, or to
 * the first tile if none has been focused. Clicking a grid item builds a VideoBean from its
 * CollectBean and opens the detail screen with its collect type. Clicking a tile opens it with the
 * recommendation id as course id and type 1.
 */
package com.pridelio.tv.video.collect.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridelio.saas.base.BaseActivity;
import com.pridelio.saas.base.BaseAdapter;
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

public class CollectRecordActivity extends BaseActivity<CollectRecordPresenter> implements CollectBiz,
        View.OnFocusChangeListener, BaseAdapter.OnItemClickListener, View.OnClickListener{
    private LinearLayout ll_list_layout;
    private FrameLayout ly_empty;
    private TextView tv_title;
    private HorizontalLoadMoreGridView recyclerview_history;
    private CollectRecordAdapter mRecordAdapter;
    /**
     * Index 0 to 3 hold tiles one to four; onClick and loadRecommendData rely on this order and on
     * there being four.
     */
    private FocusHighlightFrameLayout[] mHighlightFrameLayouts = new FocusHighlightFrameLayout[4];
    private ImageView[] mImageViews = new ImageView[4];
    private TextView[] mTextViews = new TextView[4];
    /**
     * The last tile that gained focus; null until any tile has been focused.
     */
    private View mOldFocusView;
    /**
     * Null until the first recommendation response arrives; onClick checks for that.
     */
    private List<RecommendBean> mRecommendBeans;

    @Override
    public CollectRecordPresenter createPresenter() {
        return new CollectRecordPresenter(this);
    }

    @Override
    protected void initView() {
        ll_list_layout = (LinearLayout)findViewById(R.id.ll_list_layout);
        tv_title = (TextView)findViewById(R.id.tv_title);
        recyclerview_history = (HorizontalLoadMoreGridView)findViewById(R.id.recyclerview_history);
        ly_empty =(FrameLayout)findViewById(R.id.ly_empty);

        mRecordAdapter = new CollectRecordAdapter(this);
        mRecordAdapter.setItemClickListener(this);
        recyclerview_history.setAdapter(mRecordAdapter);

        mHighlightFrameLayouts[0] = (FocusHighlightFrameLayout) findViewById(R.id.one);
        mHighlightFrameLayouts[1] = (FocusHighlightFrameLayout) findViewById(R.id.two);
        mHighlightFrameLayouts[2] = (FocusHighlightFrameLayout) findViewById(R.id.three);
        mHighlightFrameLayouts[3] = (FocusHighlightFrameLayout) findViewById(R.id.four);
        // Pointing the first tile's left and the last tile's right at themselves keeps D-pad focus
        // from leaving the tile row sideways.
        mHighlightFrameLayouts[0].setNextFocusLeftId(R.id.one);
        mHighlightFrameLayouts[3].setNextFocusRightId(R.id.four);

        for (int i = 0; i < 4; i++) {
            mHighlightFrameLayouts[i].setOnFocusChangeListener(this);
            mHighlightFrameLayouts[i].setOnClickListener(this);
            mImageViews[i] = (ImageView) mHighlightFrameLayouts[i].findViewById(R.id.iv_picture);
            mTextViews[i] = (TextView) mHighlightFrameLayouts[i].findViewById(R.id.tv_name);
        }

        recyclerview_history.setOnKeyInterceptListener(new BaseGridView.OnKeyInterceptListener() {
            @Override
            public boolean onInterceptKeyEvent(KeyEvent event) {
                boolean isIntercepted = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // Only the bottom row is bridged; on other rows, down moves within the
                            // grid as usual.
                            if (recyclerview_history.isFocusOnBottomRow()) {
                                if (mOldFocusView != null) {
                                    mOldFocusView.requestFocus();
                                } else {
                                    mHighlightFrameLayouts[0].requestFocus();
                                }
                                // Returning true consumes the key, so the grid does not also
                                // handle down and fight the focus change.
                                isIntercepted = true;
                            }
                            break;

                    }
                }
                return isIntercepted;
            }
        });
        
    }

    @Override
    protected void initData() {
        tv_title.setText("收藏记录");
    }

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes the lists after returning from the detail screen;
        // both requests go out each time.
        super.onResume();
        //加载数据
        mBasePresenter.getDataList();
        mBasePresenter.getRecommendData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_watch_record;
    }

    @Override
    public void setEmptyLayout() {

    }

    @Override
    public void loadData(List<CollectBean> data) {
        // In the empty branch the adapter is not updated, so it keeps its previous items while
        // hidden.
        if (data.size() == 0) {
            ly_empty.setVisibility(View.VISIBLE);
            ll_list_layout.setVisibility(View.GONE);
        } else {
            mRecordAdapter.setData(data);
            ly_empty.setVisibility(View.GONE);
            ll_list_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadRecommendData(List<RecommendBean> recommendDatas) {
        // Kept so onClick can map a tile back to its recommendation.
        mRecommendBeans = recommendDatas;
        // only as many recommendations as there are slots are shown
        for (int i = 0; i < recommendDatas.size() && i < mTextViews.length; i++) {

             mTextViews[i].setText(recommendDatas.get(i).getName());
           // Tiles past the list's end keep earlier text and images: with two recommendations,
           // tiles three and four are left as they were.
           getImageService().setImage(mImageViews[i], recommendDatas.get(i).getAppimgurl2());
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus is recorded; losing it is ignored, so mOldFocusView keeps the last
        // tile focused.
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
        // The position indexes the adapter's current data, which loadData replaced with the latest
        // non-empty list.
        CollectBean collectBean = mRecordAdapter.getData().get(position);
        VideoBean videoBean = new VideoBean();
        // The collect type becomes the video type, which is also passed to the router as the
        // screen type.
        videoBean.setVideotype(collectBean.getCollecttype());
        videoBean.setId(collectBean.getVideoid());
        videoBean.setCourseid(collectBean.getCourseid());
        getRouterService().create(RouterTable.class).VideoDetailActivity(this,videoBean.getVideotype(),videoBean);
    }

    @Override
    public void onClick(View view) {
        // Slots one to four map to indexes 0 to 3.
        int id = view.getId();
        VideoBean videoBean = new VideoBean();
        // A click before the recommendations load, or on a tile past the list's end, opens nothing.
        if (mRecommendBeans == null || Arrays.asList(mHighlightFrameLayouts).indexOf(view) >= mRecommendBeans.size()) {
            return;
        }
        if (id == R.id.one) {
            videoBean.setCourseid(mRecommendBeans.get(0).getId());
            // Every tile sets type 1, matching the literal 1 passed to the router below.
            videoBean.setVideotype(1);
        } else if (id == R.id.two) {
            videoBean.setCourseid(mRecommendBeans.get(1).getId());
            videoBean.setVideotype(1);
        } else if (id == R.id.three) {
            videoBean.setCourseid(mRecommendBeans.get(2).getId());
            videoBean.setVideotype(1);
        } else if (id == R.id.four) {
            videoBean.setCourseid(mRecommendBeans.get(3).getId());
            videoBean.setVideotype(1);
        }
       getRouterService().create(RouterTable.class).VideoDetailActivity(this,1,videoBean);
    }
}
