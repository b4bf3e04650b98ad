package com.pridelio.saas.utils;

import com.pridelio.saas.core.extension.AnyExtKt;

/**
 * Static front for the Kotlin log extensions in AnyExt.kt, for callers that have no receiver.
 */
public class LogUtils {

    /**
     * Call before logging; it sets the debug switch and the tag.
     */
    public static void init(boolean isDebug, String tag) {
        AnyExtKt.setDebug(isDebug);
        AnyExtKt.setTAG(tag);
    }

    public static void e(Object msg) {
        // The message is also the receiver.
        AnyExtKt.loge(msg, msg);
    }
}
