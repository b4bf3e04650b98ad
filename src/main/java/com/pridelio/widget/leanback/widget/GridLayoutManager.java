package com.pridelio.widget.leanback.widget;

/**
 * The layout of a BaseGridView set in code: one item across, in the orientation given.
 */
public class GridLayoutManager extends android.support.v7.widget.GridLayoutManager {

    public GridLayoutManager(BaseGridView gridView) {
        super(gridView.getContext(), 1);
    }
}
