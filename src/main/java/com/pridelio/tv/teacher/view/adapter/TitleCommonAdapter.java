/*
 * Binds TitleBean titles into a list where a title gets a highlighted background when its bean is
 * flagged selected, and a transparent one otherwise. Focus changes on each title's text view are
 * forwarded, with the holder's layout position, to an optional OnItemSelectListener. The selection
 * flag is only read here. Changing which title looks selected means updating the beans and
 * rebinding.
 */
package com.pridelio.tv.teacher.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridelio.saas.base.BaseAdapter;
import com.pridelio.tv.R;
import com.pridelio.tv.teacher.model.TitleBean;

public class TitleCommonAdapter extends BaseAdapter<TitleBean> {

    /**
     * Null by default, in which case focus changes are simply dropped.
     */
    public OnItemSelectListener mOnItemSelectListener;
    public TitleCommonAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new ViewHolder(parent, R.layout.item_home_test);
    }

    class ViewHolder extends  RecyclerViewHolder<TitleBean> implements View.OnFocusChangeListener {
        private TextView mTextView ;
        public ViewHolder(ViewGroup parent, int layoutid) {
            super(parent, layoutid);
            mTextView = (TextView)findViewById(R.id.tv_title);
            // The listener is on the text view, not itemView, so focus must land on tv_title for
            // callbacks to fire.
            mTextView.setOnFocusChangeListener(this);
        }

        @Override
        public void setData(TitleBean data) {
            mTextView.setText(data.getTitle());
            if (data.isSelect()){
                mTextView.setBackgroundResource(R.drawable.home_user_login_normal);
            }else {
                // Holders are recycled, so the unselected branch must clear any highlight a
                // previous binding left behind.
                mTextView.setBackgroundResource(R.color.transparent);
            }

        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (mOnItemSelectListener != null) {
                // This fires on both gaining and losing focus; the listener tells them apart by
                // hasFocus.
                mOnItemSelectListener.onItemSelect(v, hasFocus, getLayoutPosition());
            }
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mOnItemSelectListener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(View v, boolean hasFocus, int position);
    }
}
