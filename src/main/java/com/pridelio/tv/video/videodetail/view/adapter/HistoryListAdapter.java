/*
 * Turns watch-history records into focusable cards for a horizontal list. onCreateViewHolder
 * returns the same holder and layout for every viewType. setData fills each card's picture, video
 * name and watched-time label from one RecordEntity. Focus changes scale the card, and clicks are
 * routed through the holder itself.
 */
package com.pridelio.tv.video.videodetail.view.adapter;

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

public class HistoryListAdapter extends BaseAdapter<RecordEntity> {

    public HistoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Every viewType falls through to default, so history rows never vary in layout.
        switch (viewType) {
            default:
                return new VideoListViewHolder(parent, R.layout.layout_item_normal_nofoucs);
        }
    }



    class VideoListViewHolder extends RecyclerViewHolder<RecordEntity> {
        private TextView tv_name;
        private TextView tv_count;
        private ImageView iv_picture;

        public VideoListViewHolder(ViewGroup parent, @LayoutRes int layoutid) {
            super(parent, layoutid);
            // The holder registers itself as the click listener; VideoDetailAdapter's
            // WatchHistoryHolder receives these clicks as onItemClick with the card's position.
            itemView.setOnClickListener(this);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // Gaining focus grows the card to 110% over 300 ms, and losing focus
                        // scales it back to 1.0, so only the focused card stays enlarged.
                        AnimUtil.scaleAnim(v, 1.1f, 1.1f, 300);
                    } else {
                        AnimUtil.scaleAnim(v, 1f, 1f, 300);
                    }
                }
            });
            iv_picture = (ImageView) itemView.findViewById(R.id.iv_picture);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
        }

        @Override
        public void setData(RecordEntity data) {
            // The default image resource shows in place of the record's picture while it loads or
            // when the record's url gives none.
            imageService.setImage(iv_picture, data.getUrl(), R.mipmap.bg_default_image);
            tv_name.setText(data.getVideoName());
            // The stored duration is multiplied by 1000 before formatting, so a record holding 90
            // reaches Utils.timeFormat as 90000.
            tv_count.setText("已观看" +  Utils.timeFormat(data.getDuration() * 1000));
        }
    }
}
