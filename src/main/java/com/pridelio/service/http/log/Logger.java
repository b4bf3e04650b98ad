/*
 * Writes HTTP log text to logcat under one tag, cutting it into pieces of at most MAX characters,
 * with JSON pretty-printed first.
 */
package com.pridelio.service.http.log;

import android.util.Log;

import com.alibaba.fastjson.JSON;

/**
 * Logs HTTP traffic in pieces short enough for logcat, JSON bodies pretty-printed.
 */
public class Logger {
    private static final String TAG = "HTTP";
    private static final int MAX = 3000;

    public static void debug(String msg) {
        // For 7000 characters this logs 0–2999, 3000–5999 and 6000–6999, and an empty string logs
        // nothing.
        for (int i = 0; i < msg.length(); i += MAX) {
            Log.d(TAG, msg.substring(i, Math.min(msg.length(), i + MAX)));
        }
    }

    public static void json(String json) {
        try {
            debug(JSON.toJSONString(JSON.parse(json), true));
        } catch (RuntimeException e) {
            debug(json);
        }
    }
}
