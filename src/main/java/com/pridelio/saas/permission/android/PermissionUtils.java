/*
 * Singleton that requests runtime permissions. checkPermission first drops the ones already
 * granted; if none remain it reports success at once. Otherwise it starts
 * PermissionsShadowActivity with the rest under the "permissions" extra. The callback waits in the
 * shared instance field for later steps in this package to read, so a new check replaces any
 * pending one, and cancelCallBack clears it.
 */
package com.pridelio.saas.permission.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class PermissionUtils {
    private static PermissionUtils instance = new PermissionUtils();
    /**
     * Package-private single slot for the pending callback; every checkPermission call overwrites
     * it, even when success is reported right away.
     */
    PermissionCallBack mPermissionCallBack;

    public static PermissionUtils getInstance() {
        return instance;
    }

    private PermissionUtils() {

    }

    public void cancelCallBack(){
        mPermissionCallBack = null;
    }

    public void checkPermission(Context context, PermissionCallBack permissionCallBack, String... permissions) {
        mPermissionCallBack = permissionCallBack;
        String[] realPermissions = filterPermissions(context, permissions);
        if (realPermissions.length == 0) {
            if (permissionCallBack != null) permissionCallBack.onSuccess();
            return;
        }
        // A null context after filtering ends the request silently: no screen starts and the
        // callback is not invoked.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PermissionsShadowActivity.class);
        intent.putExtra("permissions", realPermissions);
        // An application or service context has no task of its own to start the screen in.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    String[] filterPermissions(Context context, String[] permissions) {
        ArrayList<String> realPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // Keeps order and drops granted entries: asking for CAMERA (granted) and RECORD_AUDIO
            // (not granted) leaves an array holding only RECORD_AUDIO.
            if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED)
                realPermissions.add(permissions[i]);
        }
        String[] result = new String[realPermissions.size()];
        for (int j = 0; j < realPermissions.size(); j++)
            result[j] = realPermissions.get(j);
        return result;
    }
}
