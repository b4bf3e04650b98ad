/*
 * Rewrites DisplayMetrics so that one dp equals widthPixels / designWidth pixels. This is done
 * first for the application's metrics, then, through an activity lifecycle callback, for each
 * activity's metrics as it is created. The first call records the system density and scaled
 * density in static fields, which apply uses to keep the user's font scale.
 */
package com.pridelio.screen;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: scales the density so that the screen is always designWidth dp wide, for the
 * application and for every activity it creates.
 */
public class Density {
    private static float sDensity;
    private static float sScaledDensity;

    public static void setDensity(final Application application, final float designWidth) {
        final DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        // Only the first call records the original values and registers the font-scale listener.
        // Later calls reuse them, because by then the metrics already hold rewritten values.
        if (sDensity == 0) {
            sDensity = appMetrics.density;
            sScaledDensity = appMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // Keeps the font ratio current. The new ratio reaches activities created
                    // afterwards, not metrics that were already rewritten.
                    sScaledDensity = sDensity * newConfig.fontScale;
                }

                @Override
                public void onLowMemory() {
                }
            });
        }
        apply(appMetrics, designWidth);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                apply(activity.getResources().getDisplayMetrics(), designWidth);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void apply(DisplayMetrics metrics, float designWidth) {
        // Example: widthPixels 1080 and designWidth 360 give density 3 and densityDpi 160 × 3 =
        // 480; with a font scale of 1.15 the scaled density is 3.45.
        float density = metrics.widthPixels / designWidth;
        metrics.density = density;
        metrics.scaledDensity = density * (sScaledDensity / sDensity);
        metrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
    }
}
