package com.pridelio.widget.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows the image at path in a banner page.
 */
public interface ImageLoaderSample {
    /**
     * Called once for each page, on the thread that calls Banner.start.
     */
    void displayImage(Context context, String path, ImageView imageView);
}
