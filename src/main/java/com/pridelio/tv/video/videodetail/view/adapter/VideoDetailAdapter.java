/*
 * Builds the rows of a video detail screen from a list of VideoDetailModel items, picking each
 * row's holder from the model's getType(). The rows are a top bar, a player with video details, a
 * title, horizontal lists of related videos and watch history, and a block of four
 * recommendations. The list rows nest ItemListAdapter and HistoryListAdapter. They pass D-pad
 * up/down presses and opened routes to the OnSetfocusListener that the host sets. The player row
 * reads login state to set the free-viewing limit, takes the first non-empty url and starts
 * playback 500 ms after binding.
 */
package com.pridelio.tv.video.videodetail.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelio.saas.base.AppComponent;
import com.pridelio.saas.base.BaseAdapter;
import com.pridelio.tv.R;
import com.pridelio.tv.common.Utils;
import com.pridelio.tv.db.entity.RecordEntity;
import com.pridelio.tv.http.bean.RecommendBean;
import com.pridelio.tv.router.RouterTable;
import com.pridelio.tv.video.videodetail.model.VideoDetailModel;
import com.pridelio.tv.video.watchrecord.model.VideoBean;
import com.pridelio.widget.highlightview.FocusHighlightFrameLayout;
import com.pridelio.widget.leanback.widget.BaseGridView;
import com.pridelio.widget.leanback.widget.HorizontalLoadMoreGridView;

import tcking.github.com.giraffeplayer2.VideoView;

public class VideoDetailAdapter extends BaseAdapter<VideoDetailModel> {
    /**
     * Set once in the constructor; PlayerViewHolder only checks whether it equals 1 to choose a
     * fixed presenter label instead of the bean's teacher name.
     */
    private int videotype;
    /**
     * PlayerViewHolder declares its own private video field, so code inside that holder uses the
     * holder's view rather than this one.
     */
    public VideoView video;
    private Context mContext;

    /**
     * View-type values must match what the model builder stores in getType(), since
     * getItemViewType returns it unchanged. Some constants share values: PLAYER and
     * AR_ASPECT_FILL_PARENT are both 1, and TITLE and SUBJECT are both 2. A new row type therefore
     * needs a value outside 0 to 5.
     */
    public static final int TOP = 0;
    public static final int AR_ASPECT_FILL_PARENT = 1;
    public static final int PLAYER = 1;
    public static final int TITLE = 2;
    public static final int SUBJECT = 2;
    public static final int LIQIANG = 1;
    public static final int VIDEO_LIST = 3;
    public static final int HISTORY_LIST = 4;
    public static final int RECOMMEND_LIST = 5;

    @Override
    public int getItemViewType(int position) {
        // The model's type is the view type, so a model typed 3 is bound by VideoListHolder and
        // one typed 5 by RecommendHolder.
        return getItem(position).getType();
    }


    public VideoDetailAdapter(Context context, int videoType) {
        super(context);
        this.mContext = context;
        this.videotype = videoType;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // A view type not matched by any case leaves holder null, and null is what gets returned.
        RecyclerViewHolder holder = null;
        switch (viewType) {
            case TOP:
                holder = new TopHolder(parent, R.layout.layout_vd_top);
                break;
            case PLAYER:
                holder = new PlayerViewHolder(parent, R.layout.layout_vd_player);
                break;
            case TITLE:
                holder = new TitleViewHolder(parent, R.layout.item_player_title);
                break;
            case VIDEO_LIST:
                holder = new VideoListHolder(parent, R.layout.item_videos_list);
                break;
            case HISTORY_LIST:
                holder = new WatchHistoryHolder(parent, R.layout.item_videos_list);
                break;
            case RECOMMEND_LIST:
                holder = new RecommendHolder(parent, R.layout.layout_video_detail_recommend);
                break;
        }
        return holder;
    }




    /**
     * Top bar with home and search buttons whose clicks go through the holder's own listener.
     */
    private class TopHolder extends RecyclerViewHolder<VideoDetailModel> {

        private Button btn_home;
        private Button btn_search;
        private TextView time;

        public TopHolder(ViewGroup parent, @LayoutRes int layoutid) {
            super(parent, layoutid);
            btn_home = (Button) findViewById(R.id.btn_home);
            btn_search = (Button) findViewById(R.id.btn_search);
            btn_home.setOnClickListener(this);
            btn_search.setOnClickListener(this);
            time = (TextView) findViewById(R.id.tv_time);
        }

