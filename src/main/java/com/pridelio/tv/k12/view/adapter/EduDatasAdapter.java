/*
 * Shows video items as focusable cards. Each holder fills a picture, a name, a lesson count and a
 * category tag from a VideoBean, and scales its card up while it has focus. Every holder is built
 * from the same layout, whatever the view type or item flag.
 */
package com.pridelio.tv.k12.view.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelio.saas.base.BaseAdapter;
import com.pridelio.tv.R;
import com.pridelio.tv.video.watchrecord.model.VideoBean;
import com.pridelio.widget.leanback.utils.AnimUtil;

public class EduDatasAdapter extends BaseAdapter<VideoBean> {
    public EduDatasAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new DataHolder(parent, R.layout.layout_item_big_nofoucs);
    }

    class DataHolder extends BaseAdapter.RecyclerViewHolder<VideoBean> implements View.OnFocusChangeListener {

        private ImageView mImageView;
        private TextView mName;
        private TextView mCount;
        private TextView mTag;

        public DataHolder(ViewGroup parent, @LayoutRes int layoutid) {
            super(parent, layoutid);
            // The holder handles the card's focus itself. It also takes clicks on the whole card
            // through the click listener inherited from the base holder.
            itemView.setOnFocusChangeListener(this);
            itemView.setOnClickListener(this);
            mImageView = findViewById(R.id.iv_picture);
            mName = findViewById(R.id.tv_name);
            mCount = findViewById(R.id.tv_course_count);
            mTag = findViewById(R.id.tv_tag);
        }

        @Override
        public void setData(VideoBean data) {
            imageService.setImage(mImageView, data.getAppimgurl2(), R.mipmap.bg_default_image);
            mName.setText(data.getName());
            mCount.setText("课时：" + data.getVideocount());
            // With a third category the tag reads "third/second". For example, third "Algebra" and
            // second "Math" give "Algebra/Math". An empty or null third category shows the second
            // category alone.
            if(TextUtils.isEmpty(data.getThreecategory())){
                mTag.setText(data.getTwocategory());
            }else{
                mTag.setText(data.getThreecategory() + "/" + data.getTwocategory());
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focus grows the card to 1.1 times its size, and losing focus returns it to 1.0; both
            // use a duration argument of 300.
            if (hasFocus) {
                AnimUtil.scaleAnim(v, 1.1f, 1.1f, 300);
            } else {
                AnimUtil.scaleAnim(v, 1.0f, 1.0f, 300);
            }
        }
    }
}
