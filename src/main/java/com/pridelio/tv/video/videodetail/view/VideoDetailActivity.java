/*
 * Detail screen for a course or video. It reads the VideoBean from the intent, fills a vertical
 * grid through VideoDetailAdapter, and asks the presenter for the collect state when logged in or
 * for the detail rows otherwise, plus the history record. Row clicks are handled by row type and
 * lead to navigation, the full-screen player, an introduction dialog, a collect request, vip
 * upgrade or a recommended course. Adapter focus callbacks move focus to the first or last visible
 * grid children. On pause, the time spent since the rows loaded, capped at the video's duration,
 * is saved as history and reported as a play count.
 */
package com.pridelio.tv.video.videodetail.view;

import android.content.res.Configuration;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.pridelio.saas.base.BaseActivity;
import com.pridelio.saas.base.BaseAdapter;
import com.pridelio.tv.R;
import com.pridelio.tv.db.entity.RecordEntity;
import com.pridelio.tv.http.bean.RecommendBean;
import com.pridelio.tv.http.bean.State;
import com.pridelio.tv.router.RouterTable;
import com.pridelio.tv.video.videodetail.iview.VideoDetailIView;
import com.pridelio.tv.video.videodetail.model.VideoDetailModel;
import com.pridelio.tv.video.videodetail.persenter.VideoDetailPersenter;
import com.pridelio.tv.video.videodetail.view.adapter.VideoDetailAdapter;
import com.pridelio.tv.video.watchrecord.model.VideoBean;
import com.pridelio.widget.leanback.widget.GridLayoutManager;
import com.pridelio.widget.leanback.widget.VerticalLoadMoreGridView;

import java.util.List;

import tcking.github.com.giraffeplayer2.PlayerManager;

/**
 * 课程/视频,内容详情
 */
