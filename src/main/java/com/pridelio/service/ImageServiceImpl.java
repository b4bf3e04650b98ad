/*
 * Implements ImageService with Glide. Each setter starts a request tied to the target view and
 * loads into it, and the overloads fill in defaults before forwarding to a fuller form. The
 * download methods hand a Bitmap to a listener instead of a view. Blurring is done by the nested
 * Blur transformation, which Glide runs on the decoded bitmap and caches under a key made from its
 * scale and radius.
 */
package com.pridelio.service;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.security.MessageDigest;

/**
 * Images through Glide. A url may also be the path of a local file.
 */
class ImageServiceImpl implements ImageService {
    /**
     * Defaults for the blur overloads. The image is shrunk to a quarter of each side before
     * blurring, so the averaging works on a sixteenth of the pixels. Each pixel then averages up
     * to 8 neighbours on either side.
     */
    private static final float BLUR_SCALE = 0.25f;
    private static final int BLUR_RADIUS = 8;

    @Override
    public void init(Application application, boolean isDebug) {
    }

    @Override
    public void setImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    @Override
    public void setImageNoScale(ImageView imageView, String url) {
        Glide.with(imageView).load(url).dontTransform().into(imageView);
    }

    @Override
    public void setImageBlur(ImageView imageView, String url) {
        setImageBlur(imageView, url, BLUR_SCALE, BLUR_RADIUS);
    }

    @Override
    public void setImageBlur(ImageView imageView, int res) {
        Glide.with(imageView).load(res).transform(new Blur(BLUR_SCALE, BLUR_RADIUS)).into(imageView);
    }

    @Override
    public void setImageBlur(ImageView imageView, String url, float scale, int radius) {
        Glide.with(imageView).load(url).transform(new Blur(scale, radius)).into(imageView);
    }

