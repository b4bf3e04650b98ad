/*
 * Builds the rows of a home screen from a list of MainPageModel entries, one view holder per row.
 * Each entry's getType() code becomes the view type, and onCreateViewHolder maps that code to a
 * holder class and layout. The holder's setData then fills its views on each bind. Holders look up
 * their child views once, in field initializers or in the constructor, and register themselves as
 * click listeners on the parts that can be clicked. A holder can be bound again with another entry
 * of the same type, so the branches in setData set visibility on tiles that an earlier bind may
 * have hidden. The top row reads login and VIP state from the app-wide user service, not from its
 * model.
 */
package com.pridelio.tv.home.view.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridelio.saas.base.AppComponent;
import com.pridelio.saas.base.BaseAdapter;
import com.pridelio.tv.R;
import com.pridelio.tv.common.Utils;
import com.pridelio.tv.db.entity.RecordEntity;
import com.pridelio.tv.home.model.MainPageModel;
import com.pridelio.tv.home.model.TvPictureBean;
import com.pridelio.tv.video.watchrecord.model.VideoBean;
import com.pridelio.widget.banner.Banner;
import com.pridelio.widget.banner.loader.ImageLoaderSample;
import com.pridelio.widget.highlightview.FocusHighlightFrameLayout;
import com.pridelio.widget.leanback.utils.AnimUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainPageAdapter extends BaseAdapter<MainPageModel> {
    /**
     * Row type codes. They are matched against MainPageModel.getType() and used unchanged as view
     * types, so a code needs a case in onCreateViewHolder to get a holder.
     */
    public static final int BLOCK_BANNER = 1;
    public static final int TITLE = 2;
    public static final int LI_QIANG = 6;
    public static final int FAMOUS_TEACHER = 7;
    public static final int CLASS_ROOM = 8;
    public static final int NEW_PARENT = 9;
    public static final int TOP = 10;
    public static final int WATCH_HISTORY = 33;

    /**
     * The context goes straight to BaseAdapter, and no state of this class is set up here.
     */
    public MainPageAdapter(final Context mContext) {
        super(mContext);
    }

    /**
     * Ids equal the position, so an entry that moves in the list gets a new id, and two lists of
     * the same length share their ids.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * The view type is whatever code the entry carries, so entries with equal codes share one
     * holder class and recycle its instances.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }
    /**
     * Maps a view type code to a holder and its layout. LI_QIANG, CLASS_ROOM and NEW_PARENT all
     * get CommonHolder on the four-tile layout. FAMOUS_TEACHER uses that same layout with
     * TeacherHolder, which reads a different list from the model.
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean hasItem) {
        RecyclerViewHolder holder = null;
        switch (viewType) {
            case BLOCK_BANNER:
                return new BannerViewHolder(parent, R.layout.item_home_block_banner);
            case TITLE:
                return new TitleViewHolder(parent, R.layout.item_home_title);
            case LI_QIANG:
                return new CommonHolder(parent, R.layout.layout_four_small);
            case FAMOUS_TEACHER:
                return new TeacherHolder(parent, R.layout.layout_four_small);
            case CLASS_ROOM:
                return new CommonHolder(parent, R.layout.layout_four_small);
            case NEW_PARENT:
                return new CommonHolder(parent, R.layout.layout_four_small);
            case TOP:
                return new TopHolder(parent, R.layout.layout_home_top);
            case WATCH_HISTORY:
                return new WatchHistoryHolder(parent, R.layout.layout_home_history_four_item_nofoucs);
        }
        // A code with no case above leaves holder at null, and null is returned.
        return holder;
    }
    /**
     * Four-tile row fed from getSubjectTeacherInfoBeans(). The three arrays line up by index, so
     * index i holds tile i together with its picture and its name.
     */
    class TeacherHolder extends RecyclerViewHolder<MainPageModel> {
        private FocusHighlightFrameLayout[] mFocusHighlightFrameLayouts = new FocusHighlightFrameLayout[4];
        private ImageView[] mImageView = new ImageView[4];
        private TextView[] mTextView = new TextView[4];
        public TeacherHolder(ViewGroup parent, @LayoutRes int layoutid) {
            super(parent, layoutid);
            // The tiles map to the ids one to four in order, and each tile registers this holder
            // as its click listener.
            mFocusHighlightFrameLayouts[0] = (FocusHighlightFrameLayout) itemView.findViewById(R.id.one);
            mFocusHighlightFrameLayouts[0].setOnClickListener(this);
            mFocusHighlightFrameLayouts[1] = (FocusHighlightFrameLayout) itemView.findViewById(R.id.two);
            mFocusHighlightFrameLayouts[1].setOnClickListener(this);
            mFocusHighlightFrameLayouts[2] = (FocusHighlightFrameLayout) itemView.findViewById(R.id.three);
            mFocusHighlightFrameLayouts[2].setOnClickListener(this);
            mFocusHighlightFrameLayouts[3] = (FocusHighlightFrameLayout) itemView.findViewById(R.id.four);
            mFocusHighlightFrameLayouts[3].setOnClickListener(this);
            // The picture and name are searched inside each tile rather than from itemView. All
            // four tiles hold children with the same ids, so a search from itemView would only
            // ever find one of them.
            mImageView[0] = (ImageView) mFocusHighlightFrameLayouts[0].findViewById(R.id.iv_picture);
            mImageView[1] = (ImageView) mFocusHighlightFrameLayouts[1].findViewById(R.id.iv_picture);
            mImageView[2] = (ImageView) mFocusHighlightFrameLayouts[2].findViewById(R.id.iv_picture);
            mImageView[3] = (ImageView) mFocusHighlightFrameLayouts[3].findViewById(R.id.iv_picture);

            mTextView[0] = (TextView) mFocusHighlightFrameLayouts[0].findViewById(R.id.tv_name);
            mTextView[1] = (TextView) mFocusHighlightFrameLayouts[1].findViewById(R.id.tv_name);
            mTextView[2] = (TextView) mFocusHighlightFrameLayouts[2].findViewById(R.id.tv_name);
            mTextView[3] = (TextView) mFocusHighlightFrameLayouts[3].findViewById(R.id.tv_name);

        }

        /**
         * Fills as many tiles as there are beans, up to four, and hides the rest. With three
         * beans, tiles 0 to 2 get pictures and names and tile 3 is set to GONE.
         */
        @Override
        public void setData(MainPageModel data) {
            int size = data.getSubjectTeacherInfoBeans().size();
            // An empty list returns before touching any view, so the row keeps whatever the
            // previous bind showed.
            if (size == 0) {
                return;
            } else if (size == 1){//只有一个
                // Tile 0 is never hidden in any branch, so no branch needs to make it visible
                // again.
                imageService.setImage(mImageView[0],data.getSubjectTeacherInfoBeans().get(0).getAppimgurl2(), R.mipmap.bg_default_image);
                mTextView[0].setText(data.getSubjectTeacherInfoBeans().get(0).getSubcoursename());
                mFocusHighlightFrameLayouts[1].setVisibility(View.GONE);
                mFocusHighlightFrameLayouts[2].setVisibility(View.GONE);
                mFocusHighlightFrameLayouts[3].setVisibility(View.GONE);
            } else if (size == 2){ //两个
                imageService.setImage(mImageView[0],data.getSubjectTeacherInfoBeans().get(0).getAppimgurl2(), R.mipmap.bg_default_image);
                imageService.setImage(mImageView[1],data.getSubjectTeacherInfoBeans().get(1).getAppimgurl2(), R.mipmap.bg_default_image);
                mTextView[0].setText(data.getSubjectTeacherInfoBeans().get(0).getSubcoursename());
                mTextView[1].setText(data.getSubjectTeacherInfoBeans().get(1).getSubcoursename());
                // A tile that an earlier bind hid shows again.
                mFocusHighlightFrameLayouts[1].setVisibility(View.VISIBLE);
                mFocusHighlightFrameLayouts[2].setVisibility(View.GONE);
                mFocusHighlightFrameLayouts[3].setVisibility(View.GONE);

            } else if (size == 3){ //三个
                imageService.setImage(mImageView[0],data.getSubjectTeacherInfoBeans().get(0).getAppimgurl2(), R.mipmap.bg_default_image);
                imageService.setImage(mImageView[1],data.getSubjectTeacherInfoBeans().get(1).getAppimgurl2(), R.mipmap.bg_default_image);
                imageService.setImage(mImageView[2],data.getSubjectTeacherInfoBeans().get(2).getAppimgurl2(), R.mipmap.bg_default_image);
                mTextView[0].setText(data.getSubjectTeacherInfoBeans().get(0).getSubcoursename());
                mTextView[1].setText(data.getSubjectTeacherInfoBeans().get(1).getSubcoursename());
                mTextView[2].setText(data.getSubjectTeacherInfoBeans().get(2).getSubcoursename());
                mFocusHighlightFrameLayouts[1].setVisibility(View.VISIBLE);
                mFocusHighlightFrameLayouts[2].setVisibility(View.VISIBLE);
                mFocusHighlightFrameLayouts[3].setVisibility(View.GONE);

            } else { //四个以及四个以上
                // Only indices 0 to 3 are read, so a list of six beans shows its first four and
                // the last two get no tile.
                imageService.setImage(mImageView[0],data.getSubjectTeacherInfoBeans().get(0).getAppimgurl2(), R.mipmap.bg_default_image);
                imageService.setImage(mImageView[1],data.getSubjectTeacherInfoBeans().get(1).getAppimgurl2(), R.mipmap.bg_default_image);
                imageService.setImage(mImageView[2],data.getSubjectTeacherInfoBeans().get(2).getAppimgurl2(), R.mipmap.bg_default_image);
                imageService.setImage(mImageView[3],data.getSubjectTeacherInfoBeans().get(3).getAppimgurl2(), R.mipmap.bg_default_image);
                mTextView[0].setText(data.getSubjectTeacherInfoBeans().get(0).getSubcoursename());
                mTextView[1].setText(data.getSubjectTeacherInfoBeans().get(1).getSubcoursename());
                mTextView[2].setText(data.getSubjectTeacherInfoBeans().get(2).getSubcoursename());
                mTextView[3].setText(data.getSubjectTeacherInfoBeans().get(3).getSubcoursename());
                mFocusHighlightFrameLayouts[1].setVisibility(View.VISIBLE);
                mFocusHighlightFrameLayouts[2].setVisibility(View.VISIBLE);
                mFocusHighlightFrameLayouts[3].setVisibility(View.VISIBLE);
            }
        }

    }
    /**
     * Uses the same four-tile layout and lookups as TeacherHolder, but is fed from
     * getHomeDataBeans(). It takes getImagemid() for the picture and getTitle() for the name.
     */
    class CommonHolder extends RecyclerViewHolder<MainPageModel> {
        private FocusHighlightFrameLayout[] mFocusHighlightFrameLayouts = new FocusHighlightFrameLayout[4];
        private ImageView[] mImageView = new ImageView[4];
        private TextView[] mTextView = new TextView[4];
        public CommonHolder(ViewGroup parent, @LayoutRes int layoutid) {
            super(parent, layoutid);
            mFocusHighlightFrameLayouts[0] = (FocusHighlightFrameLayout) itemView.findViewById(R.id.one);
            mFocusHighlightFrameLayouts[0].setOnClickListener(this);
            mFocusHighlightFrameLayouts[1] = (FocusHighlightFrameLayout) itemView.findViewById(R.id.two);
            mFocusHighlightFrameLayouts[1].setOnClickListener(this);
            mFocusHighlightFrameLayouts[2] = (FocusHighlightFrameLayout) itemView.findViewById(R.id.three);
            mFocusHighlightFrameLayouts[2].setOnClickListener(this);
            mFocusHighlightFrameLayouts[3] = (FocusHighlightFrameLayout) itemView.findViewById(R.id.four);
            mFocusHighlightFrameLayouts[3].setOnClickListener(this);
            // As in TeacherHolder, the lookups are scoped to each tile because the tiles share
            // child ids.
            mImageView[0] = (ImageView) mFocusHighlightFrameLayouts[0].findViewById(R.id.iv_picture);
            mImageView[1] = (ImageView) mFocusHighlightFrameLayouts[1].findViewById(R.id.iv_picture);
            mImageView[2] = (ImageView) mFocusHighlightFrameLayouts[2].findViewById(R.id.iv_picture);
            mImageView[3] = (ImageView) mFocusHighlightFrameLayouts[3].findViewById(R.id.iv_picture);

            mTextView[0] = (TextView) mFocusHighlightFrameLayouts[0].findViewById(R.id.tv_name);
            mTextView[1] = (TextView) mFocusHighlightFrameLayouts[1].findViewById(R.id.tv_name);
            mTextView[2] = (TextView) mFocusHighlightFrameLayouts[2].findViewById(R.id.tv_name);
            mTextView[3] = (TextView) mFocusHighlightFrameLayouts[3].findViewById(R.id.tv_name);

        }

        /**
         * Every non-empty branch sets the visibility of all four tiles, tile 0 included, so the
         * result does not depend on what an earlier bind left. With two beans, tiles 0 and 1 are
         * shown and tiles 2 and 3 are set to GONE.
         */
        @Override
        public void setData(MainPageModel data) {
            int size = data.getHomeDataBeans().size();
            // size() is never negative, so this is the empty case, and the views keep the previous
            // bind's content.
            if (size <= 0) {
                return;
            } else if (size == 1){//只有一个
                imageService.setImage(mImageView[0],data.getHomeDataBeans().get(0).getImagemid(), R.mipmap.bg_default_image);
                mTextView[0].setText(data.getHomeDataBeans().get(0).getTitle());
                mFocusHighlightFrameLayouts[0].setVisibility(View.VISIBLE);
                mFocusHighlightFrameLayouts[1].setVisibility(View.GONE);
                mFocusHighlightFrameLayouts[2].setVisibility(View.GONE);
                mFocusHighlightFrameLayouts[3].setVisibility(View.GONE);
            } else if (size == 2){ //两个
                imageService.setImage(mImageView[0],data.getHomeDataBeans().get(0).getImagemid(), R.mipmap.bg_default_image);
                imageService.setImage(mImageView[1],data.getHomeDataBeans().get(1).getImagemid(), R.mipmap.bg_default_image);
                mTextView[0].setText(data.getHomeDataBeans().get(0).getTitle());
                mTextView[1].setText(data.getHomeDataBeans().get(1).getTitle());
                mFocusHighlightFrameLayouts[0].setVisibility(View.VISIBLE);
                mFocusHighlightFrameLayouts[1].setVisibility(View.VISIBLE);
                mFocusHighlightFrameLayouts[2].setVisibility(View.GONE);
                mFocusHighlightFrameLayouts[3].setVisibility(View.GONE);

            } else if (size == 3){ //三个
                imageService.setImage(mImageView[0],data.getHomeDataBeans().get(0).getImagemid(), R.mipmap.bg_default_image);
                imageService.setImage(mImageView[1],data.getHomeDataBeans().get(1).getImagemid(), R.mipmap.bg_default_image);
                imageService.setImage(mImageView[2],data.getHomeDataBeans().get(2).getImagemid(), R.mipmap.bg_default_image);
                mTextView[0].setText(data.getHomeDataBeans().get(0).getTitle());
                mTextView[1].setText(data.getHomeDataBeans().get(1).getTitle());
                mTextView[2].setText(data.getHomeDataBeans().get(2).getTitle());
                mFocusHighlightFrameLayouts[0].setVisibility(View.VISIBLE);
                mFocusHighlightFrameLayouts[1].setVisibility(View.VISIBLE);
                mFocusHighlightFrameLayouts[2].setVisibility(View.VISIBLE);
                mFocusHighlightFrameLayouts[3].setVisibility(View.GONE);

            } else { //四个以及四个以上
                imageService.setImage(mImageView[0],data.getHomeDataBeans().get(0).getImagemid(), R.mipmap.bg_default_image);
                imageService.setImage(mImageView[1],data.getHomeDataBeans().get(1).getImagemid(), R.mipmap.bg_default_image);
                imageService.setImage(mImageView[2],data.getHomeDataBeans().get(2).getImagemid(), R.mipmap.bg_default_image);
                imageService.setImage(mImageView[3],data.getHomeDataBeans().get(3).getImagemid(), R.mipmap.bg_default_image);
                mTextView[0].setText(data.getHomeDataBeans().get(0).getTitle());
                mTextView[1].setText(data.getHomeDataBeans().get(1).getTitle());
                mTextView[2].setText(data.getHomeDataBeans().get(2).getTitle());
                mTextView[3].setText(data.getHomeDataBeans().get(3).getTitle());
                mFocusHighlightFrameLayouts[0].setVisibility(View.VISIBLE);
                mFocusHighlightFrameLayouts[1].setVisibility(View.VISIBLE);
                mFocusHighlightFrameLayouts[2].setVisibility(View.VISIBLE);
                mFocusHighlightFrameLayouts[3].setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Row with four fixed picture tiles and a carousel, all fed from one list of TvPictureBean and
     * sorted by each bean's type code.
     */
    class BannerViewHolder extends RecyclerViewHolder<MainPageModel> {
        /**
         * A field initializer runs after super(parent, layoutid) returns and before the
         * constructor body, so it can already use itemView. The other three pictures are looked up
         * in the body instead.
         */
        ImageView mLiqiang = (ImageView) itemView.findViewById(R.id.fhf_liqiang).findViewById(R.id.iv_picture);
        ImageView mTeacher;
        ImageView mK12;
        ImageView mBaby;
        Banner banner;

        public BannerViewHolder(ViewGroup parent, @LayoutRes int layoutid) {
            super(parent, layoutid);
            // Each tile is a container. Its iv_picture child is kept, and the click listener goes
            // on the container itself.
            itemView.findViewById(R.id.fhf_liqiang).setOnClickListener(this);
            mTeacher = (ImageView) itemView.findViewById(R.id.fhf_teacher).findViewById(R.id.iv_picture);
            itemView.findViewById(R.id.fhf_teacher).setOnClickListener(this);
            mK12 = (ImageView) itemView.findViewById(R.id.fhf_k12).findViewById(R.id.iv_picture);
            itemView.findViewById(R.id.fhf_k12).setOnClickListener(this);
            mBaby = (ImageView) itemView.findViewById(R.id.fhf_early_education).findViewById(R.id.iv_picture);
            itemView.findViewById(R.id.fhf_early_education).setOnClickListener(this);
            banner = itemView.findViewById(R.id.banner);
        }

        /**
         * Walks the beans once, in list order. Type codes 1 to 4 each set one fixed tile, type 5
         * adds its URL to the carousel list, and any other code is skipped.
         */
        @Override
        public void setData(MainPageModel data) {
            List<TvPictureBean> slideBeans = data.getTvPictureBeans();
            // The list is built fresh on each bind, so the carousel shows only this entry's type-5
            // URLs. When there are none, an empty list is passed.
            List<String> imageurl = new ArrayList<>();
            for (int i = 0; i < slideBeans.size(); i++) {
                switch (slideBeans.get(i).getType()) {
                    case 1://理强高中版
                        // If two beans carry the same code, the tile is set twice and the later
                        // bean's call comes last. A fixed tile whose code does not appear is not
                        // touched and keeps its earlier image.
                        imageService.setImage(mLiqiang,slideBeans.get(i).getImgurl(), R.mipmap.bg_default_image);
                        break;
                    case 2://名师课程
                        imageService.setImage(mTeacher,slideBeans.get(i).getImgurl(), R.mipmap.bg_default_image);
                        break;
                    case 3: //K12课程
                        imageService.setImage(mK12,slideBeans.get(i).getImgurl(), R.mipmap.bg_default_image);
                        break;
                    case 4://早教课程
                        imageService.setImage(mBaby,slideBeans.get(i).getImgurl(), R.mipmap.bg_default_image);
                        break;
                    case 5:
                        imageurl.add(slideBeans.get(i).getImgurl());
                        break;
                    default:
                        break;
                }
            }
            // The images and the loader are both handed over before start(), and a new loader
            // object is made on every bind.
            banner.setImages(imageurl);
            banner.setImageLoader(new ImageLoaderSample() {
                @Override
                public void displayImage(Context context, String path, ImageView imageView) {
                    // Carousel images go through the two-argument setImage, without the default
                    // mipmap that the fixed tiles pass.
                    imageService.setImage(imageView,path);
                }
            });
            banner.start();
        }
    }
    /**
     * History row with up to three recent records, plus a fourth frame that only takes clicks. The
     * first three frames also scale on focus through onFocusChange.
     */
    class WatchHistoryHolder extends RecyclerViewHolder<MainPageModel> implements View.OnFocusChangeListener{
        /**
         * The picture array holds three views, while the name and count arrays have room for four.
         * The constructor fills indices 0 to 2 of each array.
         */
        private ImageView[] mImageView = new ImageView[3];
        private TextView[] mTextViewName = new TextView[4];
        private TextView[] mTextViewCount = new TextView[4];
        /**
         * Set in a field initializer, which runs after super(...) returns, so itemView is
         * available. Frames two to four are looked up in the body.
         */
        private FrameLayout one = itemView.findViewById(R.id.one_his);
        private FrameLayout two;
        private FrameLayout three;
        private FrameLayout four;
        public WatchHistoryHolder(ViewGroup parent, @LayoutRes int layoutid) {
            super(parent, layoutid);
            one.setOnFocusChangeListener(this);
            one.setOnClickListener(this);
            two = itemView.findViewById(R.id.two_his);
            two.setOnFocusChangeListener(this);
            two.setOnClickListener(this);
            three = itemView.findViewById(R.id.three_his);
            three.setOnFocusChangeListener(this);
            three.setOnClickListener(this);
            // The fourth frame gets a click listener but no focus listener, so it does not scale,
            // and no child views are looked up inside it.
            four = findViewById(R.id.four_his);
            four.setOnClickListener(this);


            // Lookups are done inside each frame because the frames share child ids.
            mImageView[0] = one.findViewById(R.id.iv_picture);
            mImageView[1] = two.findViewById(R.id.iv_picture);
            mImageView[2] = three.findViewById(R.id.iv_picture);

            mTextViewName[0] = one.findViewById(R.id.tv_name);
            mTextViewName[1] = two.findViewById(R.id.tv_name);
            mTextViewName[2] = three.findViewById(R.id.tv_name);

            mTextViewCount[0] = one.findViewById(R.id.tv_count);
            mTextViewCount[1] = two.findViewById(R.id.tv_count);
            mTextViewCount[2] = three.findViewById(R.id.tv_count);

        }

        /**
         * Chooses the layout by record count. One record shows frame one. Two records show frames
         * one and two and hide the third name view. Any other count shows three frames filled from
         * the first three records, so with five records, records 0 to 2 appear and records 3 and 4
         * are left out.
         */
        @Override
        public void setData(MainPageModel data) {
            int size = data.getHistoryRecord().size();
            {
                if (size == 1) { //1个
                    one.setVisibility(View.VISIBLE);
                    three.setVisibility(View.GONE);
                    two.setVisibility(View.GONE);
                    imageService.setImage(mImageView[0], data.getHistoryRecord().get(0).getUrl(), R.mipmap.bg_default_image);
                    mTextViewName[0].setText(data.getHistoryRecord().get(0).getVideoName());
                    // The record's duration is multiplied by 1000 before Utils.timeFormat, so a
                    // stored 90 is passed as 90000. The formatted text follows the fixed prefix.
                    mTextViewCount[0].setText("已观看" + Utils.timeFormat(data.getHistoryRecord().get(0).getDuration() * 1000));
                } else if (size == 2) {
                    one.setVisibility(View.VISIBLE);
                    two.setVisibility(View.VISIBLE);
                    three.setVisibility(View.GONE);
                    mTextViewName[2].setVisibility(View.GONE);
                    imageService.setImage(mImageView[0], data.getHistoryRecord().get(0).getUrl(), R.mipmap.bg_default_image);
                    imageService.setImage(mImageView[1], data.getHistoryRecord().get(1).getUrl(), R.mipmap.bg_default_image);
                    mTextViewName[0].setText(data.getHistoryRecord().get(0).getVideoName());
                    mTextViewName[1].setText(data.getHistoryRecord().get(1).getVideoName());
                    mTextViewCount[0].setText("已观看" + Utils.timeFormat(data.getHistoryRecord().get(0).getDuration() * 1000));
                    mTextViewCount[1].setText("已观看" + Utils.timeFormat(data.getHistoryRecord().get(1).getDuration() * 1000));
                } else { //三个
                    one.setVisibility(View.VISIBLE);
                    two.setVisibility(View.VISIBLE);
                    three.setVisibility(View.VISIBLE);
                    // The two-item case hid the third name view; it shows again.
                    mTextViewName[2].setVisibility(View.VISIBLE);
                    imageService.setImage(mImageView[0], data.getHistoryRecord().get(0).getUrl(), R.mipmap.bg_default_image);
                    imageService.setImage(mImageView[1], data.getHistoryRecord().get(1).getUrl(), R.mipmap.bg_default_image);
                    imageService.setImage(mImageView[2], data.getHistoryRecord().get(2).getUrl(), R.mipmap.bg_default_image);
                    mTextViewName[0].setText(data.getHistoryRecord().get(0).getVideoName());
                    mTextViewName[1].setText(data.getHistoryRecord().get(1).getVideoName());
                    mTextViewName[2].setText(data.getHistoryRecord().get(2).getVideoName());
                    mTextViewCount[0].setText("已观看" + Utils.timeFormat(data.getHistoryRecord().get(0).getDuration() * 1000));
                    mTextViewCount[1].setText("已观看" + Utils.timeFormat(data.getHistoryRecord().get(1).getDuration() * 1000));
                    mTextViewCount[2].setText("已观看" + Utils.timeFormat(data.getHistoryRecord().get(2).getDuration() * 1000));
                }

            }

        }

        /**
         * Frames one to three share this listener, so v is whichever frame changed focus. It grows
         * to 1.07 on both axes when focused and returns to 1 when focus is lost, with 300 as the
         * last argument in both calls.
         */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                AnimUtil.scaleAnim(v, 1.07f, 1.07f, 300);
            } else {
                AnimUtil.scaleAnim(v, 1, 1, 300);
            }
        }
    }
    private class TitleViewHolder extends RecyclerViewHolder<MainPageModel> {
        /**
         * Looked up in a field initializer, which runs once super(parent, layoutid) has returned.
         */
        private TextView mTvTitle = (TextView) findViewById(R.id.tv_title);

        public TitleViewHolder(ViewGroup parent, @LayoutRes int layoutid) {
            super(parent, layoutid);
        }

        @Override
        public void setData(MainPageModel data) {
            mTvTitle.setText(data.getTitle());
        }

    }
    /**
     * Header row with a login button or user panel, a VIP end date, action buttons and a clock.
     * Every view is looked up in a field initializer after super(...) returns, except the clock
     * view, which is found in the constructor body.
     */
    class TopHolder extends RecyclerViewHolder<MainPageModel> {
        Button btn_nologin = (Button) findViewById(R.id.btn_nologin);
        RelativeLayout rl_has_login = (RelativeLayout) findViewById(R.id.rl_has_login);
        ImageView iv_user_head = (ImageView) findViewById(R.id.iv_user_head);
        TextView tv_username = (TextView) findViewById(R.id.tv_username);
        TextView tv_deadline = (TextView) findViewById(R.id.tv_deadline);
        TextView time;
        Button btn_watch_history = (Button) findViewById(R.id.btn_watch_history);
        Button btn_search = (Button) findViewById(R.id.btn_search);
        Button btn_collect_record = (Button) findViewById(R.id.btn_collect_record);
        public TopHolder(ViewGroup parent, @LayoutRes int layoutid) {
            super(parent, layoutid);
            btn_search.setOnClickListener(this);
            btn_collect_record.setOnClickListener(this);
            btn_nologin.setOnClickListener(this);
            rl_has_login.setOnClickListener(this);
            btn_watch_history.setOnClickListener(this);
            time = (TextView) findViewById(R.id.tv_time);

        }

        /**
         * Reads nothing from data. Each bind takes the user map and the login state from
         * AppComponent's user service, and the current time from Utils.
         */
        @Override
        public void setData(MainPageModel data) {

            // The map is fetched and cast before the login check, but its keys are only read in
            // the logged-in branch.
            HashMap<String, String> userbean = (HashMap<String, String>) AppComponent.getInstance().getUserService().get();
            if (AppComponent.getInstance().getUserService().isLogin()) {
                btn_nologin.setVisibility(View.GONE);
                rl_has_login.setVisibility(View.VISIBLE);
                // The headimgurl and account values are read from the map by key. The head image
                // goes through setCircleImage with the icon_head mipmap as the third argument.
                imageService.setCircleImage(iv_user_head,userbean.get("headimgurl"), R.mipmap.icon_head);
                tv_username.setText(userbean.get("account"));
                btn_watch_history.setVisibility(View.VISIBLE);
                btn_search.setVisibility(View.VISIBLE);
                // Only the exact string "2" under vipstate shows the deadline. Because equals is
                // called on the literal, a missing key gives false and hides the deadline instead
                // of throwing.
                if ("2".equals(AppComponent.getInstance().getUserService().get().get("vipstate"))) {
                    tv_deadline.setText(AppComponent.getInstance().getUserService().get().get("vipendtime"));
                    tv_deadline.setVisibility(View.VISIBLE);
                } else {
                    tv_deadline.setVisibility(View.GONE);
                }
            } else {
                // When logged out, the login button replaces the user panel and watch history is
                // hidden. Search stays visible in both states.
                btn_nologin.setVisibility(View.VISIBLE);
                rl_has_login.setVisibility(View.GONE);
                btn_watch_history.setVisibility(View.GONE);
                btn_search.setVisibility(View.VISIBLE);

            }
            // The clock text is set only here, so it shows the time of the last bind and does not
            // change until the row is bound again.
            time.setText(Utils.getNowTime());
        }
    }
}
