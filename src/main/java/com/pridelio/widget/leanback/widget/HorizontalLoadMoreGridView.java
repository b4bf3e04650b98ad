package com.pridelio.widget.leanback.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A one-row strip that scrolls across; LEFT on its first item and RIGHT on its last keep focus there.
 */
public class HorizontalLoadMoreGridView extends BaseGridView {

    public HorizontalLoadMoreGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        boolean across = direction == FOCUS_LEFT || direction == FOCUS_RIGHT;
        // Only LEFT and RIGHT are held: no result, or a view outside the strip's items, keeps
        // focus where it is. UP and DOWN may still leave the strip.
        return across && (next == null || findContainingItemView(next) == null) ? focused : next;
    }

    /**
     * The strip has one row, so focus on any child is on its top row.
     */
    public boolean isFocusOnTopRow() {
        return getFocusedPosition() != NO_POSITION;
    }

    /**
     * With one row, any focused child is also on the bottom row; NO_POSITION means no child has
     * focus.
     */
    public boolean isFocusOnBottomRow() {
        return getFocusedPosition() != NO_POSITION;
    }
}