public class VideoDetailActivity extends BaseActivity<VideoDetailPersenter> implements VideoDetailIView, View.OnClickListener


        , VideoDetailAdapter.OnSetfocusListener, BaseAdapter.OnItemClickListener {
    private VerticalLoadMoreGridView recyclerview;
    private VideoDetailAdapter mAdapter;


    private VideoBean mVideoBean;
    /**
     * videoId starts as the bean's id and is replaced by the clicked row's video id before a
     * collect request; the presenter reads it through getVideoId.
     */
    private String videoId;
    /**
     * Reset in loadData, so onPause measures the time since the content appeared.
     */
    private long startTime;

    @Override
    public VideoDetailPersenter createPresenter() {
        return new VideoDetailPersenter(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PlayerManager.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void initView() {
        recyclerview  = (VerticalLoadMoreGridView) findViewById(R.id.recyclerview);
        GridLayoutManager manager = new GridLayoutManager(recyclerview);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initData() {
        mVideoBean = (VideoBean) getIntent().getSerializableExtra("videobean");
        videoId = mVideoBean.getId();
        // getType reads mVideoBean, so the bean must be assigned before the adapter is built.
        mAdapter = new VideoDetailAdapter(this,getType());
        mAdapter.setOnSetfocusListener(this);
        mAdapter.setItemClickListener(this);
        recyclerview.setAdapter(mAdapter);
        mBasePresenter.initDbmanager(this);
        if (isLogin()) {
            // Logged-in users send a collect-state request with argument "2" instead of calling
            // getData; guests fetch the rows by type directly.
            mBasePresenter.getCollectState("2");
        }else {
            mBasePresenter.getData(getType());
        }
        mBasePresenter.getHistoryRecord();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public String getVideoId() {
        return videoId;
    }

    @Override
    public String getCourseId() {
        return mVideoBean.getCourseid();
    }

    @Override
    public int getType() {
        return mVideoBean.getVideotype();
    }

    @Override
    public void loadData(List<VideoDetailModel> videoDetailModels) {
        mAdapter.setData(videoDetailModels);
        // The clock restarts here so study time counts from when the rows appear, not from
        // initData.
        startTime = System.currentTimeMillis();
    }


    @Override
    public void updateCollectState(State result) {
        // The button lives inside an adapter row, so it is looked up each time; it is null when
        // that row is not attached, and then no update happens.
        Button btn_collect = (Button) findViewById(R.id.btn_collect);
        if (btn_collect != null) {
            btn_collect.setText(result.isSollect() ? R.string.collected : R.string.collect);
        }
    }

    @Override
    public void downRequireFocus(int type) {
        // Types 3 and 4 both move focus to the grid's last visible child, if there is one.
        if (type == 3 && recyclerview.getChildAt(recyclerview.getChildCount()-1) != null) {
            recyclerview.getChildAt(recyclerview.getChildCount()-1).requestFocus();
        }
        if (type == 4 && recyclerview.getChildAt(recyclerview.getChildCount()-1) != null) {
            recyclerview.getChildAt(recyclerview.getChildCount()-1).requestFocus();
        }
    }

    @Override
    public void upRequireFocus(int type, int position) {

        // Type 3 focuses the first child; type 4 focuses child 1 when four children are visible,
        // child 0 when five are, and does nothing otherwise. position is not used.
        if (type == 3) {

            recyclerview.getChildAt(0).requestFocus();
        }
        if (type == 4) {
            if(recyclerview.getChildCount() == 4){
                recyclerview.getChildAt(1).requestFocus();
            }else if(recyclerview.getChildCount() == 5){
                recyclerview.getChildAt(0).requestFocus();
            }
        }
    }

    @Override
    public void finishCurrentActivity() {
        this.finish();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The row type picks the handling: 0 for home and search, 1 for play, intro, collect and
        // vip buttons, 5 for recommendation tiles; rows of any other type ignore clicks.
        int type = mAdapter.getData().get(position).getType();
        VideoDetailModel model = mAdapter.getData().get(position);

        switch (type) {
            case 0:
                if (R.id.btn_home == view.getId()) {
                    getRouterService().create(RouterTable.class).MainActivity(this);

                } else if (R.id.btn_search == view.getId()) {
                    getRouterService().create(RouterTable.class).SearchActivity(this);

                }
                break;
            case 1:
                if (R.id.video == view.getId()) {
                     VideoBean videoBean = model.getVideoBean();
                    // Opening the player finishes this screen, and the player reopens the detail
                    // page on back.
                    getRouterService().create(RouterTable.class).FullScreenActivity(this, videoBean);
                    this.finish();
                } else if (R.id.btn_intr_more== view.getId()) {
                    VideoBean videoBean = model.getVideoBean();
                    //这里填入简介内容;
                    VideoDetailIntroduceDialog dialog = new VideoDetailIntroduceDialog(this,videoBean.getName(),videoBean.getIntroduce());
                    dialog.show();

                }else if(R.id.btn_collect == view.getId()){
                    if (isLogin()) {
                        // videoId is switched to this row's video before the collect request with
                        // "3", because the presenter reads it through getVideoId.
                        videoId = model.getVideoBean().getId();
                        mBasePresenter.getCollectState("3");
                    } else {
                        getRouterService().create(RouterTable.class).LoginActivity(this);

                    }
                }else if(R.id.btn_upvip == view.getId()) {
                    if (isLogin()) {
                        getRouterService().create(RouterTable.class).UpVipActivity(this);
                    } else {
                        getRouterService().create(RouterTable.class).LoginActivity(this);
                    }
                }
                break;
            case 5:
                List<RecommendBean> modelRecommendBeans = model.getRecommendBeans();
                // A new bean with only courseid and videotype 1 set is opened; tiles one to four
                // map to recommendations at index 0 to 3.
                VideoBean videoBean = new VideoBean();
                if (R.id.one == view.getId()) {
                    videoBean.setCourseid(modelRecommendBeans.get(0).getId());
                    videoBean.setVideotype(1);
                } else if (R.id.two == view.getId()) {
                    videoBean.setCourseid(modelRecommendBeans.get(1).getId());
                    videoBean.setVideotype(1);
                } else if (R.id.three == view.getId()) {
                    videoBean.setCourseid(modelRecommendBeans.get(2).getId());
                    videoBean.setVideotype(1);
                } else if (R.id.four == view.getId()) {
                    videoBean.setCourseid(modelRecommendBeans.get(3).getId());
                    videoBean.setVideotype(1);
                }
                // The new detail page opens with type 1 and this one finishes, so detail pages
                // replace each other instead of piling up.
                getRouterService().create(RouterTable.class).VideoDetailActivity(this,1, videoBean);
                VideoDetailActivity.this.finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //上传课程学习时长
        if (mAdapter.getData().size() <= 2) {
            return;
        }
        VideoBean videoBean = mAdapter.getData().get(1).getVideoBean();
        if (videoBean == null){
            return;
        }
        // The presenter's converted duration caps the recorded time: for example, 900 s on screen
        // with a duration of 600 records 600.
        int duration = mBasePresenter.generateTime(videoBean.getDuration());
        long endTime = System.currentTimeMillis();

        int durationTime = (int) ((endTime - startTime) / 1000);
        if (durationTime > duration) {
            durationTime = duration;
        }
        RecordEntity mDao = new RecordEntity();
        mDao.setVideoName(videoBean.getName());
        mDao.setVideoId(videoBean.getId());
        mDao.setDuration(durationTime);
        mDao.setType(videoBean.getVideotype());
        mDao.setCourseId(videoBean.getCourseid());
        mDao.setUrl(videoBean.getAppimgurl());
        String videoUrl;
        // The stream URL comes from the intent bean, not from row 1's bean, using the same url1,
        // url2, url3 order as the player, and is null when all three are empty.
        if (!TextUtils.isEmpty(mVideoBean.getUrl1())) {
            videoUrl = mVideoBean.getUrl1();
        } else if (!TextUtils.isEmpty(mVideoBean.getUrl2())) {
            videoUrl = mVideoBean.getUrl2();
        } else if (!TextUtils.isEmpty(mVideoBean.getUrl3())) {
            videoUrl = mVideoBean.getUrl3();
        }else
            videoUrl=null;
        mDao.setVideourl(videoUrl);
        mBasePresenter.saveHistoryRecord(mDao);
            // Type 2 reports the play count together with the course id; every other type sends
            // only the video id.
            if ( getType() == 2 ) {
                String courseId = videoBean.getCourseid();
                mBasePresenter.upLoadPlayCount(videoBean.getId(),courseId);
            }else {
                mBasePresenter.upLoadPlayCount(videoBean.getId());
            }
    }
}
