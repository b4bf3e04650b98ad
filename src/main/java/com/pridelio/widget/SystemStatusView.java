package com.pridelio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A strip as high as the status bar, painted in the toolbar colour, that stands in for the status
 * bar background when the window draws under a translucent status bar.
 */
public class SystemStatusView extends View {

    public SystemStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The platform dimen is looked up by name. Where it is missing the id is 0 and the strip
        // gets no height.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        // Width follows the parent's spec; height ignores it.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
