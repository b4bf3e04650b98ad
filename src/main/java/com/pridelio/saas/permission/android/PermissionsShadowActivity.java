/*
 * Runs one permission request per launch. onCreate asks for the names in the "permissions"
 * string-array extra, and the system's answer goes to the callback held by PermissionUtils. The
 * activity then closes itself.
 */
package com.pridelio.saas.permission.android;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

/**
 * An invisible activity that asks for the permissions it is given and reports the answer to the
 * pending PermissionUtils callback.
 */
public class PermissionsShadowActivity extends Activity {
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra("permissions"), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The callback is read before cancelCallBack runs, so it is still called for this answer
        // even though PermissionUtils lets go of it first.
        PermissionCallBack callBack = PermissionUtils.getInstance().mPermissionCallBack;
        PermissionUtils.getInstance().cancelCallBack();
        if (callBack != null) {
            if (allGranted(grantResults)) {
                callBack.onSuccess();
            } else {
                callBack.onFail();
            }
        }
        // finish runs whether or not a callback was waiting, so the activity goes away once the
        // answer is handled.
        finish();
    }

    private static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
