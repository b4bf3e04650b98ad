/*
 * Binds CollectBean items into list rows: each row inflates one fixed item layout, sends its
 * clicks to the holder, grows when it gains focus, and shows an image, a name and a duration from
 * the bean.
 */
package com.pridelio.tv.video.collect.view.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelio.saas.base.BaseAdapter;
import com.pridelio.tv.R;
import com.pridelio.tv.video.collect.model.CollectBean;
import com.pridelio.widget.leanback.utils.AnimUtil;

public class CollectRecordAdapter extends BaseAdapter<CollectBean> {

    public CollectRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Every row uses the same holder and layout, because viewType and isItem are ignored.
        return new CollectHolder(parent,R.layout.layout_item_normal_nofoucs);
    }

    class CollectHolder extends BaseAdapter.RecyclerViewHolder<CollectBean> {
        private ImageView iv_picture;
        private TextView tv_name;
        private TextView tv_count;

        public CollectHolder(ViewGroup viewGroup, @LayoutRes int res) {
            super(viewGroup, res);
            // Clicks go to the holder itself, whose click handling comes from the BaseAdapter
            // holder base class.
            itemView.setOnClickListener(this);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasfoucs) {
                    if (hasfoucs) {
                        // Gaining focus scales the row to 110% over 300 ms, and losing focus
                        // brings it back to 100% over the same 300 ms, so the focused tile stands
                        // out on the grid.
                        AnimUtil.scaleAnim(view, 1.1f, 1.1f, 300);
                    } else {
                        AnimUtil.scaleAnim(view, 1f, 1f, 300);
                    }
                }
            });
            iv_picture = (ImageView) itemView.findViewById(R.id.iv_picture);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
        }

        @Override
        public void setData(CollectBean data) {
            // R.mipmap.bg_default_image is passed to the image service along with the bean's image
            // URL.
            imageService.setImage(iv_picture, data.getAppimgurl(), R.mipmap.bg_default_image);
            tv_name.setText(data.getName());
            // The tv_count field shows the bean's duration value, not a count.
            tv_count.setText(data.getDuration());
        }
    }
}
