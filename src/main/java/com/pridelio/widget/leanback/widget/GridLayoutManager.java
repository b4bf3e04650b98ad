package com.pridelio.widget.leanback.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.FocusFinder;
import android.view.View;

/**
 * The layout of a BaseGridView set in code: one item across, in the orientation given. A focus
 * move that finds nothing among the laid-out items lays out the next ones in its direction and
 * goes to the nearest focusable there, past items that hold none; the grid scrolls at once to
 * show the newly focused child, before a layout can drop it.
 */
public class GridLayoutManager extends android.support.v7.widget.GridLayoutManager {

    private final BaseGridView mGridView;

    public GridLayoutManager(BaseGridView gridView) {
        // One span: a single item across, as the class comment says.
        super(gridView.getContext(), 1);
        mGridView = gridView;
    }

    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The superclass lays out the next items in the focus direction, so the search below can
        // see them.
        View laidOut = super.onFocusSearchFailed(focused, direction, recycler, state);
        // Searching the whole grid, not just the neighbour, reaches the nearest focusable past
        // items that hold none.
        View next = FocusFinder.getInstance().findNextFocus(mGridView, focused, direction);
        return next != null ? next : laidOut;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        // immediate is forced to true so the scroll happens now, before a later layout can recycle
        // the focused child.
        return super.requestChildRectangleOnScreen(parent, child, rect, true, focusedChildVisible);
    }
}
