/*
 * Drives the QR login starting from the home screen. The no-login button's intent opens
 * LoginActivity, and the test waits for a code whose content begins with "login_". After a pause
 * and resume and over five seconds, the user must still be logged out and the screen still open.
 * Opening the scanned link must then finish the screen and log the user in. The restarted home
 * screen must then show the account's number.
 */
package com.pridelio.tv.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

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


import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginActivityTest {

    @Test
    public void openingTheQrLinkLogsTheUserIn() throws Exception {
        Backend.get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.await(() -> home.get().findViewById(R.id.btn_nologin) != null);
        home.get().findViewById(R.id.btn_nologin).performClick();
        // The intent MainActivity actually started is reused, so LoginActivity gets the same
        // extras it gets in the app.
        Intent login = shadowOf(home.get()).getNextStartedActivity();
        home.pause().stop();

        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, login).setup();
        LoginActivity activity = screen.get();
        Backend.await(() -> Backend.hasQrCode("login_"));
        // Away and back: the code still shown is still asked after.
        screen.pause().resume();
        // 5.5 seconds of wall-clock time pass while the code is still unconfirmed. The await that
        // follows, with an always-true condition, comes before the checks that nobody was logged
        // in and the screen stays open.
        Thread.sleep(5500);
        Backend.await(() -> true);
        assertFalse(AppComponent.getInstance().getUserService().isLogin());
        assertFalse(activity.isFinishing());

        Backend.open(Backend.scanQrCode("login_"));
        Backend.await(activity::isFinishing);
        assertTrue(AppComponent.getInstance().getUserService().isLogin());

        // Restarting and resuming the paused home screen brings it back to the front, where it
        // must now show the logged-in number.
        home.restart().resume();
        Backend.await(() -> "13800000000".equals(((TextView) home.get().findViewById(R.id.tv_username)).getText().toString()));
    }
}
