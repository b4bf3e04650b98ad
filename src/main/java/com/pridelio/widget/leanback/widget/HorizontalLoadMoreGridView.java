package com.pridelio.widget.leanback.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

/**
 * A one-row strip that scrolls across.
 */
public class HorizontalLoadMoreGridView extends BaseGridView {

    public HorizontalLoadMoreGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * The strip has one row, so focus on any child is on its top row.
     */
    public boolean isFocusOnTopRow() {
        return getFocusedPosition() != NO_POSITION;
    }

    public boolean isFocusOnBottomRow() {
        return getFocusedPosition() != NO_POSITION;
    }
}
