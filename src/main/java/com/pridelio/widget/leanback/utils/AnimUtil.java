package com.pridelio.widget.leanback.utils;

import android.view.View;

/**
 * View animations for focus.
 */
public class AnimUtil {

    /**
     * Animates the view's scale to (scaleX, scaleY) over duration milliseconds.
     */
    public static void scaleAnim(View v, float scaleX, float scaleY, long duration) {
        // A new scale on the same view cancels the one running, so quick focus changes do not pile
        // up.
        v.animate().scaleX(scaleX).scaleY(scaleY).setDuration(duration).start();
    }
}
