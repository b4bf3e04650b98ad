/*
 * Binds watch-history records to grid cards. Each holder inflates the card layout, registers
 * itself as the click listener and scales its card up on focus and back on blur. It then shows the
 * record's picture, name and watched time.
 */
package com.pridelio.tv.personal.view.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelio.saas.base.BaseAdapter;
import com.pridelio.tv.R;
import com.pridelio.tv.common.Utils;
import com.pridelio.tv.db.entity.RecordEntity;
import com.pridelio.widget.leanback.utils.AnimUtil;

public class WatchHistoryAdapter extends BaseAdapter<RecordEntity> {

    public WatchHistoryAdapter(Context context) {
       super(context);

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean refresh) {
        return new WatchHistoryHolder(parent, R.layout.layout_item_normal_nofoucs);
    }

    class WatchHistoryHolder extends RecyclerViewHolder<RecordEntity> {
        private ImageView iv_picture;
        private TextView tv_name;
        private TextView tv_count;

        public WatchHistoryHolder(ViewGroup parent, @LayoutRes int layoutid) {
            super(parent, layoutid);
            itemView.setOnClickListener(this);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // Grows the focused card to 1.1 times its size and returns it to 1 on
                        // blur, with 300 as the animation length passed to AnimUtil.
                        AnimUtil.scaleAnim(v, 1.1f, 1.1f, 300);
                    } else {
                        AnimUtil.scaleAnim(v, 1f, 1f, 300);
                    }
                }
            });
            iv_picture = itemView.findViewById(R.id.iv_picture);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_count = itemView.findViewById(R.id.tv_count);
        }

        @Override
        public void setData(RecordEntity data) {
            imageService.setImage(iv_picture, data.getUrl(), R.mipmap.bg_default_image);
            tv_name.setText(data.getVideoName());
            // The duration is multiplied by 1000 before timeFormat and cut to a long only after
            // scaling, so 90.5 becomes 90500; the text reads "Watched" followed by the formatted
            // time.
            tv_count.setText("已观看" + Utils.timeFormat((long) (data.getDuration() * 1000)));
        }
    }
}
