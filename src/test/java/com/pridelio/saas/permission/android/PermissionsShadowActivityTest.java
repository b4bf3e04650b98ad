/*
 * Checks PermissionUtils.checkPermission: it starts PermissionsShadowActivity, which requests the
 * permission, and each request's answer reaches the callback once, however often the result is
 * delivered. From the application context the request screen is started in a new task.
 */
package com.pridelio.saas.permission.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionsShadowActivityTest {
    /**
     * Shared by both asks in a test, so the order of success and failure is checked together.
     */
    private final List<String> results = new ArrayList<>();

    /**
     * Starts a request from a plain activity, builds the request screen from the intent it
     * started, and checks it asked for write storage.
     */
    private PermissionsShadowActivity ask() {
        Activity screen = Robolectric.setupActivity(Activity.class);
        PermissionUtils.getInstance().checkPermission(screen, new PermissionCallBack() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onFail() {
                results.add("fail");
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionsShadowActivity shadowActivity = Robolectric.buildActivity(PermissionsShadowActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(shadowActivity).getLastRequestedPermission().requestedPermissions[0]);
        return shadowActivity;
    }

    @Test
    public void theAnswerReachesTheCallbackOnce() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionsShadowActivity granted = ask();
        // Results are delivered by calling the handler directly, without going through the system
        // dialog.
        granted.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        PermissionsShadowActivity denied = ask();
        denied.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        // A second denial on the same screen must not add another "fail".
        denied.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("success", "fail"), results);
        // Both request screens finish once they have answered.
        assertTrue(granted.isFinishing() && denied.isFinishing());
    }

    @Test
    public void theAppsOwnContextAsksInANewTask() {
        // The callback is null here, as only the started intent is checked.
        PermissionUtils.getInstance().checkPermission(RuntimeEnvironment.getApplication(), null, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PermissionsShadowActivity.class.getName(), ask.getComponent().getClassName());
        // The application context is not an activity, so starting a screen from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((ask.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
