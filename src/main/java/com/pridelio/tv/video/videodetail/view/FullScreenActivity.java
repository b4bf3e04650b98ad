/*
 * Full-screen TV playback screen. It takes the first non-empty of three URLs from the VideoBean in
 * the intent, sets the free-preview state from login and vipstate, and starts the player after a
 * short delay. While the controller is showing, holding D-pad left or right pauses playback and
 * previews the seek on the progress bar through a Handler; releasing the key seeks by 20 times the
 * milliseconds held. On pause it saves a history record of the time spent, and back or the
 * player's dialog callbacks route to the detail page or to vip upgrade or login.
 */
package com.pridelio.tv.video.videodetail.view;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.pridelio.saas.base.BaseActivity;
import com.pridelio.tv.R;
import com.pridelio.tv.db.entity.RecordEntity;
import com.pridelio.tv.router.RouterTable;
import com.pridelio.tv.video.videodetail.iview.FullScreenIView;
import com.pridelio.tv.video.videodetail.persenter.FullScreenVideoPersenter;
import com.pridelio.tv.video.watchrecord.model.VideoBean;

import tcking.github.com.giraffeplayer2.DefaultMediaController;
import tcking.github.com.giraffeplayer2.DefaultPlayerListener;
import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.Option;
import tcking.github.com.giraffeplayer2.PlayerListener;
import tcking.github.com.giraffeplayer2.PlayerManager;
import tcking.github.com.giraffeplayer2.VideoView;

public class FullScreenActivity extends BaseActivity<FullScreenVideoPersenter> implements FullScreenIView, VideoView.OnDialogClickListener {
    public static final String VIDEO_URL = "videourl";
    public static final int AR_ASPECT_FILL_PARENT = 1;
    private VideoView videoView;
    private VideoBean mVideoBean;
    private String videoUrl;

    /**
     * startTime is set in initData; onPause turns the gap from startTime to endTime into whole
     * seconds in durationTime.
     */
    private long startTime;
    private long endTime;
    private int durationTime;
    @Override
    public FullScreenVideoPersenter createPresenter() {
        return new FullScreenVideoPersenter(this);
    }

    /**
     * isFirst is true while no seek hold is running; the first left or right key-down of a hold
     * clears it and captures longRight and currentPosition, and the matching key-up sets it back.
     */
    private boolean isFirst = true;

    /**
     * longRight holds the time the key was first pressed, stored as int, and currentPosition holds
     * the playback position in ms at that moment.
     */
    private int longRight = 0;
    private int currentPosition = 0;
    @Override
    protected void initView() {
        videoView = (VideoView) findViewById(R.id.video_view);
        GiraffePlayer.debug = false;
        // These options go into the shared default video info before setVideoPath below, so the
        // player picks them up.
        PlayerManager.getInstance().getDefaultVideoInfo().addOption(Option.create(1, "multiple_requests", 1l));
        PlayerManager.getInstance().getDefaultVideoInfo().addOption(Option.create(4, "mediacodec", 1l));
        PlayerManager.getInstance().getDefaultVideoInfo().addOption(Option.create(4, "mediacodec_mpeg4", 1l));
        videoView.setPlayerListener(playerListener);
        videoView.setOnDialogClickListener(this);
        // The DAO has to exist before onPause calls saveHistoryRecord, otherwise the record is
        // dropped without notice.
        mBasePresenter.initDbmanager(this);
    }

