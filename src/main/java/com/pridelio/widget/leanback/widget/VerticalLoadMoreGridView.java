package com.pridelio.widget.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A grid of android:numColumns columns that scrolls down and asks its listener for the next page
 * once, until notifyMoreLoaded says that page has been asked for.
 */
public class VerticalLoadMoreGridView extends BaseGridView {
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mLoading;

    public VerticalLoadMoreGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attrs is null when the grid is built in code; a missing numColumns attribute also gives
        // one column.
        int numColumns = attrs == null ? 1 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "numColumns", 1);
        setLayoutManager(new android.support.v7.widget.GridLayoutManager(context, numColumns));
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void loadMoreData() {
        // While a page is pending, further calls do nothing, so each page is asked for once. A
        // null listener leaves mLoading unset.
        if (!mLoading && mLoadMoreListener != null) {
            mLoading = true;
            mLoadMoreListener.showMsgLoading();
            mLoadMoreListener.loadMore();
        }
    }

    public void notifyMoreLoaded() {
        // Must be called after each page, or no further page is ever asked for.
        mLoading = false;
    }

    private int getNumColumns() {
        // Any other layout manager counts as a single column.
        return getLayoutManager() instanceof android.support.v7.widget.GridLayoutManager
                ? ((android.support.v7.widget.GridLayoutManager) getLayoutManager()).getSpanCount() : 1;
    }

    /**
     * Whether the item at position is in the grid's last row.
     */
    public boolean isFocusOnBottomRow(View focus, int position) {
        // Integer division gives the row: with 3 columns and 7 items the last row is 6/3 = 2,
        // which holds position 6 only. With no items, (0-1)/3 is 0, so row 0 counts as last.
        return getAdapter() != null && position / getNumColumns() == (getAdapter().getItemCount() - 1) / getNumColumns();
    }

    public boolean isFocusOnLeftmostColumn() {
        int position = getFocusedPosition();
        return position != NO_POSITION && position % getNumColumns() == 0;
    }
}
