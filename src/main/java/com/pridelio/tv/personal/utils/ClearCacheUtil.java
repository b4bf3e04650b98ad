package com.pridelio.tv.personal.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's caches: its internal and external cache folders.
 */
public class ClearCacheUtil {

    /**
     * The size of the caches in megabytes with one decimal, such as "0.0M".
     */
    public static String getTotalCacheSize(Context context) {
        // Either folder may be null, the external one when storage is missing; a null folder
        // counts as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // Bytes to megabytes by 1024 twice: 1572864 bytes gives "1.5M". Locale.US keeps the dot as
        // the decimal sign.
        return String.format(Locale.US, "%.1fM", size / 1024f / 1024f);
    }

    /**
     * Deletes the caches on a worker thread and gives the size left, on the main thread.
     */
    public static Observable<String> clearAllCache(final Context context) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                deleteContents(context.getCacheDir());
                deleteContents(context.getExternalCacheDir());
                // Measured again, so files that could not be deleted still count.
                return getTotalCacheSize(context);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null on an I/O error or an unreadable folder, which then adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Contents go first, since File.delete removes only empty folders. The two cache
                // folders themselves stay.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