    @Override
    protected void initData() {

        mVideoBean = (VideoBean) getIntent().getSerializableExtra("videobean");
        startTime = System.currentTimeMillis();
        // The first non-empty of url1, url2 and url3 is used; if all three are empty, a toast is
        // shown and the method returns before the player is set up.
        if (!TextUtils.isEmpty(mVideoBean.getUrl1())) {
            videoUrl = mVideoBean.getUrl1();
        } else if (!TextUtils.isEmpty(mVideoBean.getUrl2())) {
            videoUrl = mVideoBean.getUrl2();
        } else if (!TextUtils.isEmpty(mVideoBean.getUrl3())) {
            videoUrl = mVideoBean.getUrl3();
        }else{
            showErrorToast("数据为空");
            return;
        }
        if(isLogin()){
            // Only a logged-in user whose user-map vipstate equals "2" gets true; every other user
            // gets false, and each case passes the bean's free time.
            if("2".equals(getUserService().get().get("vipstate"))){
                videoView.setFreeState(true,mVideoBean.getFreetime());
            }else{
                videoView.setFreeState(false,mVideoBean.getFreetime());
            }
        }else{
            videoView.setFreeState(false,mVideoBean.getFreetime());
        }
        videoView.showTopBar(true);
        videoView.setTitle(mVideoBean.getName());
        videoView.setVideoPath(videoUrl);
        videoView.getPlayer().aspectRatio(AR_ASPECT_FILL_PARENT);
        // The controller is shown for 8000 ms so the title and the controls are visible when
        // playback begins.
        videoView.getMediaController().show(8000);
        videoView.showControl(true);
        // Start is posted to run 500 ms later on the main thread instead of being called right
        // after setVideoPath.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                videoView.getPlayer().start();
            }
        },500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PlayerManager.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // If the player manager handles back, the activity stays open; otherwise it reopens the
        // detail page for the same bean and finishes.
        if (PlayerManager.getInstance().onBackPressed()) return;
        super.onBackPressed();
        getRouterService().create(RouterTable.class).VideoDetailActivity(this, mVideoBean.getVideotype(), mVideoBean);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        endTime = System.currentTimeMillis();
        // Elapsed wall time in whole seconds, including paused time: for example, 125,400 ms since
        // initData gives 125.
        durationTime = (int) ((endTime - startTime) / 1000);

        // The record keeps the image URL in url and the stream being played in videourl; the
        // presenter replaces any older row that has this video id.
        RecordEntity mDao = new RecordEntity();
        mDao.setVideoName(mVideoBean.getName());
        mDao.setVideoId(mVideoBean.getVideoid());
        mDao.setDuration(durationTime);
        mDao.setType(mVideoBean.getVideotype());
        mDao.setCourseId(mVideoBean.getCourseid());
        mDao.setUrl(mVideoBean.getAppimgurl());
        mDao.setVideourl(videoUrl);
        mBasePresenter.saveHistoryRecord(mDao);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:  //这个是确定键
                Log.e("key", "你按下Enter/OK键");
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // When the controller is hidden, this press only shows it for 5000 ms and no seek
                // starts.
                if(!videoView.getMediaController().isShowing()){
                    setPlayControlState();
                    return super.onKeyDown(keyCode, event);
                }
                // Only the first key-down of a hold pauses playback and records the start time and
                // position; auto-repeated key-downs skip this block and only send a new preview
                // message.
                if(isFirst) {
                    videoView.getPlayer().pause();
                    longRight = (int) System.currentTimeMillis();
                    currentPosition = videoView.getPlayer().getCurrentPosition();
                    isFirst = false;
                }
                // Time held so far in ms; a message with arg1 1001 tells the handler to preview a
                // backward seek.
                int timeLeft = Long.valueOf(System.currentTimeMillis() - longRight).intValue();
                Message messageLeft = Message.obtain();
                messageLeft.arg1 = 1001;
                messageLeft.obj = timeLeft;
                handler.sendMessage(messageLeft);
                break;

            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Center shows the controller for 5000 ms when it is hidden, and calls
                // setPauseState on it when it is showing.
                if(!videoView.getMediaController().isShowing())
                    videoView.getMediaController().show(5000);
                else
                    videoView.getMediaController().setPauseState();
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if(!videoView.getMediaController().isShowing()){
                    setPlayControlState();
                    return super.onKeyDown(keyCode, event);
                }
                // 记录当前进度
                if(isFirst){
                    videoView.getPlayer().pause();
                    longRight =(int)System.currentTimeMillis();
                    currentPosition =  videoView.getPlayer().getCurrentPosition();
                    isFirst = false;
                }
                // Works the same as left, but arg1 1002 makes the handler preview a forward seek.
                int timeRight = Long.valueOf(System.currentTimeMillis() - longRight).intValue();
                Message messageRight = Message.obtain();
                messageRight.arg1 = 1002;
                messageRight.obj = timeRight;
                handler.sendMessage(messageRight);
                break;
        }
        return super.onKeyDown(keyCode, event);

    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The controller's fast-seek display is turned off on every key release, whatever the key.
        videoView.getMediaController().setTvFast(false);
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:  //这个是确定键
                Log.e("key", "你松开了Enter/OK键");
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // isFirst being false means a hold is in progress: for example, 1500 ms held from
                // position 60000 seeks to 60000 - 30000 = 30000 ms, then playback resumes and
                // isFirst is set back to true.
                if(!isFirst){
                    int time = Long.valueOf(System.currentTimeMillis() - longRight).intValue();
                    Log.e("key", "您按了---" + time / 1000 + "秒");
                    videoView.getPlayer().seekTo(currentPosition -time*20);
                    videoView.getPlayer().start();
                    isFirst = true;

                }

                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if(!isFirst) {
                    int time = Long.valueOf(System.currentTimeMillis() - longRight).intValue();
                    Log.e("key", "您按了---" + time / 1000 + "秒");
                    // Right adds the same amount, so 1500 ms held from 60000 seeks to 90000.
                    videoView.getPlayer().seekTo(currentPosition +time*20);
                    videoView.getPlayer().start();
                    isFirst = true;

                }

                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Created during construction on the main thread, so messages are handled on the main looper,
     * where the controller can be updated.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 1001) {
                // The first key-down paused the player, so its current position stays at the press
                // position and this preview matches the seek done on key-up; arg1 1001 moves back
                // by 20 times the ms held, and any other value moves forward.
                videoView.getMediaController().setProgress(videoView.getPlayer().getCurrentPosition() - ((int) msg.obj) * 20);
            } else {
                DefaultMediaController meidacontroller = videoView.getMediaController();
                int current = videoView.getPlayer().getCurrentPosition();
                meidacontroller.setProgress(current + ((int) msg.obj) * 20);

            }
        }
    };
    /**
     * onPreparing and onCompletion do nothing, so the screen stays open when playback ends.
     */
    private PlayerListener playerListener = new DefaultPlayerListener() {
        @Override
        public void onPause(GiraffePlayer giraffePlayer) {
            super.onPause(giraffePlayer);
        }

        @Override
        public void onPreparing(GiraffePlayer giraffePlayer) {
        }

        @Override
        public void onCompletion(GiraffePlayer giraffePlayer) {
        }

    };

    /**
     * Hides the controller if it is showing, otherwise shows it for 5000 ms.
     */
    private void setPlayControlState() {
        if(videoView.getMediaController().isShowing())
            videoView.getMediaController().hide(true);
        else
            videoView.getMediaController().show(5000);
    }

    /**
     * Dialog callback from VideoView: reopens the detail page for the same bean and closes the
     * player.
     */
    @Override
    public void finishPage() {

        getRouterService().create(RouterTable.class).VideoDetailActivity(this, mVideoBean.getVideotype(), mVideoBean);
        finish();
    }

    @Override
    public void JumpToTargetPage() {
        if(getUserService().isLogin()){
            getRouterService().create(RouterTable.class).UpVipActivity(this);
        }else{
            getRouterService().create(RouterTable.class).LoginActivity(this);
        }
        finish();
    }
}
