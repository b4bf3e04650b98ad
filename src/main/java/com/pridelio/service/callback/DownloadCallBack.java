/*
 * Reports a file download's result as a File or an exception, plus progress updates with a done
 * flag.
 */
package com.pridelio.service.callback;

import java.io.File;

/**
 * 文件下载回调
 */

public interface DownloadCallBack {
    void onSuccess(File file);

    void onFailure(Exception e);

    void onProgress(long current, long total, int progress, boolean done);
}
