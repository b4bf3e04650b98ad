package com.pridelio.widget.leanback.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Told when the selected (focused) child of a grid changes.
 */
public interface OnChildSelectedListener {
    /**
     * Called with the grid, its newly selected child, and that child's position and id.
     */
    void onChildSelected(ViewGroup parent, View view, int position, long id);
}
