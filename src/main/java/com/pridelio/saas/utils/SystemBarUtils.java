/*
 * Adds two plain views to the window's decor view: one at the top, sized to the system status bar,
 * and one at the bottom, sized to the navigation bar. Both start hidden, and the enable methods
 * show or hide them. The tint methods set their backgrounds, so a colour only shows once its bar
 * is enabled.
 */
package com.pridelio.saas.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tints the translucent status and navigation bars with views laid behind them in the window's
 * decor view.
 */
public class SystemBarUtils {
    private final View statusBarView;
    private final View navigationBarView;

    public SystemBarUtils(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        statusBarView = addBar(decorView, "status_bar_height", Gravity.TOP);
        navigationBarView = addBar(decorView, "navigation_bar_height", Gravity.BOTTOM);
    }

    private static View addBar(ViewGroup decorView, String heightName, int gravity) {
        // Looks up the platform dimension by name. When the system has none, the id is 0 and the
        // bar gets zero height, so it shows nothing even when enabled. For example, a 24dp status
        // bar at density 3 gives 72 pixels.
        int id = decorView.getResources().getIdentifier(heightName, "dimen", "android");
        int height = id > 0 ? decorView.getResources().getDimensionPixelSize(id) : 0;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        params.gravity = gravity;
        View bar = new View(decorView.getContext());
        bar.setLayoutParams(params);
        bar.setVisibility(View.GONE);
        decorView.addView(bar);
        return bar;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        navigationBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Paints the status bar with a drawable resource; 0 clears it.
     */
    public void setStatusBarTintResource(int res) {
        statusBarView.setBackgroundResource(res);
    }

    /**
     * Paints both bars in one colour.
     */
    public void setTintColor(int color) {
        statusBarView.setBackgroundColor(color);
        navigationBarView.setBackgroundColor(color);
    }
}
