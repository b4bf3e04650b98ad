package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewRootImpl;
import android.view.Window;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pridelio.saas.base.AppComponent;
import com.pridelio.tv.App;
import com.pridelio.tv.common.Utils;
import com.pridelio.tv.http.ApiService;
import com.pridelio.tv.http.bean.KeyBean;
import com.pridelio.tv.http.bean.UserBean;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * The tests' one backend stand-in, on the port that the HTTP_API setting names, and helpers to wait
 * for answers that arrive on the main thread.
 */
public class Backend {
    /**
     * One server shared by every test in the JVM; access is synchronized.
     */
    private static BackendServer server;

    public static synchronized BackendServer get() {
        // A TV is worked with the D-pad, so views are not in touch mode and focus starts on the
        // first focusable view.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        if (server == null) {
            try {
                // Only the port of the HTTP_API URL is used, so the server answers at the address
                // the app's requests go to. A missing property fails here.
                server = new BackendServer(URI.create(System.getProperty("HTTP_API")).getPort());
            } catch (IOException e) {
                // Rethrown unchecked so callers need not declare IOException.
                throw new IllegalStateException(e);
            }
            // Started only when first created; later calls return the running server.
            server.start();
        }
        return server;
    }

    /**
     * Stops the stand-in, so that requests fail until the next get() starts a new one.
     */
    public static synchronized void stop() {
        get().stop();
        // Cleared so the next get() creates and starts a new server.
        server = null;
    }

    /**
     * Logs the stand-in's user in through the app's own API and stores it, as the login screen does.
     */
    public static UserBean login() throws IOException {
        get();
        ApiService api = AppComponent.getInstance().getHttpService().get(ApiService.class);
        KeyBean key = api.getTvKey("1").blockingFirst().getData();
        // The key's page is opened before getLoginUser, as a phone would after scanning; the user
        // is then read for that key.
        open(App.Companion.getHTTP_WEB() + key.getUrl() + "?key=" + key.getKey());
        UserBean user = api.getLoginUser(key.getKey()).blockingFirst().getData();
        // Stored as a map through the user service, as the login screen does.
        AppComponent.getInstance().getUserService().set(Utils.beanToMap(user));
        return user;
    }

    /**
     * Opens a link on the stand-in, as a phone that scans a QR code would.
     */
    public static String open(String link) throws IOException {
        // The stream is closed even if reading fails. The body is decoded with the platform's
        // default charset.
        try (InputStream in = URI.create(link).toURL().openStream()) {
            return new String(in.readAllBytes());
        }
    }

    /**
     * Runs the main looper, frames included, until the condition holds, for at most ten seconds.
     */
    public static void await(BooleanSupplier condition) {
        // The deadline is in wall-clock time, ten seconds from now.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper runs at least once, even when the condition already holds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // Real time passes so that work on other threads can post its answers to the main
                // looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Presses each key on the activity's window, as a viewer with a remote would, a third of a
     * second apart, in real time too, so that the answers to one key's requests come before the next
     * key: the window has focus, and the framework's own focus search moves focus.
     */
    public static void press(Activity activity, int... keys) {
        press(activity.getWindow(), keys);
    }

    /**
     * Presses each key on the window (an activity's or a dialog's).
     */
    public static void press(Window window, int... keys) {
        ViewRootImpl root = window.getDecorView().getViewRootImpl();
        // Without window focus, key events do not reach the focused view.
        root.windowFocusChanged(true);
        for (int key : keys) {
            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                long now = SystemClock.uptimeMillis();
                root.dispatchInputEvent(new KeyEvent(now, now, action, key, 0));
                // Runs the looper after each action, so its handlers finish before the next event.
                await(() -> true);
            }
            try {
                // Real time for network answers, then looper time for the tasks they posted.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    /**
     * Reads the link in the newest QR code the app wrote, as a phone's camera would.
     */
    public static String scanQrCode(String prefix) throws Exception {
        // listFiles returns null when the directory cannot be listed. With no matching file,
        // files[0] fails, so check hasQrCode first.
        File[] files = RuntimeEnvironment.getApplication().getExternalFilesDir(null).listFiles((dir, name) -> name.startsWith(prefix));
        File newest = files[0];
        for (File file : files) {
            // Strictly newer only, so on a tie the earlier file in listing order stays.
            if (file.lastModified() > newest.lastModified()) {
                newest = file;
            }
        }
        byte[] png = Files.readAllBytes(newest.toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // The stride equals the width, so rows lie back to back in pixels.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // decode throws when no QR code is found in the image.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    public static boolean hasQrCode(String prefix) {
        File[] files = RuntimeEnvironment.getApplication().getExternalFilesDir(null).listFiles((dir, name) -> name.startsWith(prefix));
        // Null means the directory could not be listed, which counts as no code.
        return files != null && files.length > 0;
    }
}