    /**
     * alpha (1..255) is the blurred background's, radius the blur's.
     */
    @Override
    public void setViewBlur(final View view, String url, final int alpha, float scale, int radius) {
        // asBitmap with a CustomViewTarget lets the blurred result become the view's background
        // rather than an image, with alpha applied to that drawable. When Glide clears the
        // request, the placeholder replaces it; on failure the background is left as it was.
        Glide.with(view).asBitmap().load(url).transform(new Blur(scale, radius)).into(new CustomViewTarget<View, Bitmap>(view) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                BitmapDrawable drawable = new BitmapDrawable(view.getResources(), resource);
                drawable.setAlpha(alpha);
                view.setBackground(drawable);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                view.setBackground(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }
        });
    }

    @Override
    public void setViewBlur(View view, String url, int alpha) {
        setViewBlur(view, url, alpha, BLUR_SCALE, BLUR_RADIUS);
    }

    @Override
    public void setViewBlur(View view, String url) {
        // 255 is fully opaque.
        setViewBlur(view, url, 255);
    }

    @Override
    public void setImage(ImageView imageView, String url, int res) {
        Glide.with(imageView).load(url).placeholder(res).error(res).into(imageView);
    }

    @Override
    public void setImageOverride(ImageView imageView, String url, int w, int h) {
        Glide.with(imageView).load(url).override(w, h).into(imageView);
    }

    @Override
    public void setImageOverride(final ImageView imageView, String url, int w, int h, final BitmapDownloadListener bitmapDownloadListener) {
        // The listener gets the bitmap only after it is shown. On a failed load, neither the view
        // nor the listener hears anything.
        Glide.with(imageView).asBitmap().load(url).override(w, h).into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
                bitmapDownloadListener.onResourceReady(resource);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                imageView.setImageDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }
        });
    }

    @Override
    public void setCircleImage(ImageView imageView, String url, int res) {
        Glide.with(imageView).load(url).placeholder(res).error(res).circleCrop().into(imageView);
    }

    @Override
    public void setCircleImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).circleCrop().into(imageView);
    }

    @Override
    public void setCircleImage(ImageView imageView, int res) {
        Glide.with(imageView).load(res).circleCrop().into(imageView);
    }

    /**
     * corner is the dimension resource of the corner radius.
     */
    @Override
    public void setRoundImage(ImageView imageView, String url, int defaultDrawable, int corner) {
        // The corner argument is a resource id, so it is converted to pixels here, because
        // RoundedCorners needs the pixel radius.
        int cornerPx = imageView.getResources().getDimensionPixelSize(corner);
        Glide.with(imageView).load(url).placeholder(defaultDrawable).error(defaultDrawable).transform(new RoundedCorners(cornerPx)).into(imageView);
    }

    @Override
    public void downloadBitmap(Context context, String url, BitmapDownloadListener bitmapDownloadListener) {
        // Passes null as the fail listener, so failures in this overload go unreported.
        downloadBitmap(context, url, bitmapDownloadListener, null);
    }

    @Override
    public void downloadBitmap(Context context, String url, final BitmapDownloadListener bitmapDownloadListener, final BitmapDownloadFailListener bitmapDownloadFailListener) {
        // CustomTarget has no view, so the request follows the lifecycle of the context Glide is
        // given. The fail listener is optional and is checked for null before use.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                bitmapDownloadListener.onResourceReady(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (bitmapDownloadFailListener != null) {
                    bitmapDownloadFailListener.onLoadFailed(new IllegalStateException("无法加载图片"));
                }
            }
        });
    }

    @Override
    public void downloadBitmap(ImageView imageView, String url, BitmapDownloadListener bitmapDownloadListener) {
        // Uses the view only for its context; the bitmap is not put into the view.
        downloadBitmap(imageView.getContext(), url, bitmapDownloadListener);
    }

    @Override
    public void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    @Override
    public void clearDiskCache(Context context) {
        Glide.get(context).clearDiskCache();
    }

    /**
     * Scales the image down and box-blurs it, one pass across and one down.
     */
    static class Blur extends BitmapTransformation {
        private final float scale;
        private final int radius;

        Blur(float scale, int radius) {
            this.scale = scale;
            // A radius below 1 is raised to 1, so each pixel averages with at least one neighbour
            // on each side where one exists.
            this.radius = Math.max(1, radius);
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Example: a 400×200 image at scale 0.25 becomes 100×50. Math.max keeps at least one
            // pixel per side for tiny images or scales. The size comes from scale alone, not from
            // outWidth and outHeight.
            int w = Math.max(1, (int) (toTransform.getWidth() * scale));
            int h = Math.max(1, (int) (toTransform.getHeight() * scale));
            // copy with mutable set to true gives a bitmap that setPixels can write into.
            Bitmap bitmap = Bitmap.createScaledBitmap(toTransform, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            // The first pass blurs each row (len w, neighbours 1 apart, rows w apart). The second
            // blurs each column (len h, neighbours w apart, columns 1 apart). Together they form a
            // two-dimensional box blur.
            blur(pixels, w, h, 1, w);
            blur(pixels, h, w, w, 1);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        }

        /**
         * Averages each pixel with its neighbours within radius along lines of length len, whose
         * pixels lie step apart; the lines start lineStep apart.
         */
        private void blur(int[] pixels, int len, int lines, int step, int lineStep) {
            // Each line is copied before it is rewritten, so every average uses the pass's input
            // values rather than neighbours already blurred in this pass.
            int[] line = new int[len];
            for (int l = 0; l < lines; l++) {
                int start = l * lineStep;
                for (int i = 0; i < len; i++) {
                    line[i] = pixels[start + i * step];
                }
                for (int i = 0; i < len; i++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    // n counts the pixels in the window, which shrinks at the ends. With radius 8,
                    // i = 0 averages 9 pixels and a middle pixel averages 17.
                    for (int j = Math.max(0, i - radius); j <= Math.min(len - 1, i + radius); j++, n++) {
                        // >>> keeps the alpha byte unsigned; a signed shift would give a negative
                        // value for opaque pixels.
                        a += line[j] >>> 24;
                        r += (line[j] >> 16) & 0xff;
                        g += (line[j] >> 8) & 0xff;
                        b += line[j] & 0xff;
                    }
                    pixels[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
                }
            }
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Glide caches results by this key, so blurs with different scale or radius are stored
            // separately.
            messageDigest.update(("blur" + scale + "," + radius).getBytes());
        }
    }
}
