/*
 * Shows a list of VideoBean items as rows in a list on a TV screen. The adapter makes every row a
 * DataHolder from one layout. Each holder fills its picture and three text fields in setData. It
 * scales its row to 1.1 while the row has focus and back to 1.0 when focus leaves.
 */
package com.pridelio.tv.liqiang.view.adapter;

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
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean is_item) {
        // viewType and is_item are ignored, so every row uses the same layout.
        return new DataHolder(parent, R.layout.layout_item_big_nofoucs);
    }

    /**
     * Keeps the four child views of one row, found once in the constructor, and listens for that
     * row's focus changes.
     */
    class DataHolder extends RecyclerViewHolder<VideoBean> implements View.OnFocusChangeListener {
        private ImageView mImageView;
        private TextView mName;
        private TextView mCount;
        private TextView mTag;

        public DataHolder(ViewGroup parent, @LayoutRes int layoutid) {
            super(parent, layoutid);
            // The holder registers itself, so onFocusChange receives this row's own view and
            // animates it.
            itemView.setOnFocusChangeListener(this);
            itemView.setOnClickListener(this);
            mImageView = (ImageView) findViewById(R.id.iv_picture);
            mName = (TextView) findViewById(R.id.tv_name);
            mCount = (TextView) findViewById(R.id.tv_course_count);
            mTag = (TextView) findViewById(R.id.tv_tag);
        }

        @Override
        public void setData(VideoBean data) {
            imageService.setImage(mImageView, data.getAppimgurl3(), R.mipmap.bg_default_image);
            mName.setText(data.getName());
            mCount.setText("课时：" + data.getVideocount());
            mTag.setText(data.getPlaycount() + "人学习");
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Both branches run a scale animation with a duration argument of 300. Losing focus
            // scales back to 1.0, so a row is not left enlarged.
            if (hasFocus) {
                AnimUtil.scaleAnim(view, 1.1f, 1.1f, 300);
            } else {
                AnimUtil.scaleAnim(view, 1.0f, 1.0f, 300);
            }
        }
    }
}