        @Override
        public void setData(VideoDetailModel data) {
               // The model is ignored here; the clock text is taken from Utils.getNowTime at bind
               // time and changes only when the row is bound again.
               time.setText(Utils.getNowTime());
        }


    }

    /**
     * Shows the row model's getTitle() as a heading.
     */
    private class TitleViewHolder extends RecyclerViewHolder<VideoDetailModel> {
        private TextView mTvTitle;

        public TitleViewHolder(ViewGroup parent, @LayoutRes int layoutid) {
            super(parent, layoutid);
            mTvTitle = (TextView) findViewById(R.id.tv_title);
        }

        @Override
        public void setData(VideoDetailModel data) {
            mTvTitle.setText(data.getTitle());
        }
    }


    /**
     * Horizontal row of related videos backed by a nested ItemListAdapter. The row model is kept
     * in data so the key listener can report this row's type.
     */
    class VideoListHolder extends RecyclerViewHolder<VideoDetailModel> implements OnItemClickListener {
        private HorizontalLoadMoreGridView recyclerview_videos_list;
        private ItemListAdapter mItemListAdapter;
        private VideoDetailModel data;

        public VideoListHolder(ViewGroup parent, @LayoutRes int layoutid) {
            super(parent, layoutid);
            recyclerview_videos_list = (HorizontalLoadMoreGridView) findViewById(R.id.recyclerview_videos_list);
            mItemListAdapter = new ItemListAdapter(context);
            mItemListAdapter.setItemClickListener(this);
            recyclerview_videos_list.setAdapter(mItemListAdapter);
            // Only ACTION_DOWN events are examined, and both keys read data.getType(), so the row
            // must have been bound before any key arrives.
            recyclerview_videos_list.setOnKeyInterceptListener(new BaseGridView.OnKeyInterceptListener() {
                @Override
                public boolean onInterceptKeyEvent(KeyEvent event) {
                    boolean flag = false;
                    switch (event.getAction()) {
                        case KeyEvent.ACTION_DOWN: {
                            switch (event.getKeyCode()) {
                                case KeyEvent.KEYCODE_DPAD_UP:
                                    if(null!=mOnSetfocusListener){
                                        // Up sends this row's type and layout position to the host
                                        // and leaves flag false, so the grid still handles the key
                                        // as well.
                                        mOnSetfocusListener.upRequireFocus(data.getType(),getLayoutPosition());
                                    }
                                    break;
                                case KeyEvent.KEYCODE_DPAD_DOWN:
                                    // Down is always consumed, even with no listener set, so the
                                    // grid never moves focus downward on its own.
                                    flag = true;
                                    if(null!=mOnSetfocusListener){
                                        mOnSetfocusListener.downRequireFocus(data.getType());
                                    }
                                    break;
                            }
                            break;
                        }
                    }
                    return flag;
                }
            });
        }

        @Override
        public void setData(VideoDetailModel data) {
            this.data = data;
            // The nested adapter is refilled with this model's video list on every bind.
            mItemListAdapter.setData(data.getVideoBeans());
        }

        @Override
        public void onItemClick(View view, int position) {
            // The position indexes the nested adapter's current data. The clicked bean opens the
            // full-screen player, and the host is then asked to close this screen.
            VideoBean videoBean = mItemListAdapter.getData().get(position);
            AppComponent.getInstance().getRouterService().create(RouterTable.class).FullScreenActivity(context, videoBean);
            if (null != mOnSetfocusListener) {
                mOnSetfocusListener.finishCurrentActivity();
            }
        }


    }

    /**
     * Horizontal row of watch-history records backed by a nested HistoryListAdapter. Its key
     * handling matches VideoListHolder: up is reported with the row position and passed on, while
     * down is reported and consumed.
     */
    class WatchHistoryHolder extends RecyclerViewHolder<VideoDetailModel> implements OnItemClickListener {
        private HorizontalLoadMoreGridView recyclerview_videos_list;
        private HistoryListAdapter mItemListAdapter;
        VideoDetailModel data;

