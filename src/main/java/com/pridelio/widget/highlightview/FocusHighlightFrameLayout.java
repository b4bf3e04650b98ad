/*
 * Frame layout that reacts to its own focus: on gaining it, it moves to the front of its parent
 * and plays a zoom-in animation; on losing it, it plays zoom-out; and an optional mLight view is
 * shown or hidden to match. An optional foreground drawable from the foregroundDrawable attribute
 * is drawn over the children and follows the layout's drawable state. Each focus change is handled
 * internally first, then passed to a FocusListenerCallback, and last to the listener given through
 * setOnFocusChangeListener. ZOrderMgr serves as that callback for a group of layouts and restacks
 * them when none holds focus.
 */
package com.pridelio.widget.highlightview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.pridelio.basetv.R;

public class FocusHighlightFrameLayout extends FrameLayout {

    private static final String TAG = "FocusHighlightFrameLayout";

    private Drawable mForegroundDrawable;
    private Rect mCacheBounds = new Rect();
    private int mFlag;

    private FocusListenerCallback mFocusCallback;
    private OnFocusChangeListener mChildOnFocusChangeListener;
    public View mLight;
    private boolean isChange=true;

    public FocusHighlightFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The internal listener goes to the superclass directly, because the override below only
        // stores listeners; field initializers have already run at this point, so
        // mFocusChangeListener is not null.
        super.setOnFocusChangeListener(mFocusChangeListener);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FocusHighlightFrameLayout);
        // Left null when the attribute is absent, in which case no foreground is drawn.
        mForegroundDrawable = a.getDrawable(R.styleable.FocusHighlightFrameLayout_foregroundDrawable);
        a.recycle();
    }

    public FocusHighlightFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // Stored and called by the internal listener after its own work, so the zoom and highlight
        // keep running.
        mChildOnFocusChangeListener = l;
    }
    public void setFocusCallback(FocusListenerCallback callback) {
        mFocusCallback = callback;
    }
    public int getFlag() {
        return mFlag;
    }
    public void setFlag(int flag) {
        mFlag = flag;
    }
    protected OnFocusChangeListener mFocusChangeListener = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // With isChange false the layout neither moves to the front nor animates, but
                // mLight and both callbacks still update.
                if(isChange) {
                    v.bringToFront();
                    v.startAnimation(mZoomIn);
                }
                if (null != mLight) {
                    mLight.setVisibility(View.VISIBLE);
                }

            } else {
               if(isChange) {
                   v.startAnimation(mZoomOut);
               }
                if (null != mLight) {
                    // INVISIBLE keeps the highlight's space in the layout, so hiding it causes no
                    // relayout.
                    mLight.setVisibility(View.INVISIBLE);
                }
            }

            if (mFocusCallback != null) {
                // The listener is installed on this layout itself, so v can be cast back.
                mFocusCallback.isFocused((FocusHighlightFrameLayout) v, hasFocus);
            }

            if (mChildOnFocusChangeListener != null) {
                mChildOnFocusChangeListener.onFocusChange(v, hasFocus);
            }

        }
    };

    /**
     * Initialized after the superclass constructor has run, so getContext() already returns the
     * context.
     */
    private Animation mZoomIn = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);
    private Animation mZoomOut = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_out);

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (mForegroundDrawable != null) {
            if (mForegroundDrawable.isStateful()) {
                // Pushes states such as focused or pressed into the foreground, and invalidate
                // redraws it through dispatchDraw.
                mForegroundDrawable.setState(getDrawableState());
            }
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            int id = v.getId();

        }
    }

    /**
     * Drawn after the children, so the foreground lies over them; dispatchDraw runs even when the
     * layout has no background of its own.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mForegroundDrawable != null) {
            // The foreground is stretched over the canvas's current clip bounds.
            canvas.getClipBounds(mCacheBounds);
            mForegroundDrawable.setBounds(mCacheBounds);
            mForegroundDrawable.draw(canvas);
        }
    }

    public void setIsChange(boolean change) {
        isChange=change;
    }


    public static class ZOrderMgr implements FocusListenerCallback {

        private static final String TAG = "ZOrderMgr";
        private FocusHighlightFrameLayout[] mViewArray;
        private FocusListenerCallback mFocusCallback;

        public void setArray(FocusHighlightFrameLayout[] views) {
            // Registering replaces any callback each layout had, so this manager receives every
            // focus change in the group.
            mViewArray = views;
            for (FocusHighlightFrameLayout v : views) {
                v.setFocusCallback(this);
            }
        }

        public void setFocusCallback(FocusListenerCallback callback) {
            mFocusCallback = callback;
        }


        @Override
        public void isFocused(FocusHighlightFrameLayout view, boolean hasFocus) {
            if (!hasFocus) {
                // Only losses lead to restacking, since a layout gaining focus has already brought
                // itself to the front.
                resetZOrderIfNotFocused();
            }
            if (mFocusCallback != null) {
                // Gains and losses are both forwarded after the stacking check.
                mFocusCallback.isFocused(view, hasFocus);
            }
        }


        private void resetZOrderIfNotFocused() {
            if (mViewArray != null) {
                boolean isNoneFocus = true;
                for (FocusHighlightFrameLayout innerView : mViewArray) {
                    if (innerView.isFocused()) {
                        isNoneFocus = false;
                        break;
                    }
                }
                Log.d(TAG, "isNoneFocus=" + isNoneFocus);
                // Each layout is brought to the front in array order, so with [A, B, C] sharing a
                // parent, C ends on top.
                if (isNoneFocus) {
                    for (FocusHighlightFrameLayout view : mViewArray) {
                        view.bringToFront();
                    }
                }
            }
        }
    }

    public interface FocusListenerCallback {
        void isFocused(FocusHighlightFrameLayout v, boolean hasFocus);
    }
}
