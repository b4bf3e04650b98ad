/*
 * Calls onLoadMore with a rising page number when a scroll leaves the adapter's last item lying
 * exactly against the list's far edge, provided the adapter holds at least ten items. Each
 * onScrolled call takes the last attached child and compares its right edge for a horizontal
 * LinearLayoutManager, or its bottom edge for any other manager, with the list's size minus
 * padding. Subclasses supply onLoadMore, and the page counter starts at 1 and is never reset here.
 */
package com.pridelio.widget.highlightview;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = EndlessRecyclerOnScrollListener.class.getSimpleName();

    private RecyclerView.LayoutManager mLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    int visibleItemCount;
    int totalItemCount;
    int pastVisiblesItems;
    int lastCompletelyVisibleItemPosition;

    private int previousTotal = 0;
    private boolean loading = true;

    // The current offset index of data you have loaded
    private int currentPage = 1;

    public EndlessRecyclerOnScrollListener(RecyclerView.LayoutManager mGridLayoutManager) {
        this.mLayoutManager = mGridLayoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLayoutManager.getItemCount();
        Log.v("TV", "" + totalItemCount);
        Log.v("TV", "" + mLayoutManager.getChildCount());
        // The list's child count picks the last attached child; the null checks below cover the
        // case where there is none.
        View lastChildView = mLayoutManager.getChildAt(visibleItemCount - 1);
        // GridLayoutManager extends LinearLayoutManager, so horizontal grids take this branch too;
        // every other manager, staggered grids included, is measured vertically.
        if (mLayoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) mLayoutManager).getOrientation() == RecyclerView.HORIZONTAL) {
            if (null != lastChildView) {
                int lastChildRight = lastChildView.getRight();
                // The child's right edge is in the list's own coordinates, so the list's width is
                // compared, not its right edge in the parent.
                int recyclerRight = recyclerView.getWidth() - recyclerView.getPaddingRight();
                int lastPosition = mLayoutManager.getPosition(lastChildView);
                // All three must hold: the edges match to the pixel, the child is at adapter
                // position totalItemCount - 1, and there are at least ten items, so a list of nine
                // never loads more.
                if (lastChildRight == recyclerRight && lastPosition == totalItemCount - 1 && totalItemCount>=10) {
                    Log.v("tv", "滑动到最后了");
                    Log.v("tv", "" + currentPage);
                    currentPage++;
                    onLoadMore(currentPage);
                    loading = true;
                }
            }
        } else {
            if (null != lastChildView) {
                int lastChildBottom = lastChildView.getBottom();
                int recyclerBottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
                int lastPosition = mLayoutManager.getPosition(lastChildView);

                // With height 1920 and bottom padding 20, a last item whose bottom sits at 1900
                // triggers a load.
                if (lastChildBottom == recyclerBottom && lastPosition == totalItemCount - 1 && totalItemCount>=10) {
                    Log.v("tv", "滑动到最后了");
                    Log.v("tv", "" + currentPage);
                    // currentPage starts at 1, so the first load asks for page 2.
                    currentPage++;
                    onLoadMore(currentPage);
                    loading = true;
                }
            }
        }
    }


    public abstract void onLoadMore(int currentPage);
}