        public WatchHistoryHolder(ViewGroup parent, @LayoutRes int layoutid) {
            super(parent, layoutid);
            recyclerview_videos_list = (HorizontalLoadMoreGridView) findViewById(R.id.recyclerview_videos_list);
            mItemListAdapter = new HistoryListAdapter(context);
            mItemListAdapter.setItemClickListener(this);
            recyclerview_videos_list.setAdapter(mItemListAdapter);
            recyclerview_videos_list.setOnKeyInterceptListener(new BaseGridView.OnKeyInterceptListener() {
                @Override
                public boolean onInterceptKeyEvent(KeyEvent event) {
                    boolean flag = false;
                    switch (event.getAction()) {
                        case KeyEvent.ACTION_DOWN: {
                            switch (event.getKeyCode()) {
                                case KeyEvent.KEYCODE_DPAD_UP:
                                    if(null!=mOnSetfocusListener){
                                        mOnSetfocusListener.upRequireFocus(data.getType(),getLayoutPosition());
                                    }
                                    break;
                                case KeyEvent.KEYCODE_DPAD_DOWN:
                                    if(null!=mOnSetfocusListener){
                                        mOnSetfocusListener.downRequireFocus(data.getType());
                                    }
                                    flag = true;
                                    break;
                            }
                            break;
                        }
                    }
                    return flag;
                }
            });
        }

        @Override
        public void setData(VideoDetailModel data) {
            this.data = data;
            // Refills the nested adapter with this model's history records on each bind.
            mItemListAdapter.setData(data.getHistoryRecord());
        }

        @Override
        public void onItemClick(View view, int position) {
            // Only the type, video id and course id are copied from the record. Every other field
            // of the new VideoBean keeps its default when the detail screen opens.
            VideoBean videoBean = new VideoBean();
            RecordEntity mRecord = mItemListAdapter.getData().get(position);
            videoBean.setVideotype(mRecord.getType());
            videoBean.setId(mRecord.getVideoId());
            videoBean.setCourseid(mRecord.getCourseId());
            // The record's type is passed both as the route's video type and inside the bean, and
            // the current screen is closed afterwards.
            AppComponent.getInstance().getRouterService().create(RouterTable.class).VideoDetailActivity(context, videoBean.getVideotype(), videoBean);
            if (null != mOnSetfocusListener) {
                mOnSetfocusListener.finishCurrentActivity();
            }
        }


    }

    /**
     * Fixed block of four recommendation tiles; each array has four slots matching the views with
     * ids one to four.
     */
    class RecommendHolder extends RecyclerViewHolder<VideoDetailModel> {

        private ImageView mImageView[] = new ImageView[4];
        private TextView mTextView[] = new TextView[4];
        private FocusHighlightFrameLayout mFocusHighlightFrameLayouts[] = new FocusHighlightFrameLayout[4];

        public RecommendHolder(ViewGroup parent, @LayoutRes int layoutid) {
            super(parent, layoutid);
            // Every tile's click goes to the holder's own listener; this holder has no per-tile
            // handling of its own.
            mFocusHighlightFrameLayouts[0] = (FocusHighlightFrameLayout) itemView.findViewById(R.id.one);
            mFocusHighlightFrameLayouts[0].setOnClickListener(this);
            mFocusHighlightFrameLayouts[1] = (FocusHighlightFrameLayout) itemView.findViewById(R.id.two);
            mFocusHighlightFrameLayouts[1].setOnClickListener(this);
            mFocusHighlightFrameLayouts[2] = (FocusHighlightFrameLayout) itemView.findViewById(R.id.three);
            mFocusHighlightFrameLayouts[2].setOnClickListener(this);
            mFocusHighlightFrameLayouts[3] = (FocusHighlightFrameLayout) itemView.findViewById(R.id.four);
            mFocusHighlightFrameLayouts[3].setOnClickListener(this);

            // Each tile's picture and name are looked up inside that tile, so the four tiles can
            // share the same child ids.
            mImageView[0] = (ImageView) mFocusHighlightFrameLayouts[0].findViewById(R.id.iv_picture);
            mImageView[1] = (ImageView) mFocusHighlightFrameLayouts[1].findViewById(R.id.iv_picture);
            mImageView[2] = (ImageView) mFocusHighlightFrameLayouts[2].findViewById(R.id.iv_picture);
            mImageView[3] = (ImageView) mFocusHighlightFrameLayouts[3].findViewById(R.id.iv_picture);

            mTextView[0] = (TextView) mFocusHighlightFrameLayouts[0].findViewById(R.id.tv_name);
            mTextView[1] = (TextView) mFocusHighlightFrameLayouts[1].findViewById(R.id.tv_name);
            mTextView[2] = (TextView) mFocusHighlightFrameLayouts[2].findViewById(R.id.tv_name);
            mTextView[3] = (TextView) mFocusHighlightFrameLayouts[3].findViewById(R.id.tv_name);
        }

