package com.pridelio.widget.leanback.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

/**
 * A RecyclerView for the D-pad: a key listener may take keys before the grid moves focus, and a
 * listener is told which child is selected as focus moves.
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
        if (mOnChildSelectedListener != null) {
            mOnChildSelectedListener.onChildSelected(this, child, getChildAdapterPosition(child), getChildItemId(child));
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
