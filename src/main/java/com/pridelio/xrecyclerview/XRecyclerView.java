package com.pridelio.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose owner refreshes it and loads more into it; it shows its empty view in its place
 * while it has no items. It draws no refresh header or load-more footer.
 */
public class XRecyclerView extends RecyclerView {

    /**
     * Told when the list is pulled to refresh and when its end is reached.
     */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final List<View> mHeaderViews = new ArrayList<>();
    private View mEmptyView;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<View> getHeaderViews() {
        // Returns the field itself, so callers' additions change this list.
        return mHeaderViews;
    }

    public void refreshComplete() {
        // After a refresh only the empty view needs updating.
        updateEmptyView();
    }

    public void loadMoreComplete() {
        updateEmptyView();
    }

    /**
     * With no footer there is nothing to change when the last page is in.
     */
    public void setNoMore(boolean noMore) {
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        // Applied at once, so the current adapter decides which view shows.
        updateEmptyView();
    }

    public void reset() {
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (mEmptyView != null) {
            // No adapter counts as empty.
            boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
            mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            // The list and its empty view take turns; without an empty view the list's own
            // visibility is never changed.
            setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }
}
