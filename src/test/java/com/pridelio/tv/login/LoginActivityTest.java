package com.pridelio.tv.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pridelio.saas.base.AppComponent;
import com.pridelio.tv.R;
import com.pridelio.tv.home.view.MainActivity;
import com.pridelio.tv.login.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginActivityTest {

    /**
     * Reads the link in the newest QR code the app wrote, as a phone's camera would.
     */
    static String scanQrCode(String prefix) throws Exception {
        File[] files = RuntimeEnvironment.getApplication().getExternalFilesDir(null).listFiles((dir, name) -> name.startsWith(prefix));
        File newest = files[0];
        for (File file : files) {
            if (file.lastModified() > newest.lastModified()) {
                newest = file;
            }
        }
        byte[] png = Files.readAllBytes(newest.toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    static boolean hasQrCode(String prefix) {
        File[] files = RuntimeEnvironment.getApplication().getExternalFilesDir(null).listFiles((dir, name) -> name.startsWith(prefix));
        return files != null && files.length > 0;
    }

    @Test
    public void openingTheQrLinkLogsTheUserIn() throws Exception {
        Backend.get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.await(() -> home.get().findViewById(R.id.btn_nologin) != null);
        home.get().findViewById(R.id.btn_nologin).performClick();
        Intent login = shadowOf(home.get()).getNextStartedActivity();
        home.pause().stop();

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        Backend.await(() -> hasQrCode("login_"));
        Thread.sleep(5500);
        Backend.await(() -> true);
        assertFalse(AppComponent.getInstance().getUserService().isLogin());
        assertFalse(activity.isFinishing());

        Backend.open(scanQrCode("login_"));
        Backend.await(activity::isFinishing);
        assertTrue(AppComponent.getInstance().getUserService().isLogin());

        home.restart().resume();
        Backend.await(() -> "13800000000".equals(((TextView) home.get().findViewById(R.id.tv_username)).getText().toString()));
    }
}
