/*
 * Binds VideoBean items into a recycler list whose holders all use one item layout. Each holder
 * fills a picture, course name, lesson count and learner count, and scales the whole item up to
 * 1.1 when it gains focus and back to 1.0 when it loses it. Clicks are routed to the holder
 * itself, which defines no onClick, so they go through the base holder's handling.
 */
package com.pridelio.tv.teacher.view.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelio.saas.base.BaseAdapter;
import com.pridelio.tv.R;
import com.pridelio.tv.video.watchrecord.model.VideoBean;
import com.pridelio.widget.leanback.utils.AnimUtil;

public class DatasAdapter extends BaseAdapter<VideoBean> {


    public DatasAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // viewType and isItem are ignored, so every row gets the same holder and layout.
        return new DataHolder(parent, R.layout.layout_item_big_nofoucs);
    }
    class DataHolder extends RecyclerViewHolder<VideoBean> implements View.OnFocusChangeListener {
        private ImageView mImageView;
        private TextView mName,mCount,mTag;
        public DataHolder(ViewGroup parent, @LayoutRes int layoutid) {
            super(parent, layoutid);
            // The focus listener is on itemView, so the whole card scales and not just one child
            // view.
            itemView.setOnFocusChangeListener(this);
            itemView.setOnClickListener(this);
            mImageView = (ImageView)findViewById(R.id.iv_picture);
            mName =(TextView)findViewById(R.id.tv_name);
            mCount =(TextView)findViewById(R.id.tv_course_count);
            mTag =(TextView)findViewById(R.id.tv_tag);
        }

        @Override
        public void setData(VideoBean data) {
            // The mipmap resource is passed as a fallback image for the picture.
            imageService.setImage(mImageView,data.getAppimgurl2(),R.mipmap.bg_default_image);
            mName.setText(data.getSubcoursename());
            mCount.setText("课时："+data.getVideocount()+"");
            // The learner count is shown as the play count followed by a fixed suffix.
            mTag.setText(data.getPlaycount()+"人学习");
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus){
                // The return matters: without it, the item would be reset to 1.0 right after being
                // scaled up.
                AnimUtil.scaleAnim(v,1.1f,1.1f,300);
                return;
            }
            AnimUtil.scaleAnim(v,1.0f,1.0f,300);
        }
    }


}
