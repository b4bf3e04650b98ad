/*
 * Declares image loading into views: plain, unscaled, blurred, resized, circular and
 * rounded-corner images from a URL or a resource id. It also covers bitmap downloads delivered
 * through listener callbacks and clearing of the memory and disk caches. Because it extends
 * IService, an implementation also carries the init(Application, boolean) hook.
 */
package com.pridelio.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.MainThread;
import android.support.annotation.WorkerThread;
import android.view.View;
import android.widget.ImageView;

import com.pridelio.service.model.ImplClassPath;

/**
 * Records the fully qualified name of the implementing class.
 */
@ImplClassPath("com.pridelio.service.ImageServiceImpl")
public interface ImageService extends IService{
    void setImage(ImageView imageView, String url);

    void setImageNoScale(ImageView imageView, String url);

    void setImageBlur(ImageView imageView, String url);

    void setImageBlur(ImageView imageView, int res);

    void setImageBlur(ImageView imageView, String url, float scale, int radius);

    void setViewBlur(View view, String url, int alpha, float scale, int radius);

    void setViewBlur(View view, String url, int alpha);

    void setViewBlur(View view, String url);

    void setImage(ImageView imageView,String url, int res);
    void setImageOverride(ImageView imageView, String url, int w,int h);
    void setImageOverride(ImageView imageView, String url, int w,int h,BitmapDownloadListener bitmapDownloadListener);


    void setCircleImage(ImageView imageView, String url, int res);
    void setCircleImage(ImageView imageView, String url);
    void setCircleImage(ImageView imageView, int res);
    void setRoundImage(ImageView imageView, String url, int defaultDrawable, int corner);
    void downloadBitmap(Context context, String url, BitmapDownloadListener bitmapDownloadListener);
    void downloadBitmap(Context context, String url, BitmapDownloadListener bitmapDownloadListener, final BitmapDownloadFailListener bitmapDownloadFailListener);
    void downloadBitmap(ImageView imageView, String url, BitmapDownloadListener bitmapDownloadListener);
    /**
     * Marked for the main thread, while clearDiskCache below is marked for a worker thread.
     */
    @MainThread
    void clearMemory(Context context);
    @WorkerThread
    void clearDiskCache(Context context);
    /**
     * Receives the loaded bitmap once a download has finished.
     */
    interface BitmapDownloadListener {
        void onResourceReady(Bitmap resource);
    }
    /**
     * Receives the exception when a download fails; only one downloadBitmap overload accepts this
     * listener.
     */
    interface  BitmapDownloadFailListener{
        void onLoadFailed(Exception e);
    }

}
