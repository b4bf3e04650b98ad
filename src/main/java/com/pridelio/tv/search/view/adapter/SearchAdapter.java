/*
 * Binds each SearchVideosBean to one card of layout_item_big_nofoucs: its picture, its name and
 * its lesson count, with the card's tag label hidden. Each card makes its holder its click
 * listener and scales up to 1.1 while it has focus.
 */
package com.pridelio.tv.search.view.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelio.saas.base.BaseAdapter;
import com.pridelio.tv.R;
import com.pridelio.tv.video.watchrecord.model.SearchVideosBean;
import com.pridelio.widget.leanback.utils.AnimUtil;

/**
 * Grid adapter for the courses search finds, on the big card layout.
 */
public class SearchAdapter extends BaseAdapter<SearchVideosBean> {
    public SearchAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Every view type gets the same card, so viewType and isItem make no difference here.
        return new DataHolder(parent, R.layout.layout_item_big_nofoucs);
    }

    class DataHolder extends BaseAdapter.RecyclerViewHolder<SearchVideosBean> implements View.OnFocusChangeListener {
        private ImageView mImageView;
        private TextView mName, mCount;

        public DataHolder(ViewGroup parent, @LayoutRes int layoutid) {
            super(parent, layoutid);
            itemView.setOnFocusChangeListener(this);
            itemView.setOnClickListener(this);
            mImageView = (ImageView) findViewById(R.id.iv_picture);
            mName = (TextView) findViewById(R.id.tv_name);
            mCount = (TextView) findViewById(R.id.tv_course_count);
            // The tag label of the shared card layout is hidden once, when the holder is made, and
            // no later binding shows it again.
            findViewById(R.id.tv_tag).setVisibility(View.GONE);
        }

        @Override
        public void setData(SearchVideosBean data) {
            // bg_default_image is passed to the image service along with the appimgurl2 link as
            // the default picture.
            imageService.setImage(mImageView, data.getAppimgurl2(), R.mipmap.bg_default_image);
            mName.setText(data.getName());
            // The label is the lesson-count prefix followed by videocount, which is a string and
            // appears as the server sent it.
            mCount.setText("课时：" + data.getVideocount());
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // The scale animates over 300 ms to 1.1 on focus and back to 1.0 when focus
                // leaves. The return keeps the two from both starting.
                AnimUtil.scaleAnim(v, 1.1f, 1.1f, 300);
                return;
            }
            AnimUtil.scaleAnim(v, 1.0f, 1.0f, 300);
        }
    }
}
