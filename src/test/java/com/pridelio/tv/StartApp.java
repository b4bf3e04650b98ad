package com.pridelio.tv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import backend.Backend;

/**
 * The app's start (README): the backend stand-in on 127.0.0.1, then App.onCreate and the launcher
 * activity the manifest names, on a TV-sized screen. It prints the texts of the visible views and
 * writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class StartApp {

    @Test
    public void start() throws IOException, ClassNotFoundException {
        Backend.get();
        // The launcher activity comes from the manifest rather than being named here, so the run
        // follows whatever the manifest declares.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(Activity.class.getClassLoader().loadClass(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // The welcome image covers the screen until loading ends. A layout without it passes at
        // once.
        Backend.await(() -> activity.findViewById(R.id.iv_welcome) == null || !activity.findViewById(R.id.iv_welcome).isShown());
        // The pictures arrive from the stand-in after the rows: wait for the banner's first one, and
        // a little longer for the rest.
        ViewFlipper banner = activity.findViewById(R.id.banner);
        // A null banner means the layout has none, and the wait ends at once. Otherwise it waits
        // until the current child is an ImageView with a drawable.
        Backend.await(() -> banner == null || banner.getCurrentView() != null && ((ImageView) banner.getCurrentView()).getDrawable() != null);
        // Backend.await serves as a plain wait here: its condition only turns true after two
        // seconds.
        long end = System.currentTimeMillis() + 2000;
        Backend.await(() -> System.currentTimeMillis() > end);
        View root = activity.getWindow().getDecorView();
        print(root);
        // The qualifiers give a 960 by 540 dp screen at mdpi, one pixel per dp, and the bitmap
        // takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File("target", "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
    }

    /**
     * Prints the non-empty texts of shown views, depth first. A view that is not shown ends the
     * walk into its subtree.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
