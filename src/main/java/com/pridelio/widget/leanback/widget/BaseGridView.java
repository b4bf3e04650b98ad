package com.pridelio.widget.leanback.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

/**
 * A RecyclerView for the D-pad: a key listener may take keys before the grid moves focus, and a
 * listener is told when focus moves to a child at another position than the selected one. Focus
 * that comes to the grid goes on to its selected child, also once its children are laid out.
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

    public BaseGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mOnKeyInterceptListener != null && mOnKeyInterceptListener.onInterceptKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int position = getChildAdapterPosition(child);
        if (position != mSelectedPosition) {
            mSelectedPosition = position;
            if (mOnChildSelectedListener != null) {
                mOnChildSelectedListener.onChildSelected(this, child, position, getChildItemId(child));
            }
        }
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        ViewHolder selected = findViewHolderForAdapterPosition(mSelectedPosition);
        if (selected != null && selected.itemView.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (isFocused() && getChildCount() > 0) {
            onRequestFocusInDescendants(FOCUS_DOWN, null);
        }
    }

    /**
     * The adapter position of the child that has focus, or NO_POSITION.
     */
    protected int getFocusedPosition() {
        View focused = getFocusedChild();
        return focused == null ? NO_POSITION : getChildAdapterPosition(focused);
    }
}
