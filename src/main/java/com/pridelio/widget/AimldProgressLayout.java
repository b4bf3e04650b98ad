/*
 * A FrameLayout that inflates its own layout into itself. setLlAppColor moves the inner
 * ll_appcolor bar sideways by setting its left margin in pixels.
 */
package com.pridelio.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class AimldProgressLayout extends FrameLayout {
    private Context mContext;
    private LayoutInflater mInflater;
    private LinearLayout mLlAppColor;

    public AimldProgressLayout(@NonNull Context context) {
        this(context, null);
    }

    public AimldProgressLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        View inflater = mInflater.inflate(R.layout.aimld_progress_layout, this, true);
        mLlAppColor = (LinearLayout) inflater.findViewById(R.id.ll_appcolor);
    }

    public void setLlAppColor(int px) {
        // The cast requires ll_appcolor's parent in the inflated layout to be a RelativeLayout;
        // any other parent type throws ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLlAppColor.getLayoutParams();
        lp.leftMargin = px;
        // Setting the params again makes the view lay out with the new margin.
        mLlAppColor.setLayoutParams(lp);
    }
}