        @Override
        public void setData(VideoDetailModel data) {
            // getRecommendBeans() must hold at least four entries, or get throws
            // IndexOutOfBoundsException; entries past the fourth are not shown. These images use
            // getAppimgurl2 and pass no placeholder.
            imageService.setImage(mImageView[0], data.getRecommendBeans().get(0).getAppimgurl2());
            imageService.setImage(mImageView[1], data.getRecommendBeans().get(1).getAppimgurl2());
            imageService.setImage(mImageView[2], data.getRecommendBeans().get(2).getAppimgurl2());
            imageService.setImage(mImageView[3], data.getRecommendBeans().get(3).getAppimgurl2());

            mTextView[0].setText(data.getRecommendBeans().get(0).getName());
            mTextView[1].setText(data.getRecommendBeans().get(1).getName());
            mTextView[2].setText(data.getRecommendBeans().get(2).getName());
            mTextView[3].setText(data.getRecommendBeans().get(3).getName());
        }
    }

    /**
     * Player row that shows the video's details and plays it inline. It also receives the player's
     * dialog callbacks to close the screen or send the user to an upgrade or login page.
     */
    public class PlayerViewHolder extends RecyclerViewHolder<VideoDetailModel> implements VideoView.OnDialogClickListener {
        private Button btn_intr_more;
        private Button btn_upvip;
        private Button btn_collect;
        private ImageView iv_forground_bg;
        private VideoView video;
        private TextView tv_video_name;
        private TextView tv_teacher_name;
        private TextView tv_video_time;
        private TextView tv_learn_count;
        private TextView tv_introduce;

