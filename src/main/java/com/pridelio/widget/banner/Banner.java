/*
 * Shows a list of image paths as pages of a ViewFlipper that turns every DELAY_TIME milliseconds.
 * setImages and setImageLoader only store their arguments, and nothing is drawn until start. start
 * needs the loader to be set, and it rebuilds every page from the current list.
 */
package com.pridelio.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.pridelio.widget.banner.loader.ImageLoaderSample;

import java.util.ArrayList;
import java.util.List;

/**
 * A carousel of images that turns to the next one every few seconds.
 */
public class Banner extends ViewFlipper {
    /**
     * 3000 ms, so each image stays for three seconds.
     */
    private static final int DELAY_TIME = 3000;
    /**
     * The list starts empty, so a start before setImages makes no pages.
     */
    private List<String> images = new ArrayList<>();
    private ImageLoaderSample imageLoader;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(DELAY_TIME);
    }

    public Banner setImages(List<String> images) {
        // The list is kept by reference, not copied, so changes to it show at the next start.
        this.images = images;
        return this;
    }

    public Banner setImageLoader(ImageLoaderSample imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * Builds one page for each image anew and starts turning them.
     */
    public Banner start() {
        // Stopping and clearing first lets start run again with new images without doubling the
        // pages.
        stopFlipping();
        removeAllViews();
        for (String path : images) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(getContext(), path, imageView);
            addView(imageView);
        }
        // With one image or none the flipper stays still, since there is nothing to turn to.
        if (images.size() > 1) {
            startFlipping();
        }
        return this;
    }
}
