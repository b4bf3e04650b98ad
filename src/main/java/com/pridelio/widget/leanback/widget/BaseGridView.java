package com.pridelio.widget.leanback.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

/**
 * A RecyclerView for the D-pad: a key listener may take keys before the grid moves focus, and a
 * listener is told the selected child when focus moves to a child at another adapter position than
 * the selected one, and after a layout that changed the selected position (the first item once
 * there are items, the last one once fewer remain) or replaced the items. Focus that comes to the
 * grid goes on to its selected child, also once its children are laid out. Items replaced while
 * the window lays out (by another grid's listener) are laid out in the next frame.
 */
public abstract class BaseGridView extends RecyclerView {

    /**
     * Sees each key event first; returning true consumes it.
     */
    public interface OnKeyInterceptListener {
        boolean onInterceptKeyEvent(KeyEvent event);
    }

    private OnKeyInterceptListener mOnKeyInterceptListener;
    private OnChildSelectedListener mOnChildSelectedListener;
    private int mSelectedPosition = NO_POSITION;
    private boolean mItemsReplaced;
    /**
     * Only onChanged is handled, so notifyDataSetChanged marks the items replaced. Range
     * notifications do not.
     */
    private final AdapterDataObserver mItemsObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            mItemsReplaced = true;
            if (isInLayout()) {
                // The window's layout may pass this grid by and drop its request.
                post(new Runnable() {
                    @Override
                    public void run() {
                        requestLayout();
                    }
                });
            }
        }
    };

    public BaseGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The grid is focusable itself so it can hold focus while empty. FOCUS_AFTER_DESCENDANTS
        // lets a child take focus first when one can.
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    public void setOnKeyInterceptListener(OnKeyInterceptListener listener) {
        mOnKeyInterceptListener = listener;
    }

    public void setOnChildSelectedListener(OnChildSelectedListener listener) {
        mOnChildSelectedListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves to the new adapter, so an old adapter can no longer mark items
        // replaced.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(mItemsObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mItemsObserver);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The listener sees key down and key up alike, before focus moves.
        if (mOnKeyInterceptListener != null && mOnKeyInterceptListener.onInterceptKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int position = getChildAdapterPosition(child);
        // Only a change of position is reported; focus coming back to the selected child says
        // nothing. A child no longer in the adapter has NO_POSITION and is ignored.
        if (position != NO_POSITION && position != mSelectedPosition) {
            mSelectedPosition = position;
            if (mOnChildSelectedListener != null) {
                mOnChildSelectedListener.onChildSelected(this, child, position, getChildItemId(child));
            }
        }
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // The selected child gets focus ahead of RecyclerView's own choice, so focus returns where
        // it left. When that child is not laid out, the default search runs.
        ViewHolder selected = findViewHolderForAdapterPosition(mSelectedPosition);
        if (selected != null && selected.itemView.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        // The selection is clamped into the items: NO_POSITION becomes 0, and with 5 items a
        // selection of 7 becomes 4. With no items it stays NO_POSITION.
        int position = count == 0 ? NO_POSITION : Math.min(Math.max(mSelectedPosition, 0), count - 1);
        ViewHolder selected = findViewHolderForAdapterPosition(position);
        // The selection is reported only once its child is laid out. Until then mItemsReplaced
        // stays set for a later layout.
        if (selected != null && (position != mSelectedPosition || mItemsReplaced)) {
            mItemsReplaced = false;
            mSelectedPosition = position;
            if (mOnChildSelectedListener != null) {
                mOnChildSelectedListener.onChildSelected(this, selected.itemView, position, selected.getItemId());
            }
        }
        // While the grid itself holds focus, focus passes to the selected child once children
        // exist, so focus that came before the items lands on one.
        if (isFocused() && getChildCount() > 0) {
            onRequestFocusInDescendants(FOCUS_DOWN, null);
        }
    }

    /**
     * The adapter position of the child that has focus, or NO_POSITION.
     */
    protected int getFocusedPosition() {
        // getFocusedChild is the direct child that holds focus, so a focused view inside an item
        // still gives that item's position.
        View focused = getFocusedChild();
        return focused == null ? NO_POSITION : getChildAdapterPosition(focused);
    }
}