        public PlayerViewHolder(ViewGroup parent, @LayoutRes int layoutid) {
            super(parent, layoutid);
            btn_intr_more = (Button) findViewById(R.id.btn_intr_more);
            btn_upvip = (Button) findViewById(R.id.btn_upvip);
            btn_upvip.setOnClickListener(this);
            btn_intr_more.setOnClickListener(this);
            btn_collect = (Button) findViewById(R.id.btn_collect);
            btn_collect.setOnClickListener(this);
            btn_upvip.setOnClickListener(this);
            btn_upvip.setOnClickListener(this);

            tv_video_name = (TextView) findViewById(R.id.tv_video_name);
            tv_learn_count = (TextView) findViewById(R.id.tv_learn_count);
            tv_teacher_name = (TextView) findViewById(R.id.tv_teacher_name);
            tv_video_time = (TextView) findViewById(R.id.tv_video_time);
            tv_introduce = (TextView) findViewById(R.id.tv_introduce);
            iv_forground_bg = (ImageView) findViewById(R.id.iv_forground_bg);

            video = (VideoView) findViewById(R.id.video);
            video.setOnDialogClickListener(this);
            video.setOnClickListener(this);
            // The foreground overlay is shown only while the player view itself holds focus.
            video.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {  //有焦点
                        iv_forground_bg.setVisibility(View.VISIBLE);
                    } else {
                        iv_forground_bg.setVisibility(View.GONE);
                    }
                }
            });
        }

        @Override
        public void setData(VideoDetailModel data) {
            // getVideoBean() must be non-null; every field below is read from it.
            VideoBean videoBean = data.getVideoBean();
            tv_video_name.setText(videoBean.getName());
            // When videotype is 1, a fixed presenter label is used. Otherwise the bean's teacher
            // name is shown, or a placeholder when it is empty. Each label ends with a " | "
            // separator.
            if (videotype == 1) {
                tv_teacher_name.setText("主讲人:赵明" + " | ");
            } else {
                if (TextUtils.isEmpty(videoBean.getTeachername())) {
                    tv_teacher_name.setText("主讲人:无" + " | ");
                } else {
                    tv_teacher_name.setText("主讲人:" + videoBean.getTeachername() + " | ");
                }
            }
            tv_learn_count.setText(videoBean.getPlaycount() + "人学习");
            tv_video_time.setText("时长:" + videoBean.getDurationTime());
            // An empty introduction shows a placeholder and hides the "more" button, so the button
            // appears only when there is text to expand.
            if (TextUtils.isEmpty(videoBean.getIntroduce())) {
                tv_introduce.setText("简介:无");
                btn_intr_more.setVisibility(View.GONE);
            } else {
                btn_intr_more.setVisibility(View.VISIBLE);
                // Html.fromHtml strips the markup, but joining the result to a String calls
                // toString, so only plain text is shown and any styling is dropped.
                tv_introduce.setText("简介:" + Html.fromHtml(videoBean.getIntroduce()));
            }

            // The presenter puts the collect state on the bean; a press changes it afterwards.
            if (videoBean.getState() != null) {
                btn_collect.setText(videoBean.getState().isSollect() ? R.string.collected : R.string.collect);
            }

            // The cover image is set only when the player supplies a cover view.
            if (video.getCoverView() != null) {
                imageService.setImage(video.getCoverView(), videoBean.getAppimgurl());
            }

            // Only a logged-in user whose vipstate is "2" gets setFreeState(true, 0). Everyone
            // else, logged in or not, is limited to the bean's freetime. The same test later
            // decides btn_upvip's visibility.
            if (AppComponent.getInstance().getUserService().isLogin()) {
                if ("2".equals(AppComponent.getInstance().getUserService().get().get("vipstate"))) {
                    video.setFreeState(true, 0);
                } else {
                    video.setFreeState(false, videoBean.getFreetime());
                }
            } else {
                video.setFreeState(false, videoBean.getFreetime());
            }

            video.getVideoInfo().setPortraitWhenFullScreen(false);
            // Urls are tried in the order url1, url2, url3, and the first non-empty one is used;
            // for example, an empty url1 and a set url2 plays url2. If all three are empty, the
            // method returns here. Controls, aspect ratio, autostart and btn_upvip visibility are
            // then left as they were from the layout or an earlier bind.
            if (!TextUtils.isEmpty(videoBean.getUrl1())) {
                // The row's layout position becomes the player's fingerprint.
                video.setVideoPath(videoBean.getUrl1()).setFingerprint(getLayoutPosition());
            } else if (!TextUtils.isEmpty(videoBean.getUrl2())) {
                video.setVideoPath(videoBean.getUrl2()).setFingerprint(getLayoutPosition());
            } else if (!TextUtils.isEmpty(videoBean.getUrl3())) {
                video.setVideoPath(videoBean.getUrl3()).setFingerprint(getLayoutPosition());
            } else {
                return;
            }
            // Controls are hidden and the fill-parent aspect ratio is applied before the delayed
            // start, so playback begins without the overlay.
            video.showControl(false);
            video.showBottomControl(false);
            video.getPlayer().aspectRatio(AR_ASPECT_FILL_PARENT);

            // Start is posted 500 ms later through a Handler on the binding thread's looper, after
            // the path and aspect ratio have been set.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    video.getPlayer().start();
                }
            }, 500);

            // The upgrade button stays hidden only for a logged-in user whose vipstate is "2"; all
            // other users see it.
            if (AppComponent.getInstance().getUserService().isLogin()) {
                if ("2".equals(AppComponent.getInstance().getUserService().get().get("vipstate"))) {
                    btn_upvip.setVisibility(View.GONE);
                } else {
                    btn_upvip.setVisibility(View.VISIBLE);
                }
            } else {
                btn_upvip.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void finishPage() {
            if (null != mOnSetfocusListener) {
                mOnSetfocusListener.finishCurrentActivity();
            }
        }

        @Override
        public void JumpToTargetPage() {
            // A logged-in user is routed to the upgrade page and anyone else to login. In both
            // cases the current screen is then closed through the host.
            if (AppComponent.getInstance().getUserService().isLogin()) {
                AppComponent.getInstance().getRouterService().create(RouterTable.class).UpVipActivity(context);
            } else {
                AppComponent.getInstance().getRouterService().create(RouterTable.class).LoginActivity(context);
            }
            if (null != mOnSetfocusListener) {
                mOnSetfocusListener.finishCurrentActivity();
            }
        }
    }


    /**
     * Callbacks from rows to the hosting screen. upRequireFocus gets the row's type and layout
     * position; downRequireFocus gets only the type. finishCurrentActivity follows every route
     * opened from a row and the player's finishPage dialog.
     */
    public interface OnSetfocusListener {
        void upRequireFocus(int videoType,int index);
        void downRequireFocus(int videoType);
        void finishCurrentActivity();
    }

    /**
     * Null until setOnSetfocusListener is called, and every use checks for null. Without a host,
     * rows still open routes but the screen stays open.
     */
    private OnSetfocusListener mOnSetfocusListener;

    /**
     * Replaces any earlier listener; the holders read the current value each time they use it, so
     * a late set still takes effect.
     */
    public void setOnSetfocusListener(OnSetfocusListener onSetfocusListener) {
        mOnSetfocusListener = onSetfocusListener;
    }
}
