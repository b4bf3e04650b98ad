package com.pridelio.saas.utils;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Status bar appearance.
 */
public class StatusBarUtil {

    /**
     * Switches the status bar to dark icons on a light background; returns whether the system
     * supports it (API 23 and later).
     */
    public static boolean setStatusBarLightMode(Window window) {
        // The light status bar flag exists only from API 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decorView = window.getDecorView();
        // OR keeps the other system UI flags that are already set.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}
