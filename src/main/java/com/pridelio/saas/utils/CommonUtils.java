package com.pridelio.saas.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Small helpers for screens.
 */
public class CommonUtils {

    /**
     * Hides the soft keyboard of the activity's window, if it shows.
     */
    public static void hideKeyBoard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through a focused view's window token; with no focus nothing
        // happens.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
