/*
 * Static helpers about the running app and device: reading the app's label, version name, package
 * name and icon from the package manager, reading the device id only when phone-state permission
 * is held, starting an activity from any kind of context, and checking whether another package is
 * installed. Most helpers return null on a null context, and the package lookups print the
 * exception and return null when their own package is not found.
 */
package com.pridelio.saas.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

public class AppUtils {

    public static String getAppName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // The label is a resource id from the manifest, resolved through this context's
            // resources.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getDeviceId(Context context) {
        // Without READ_PHONE_STATE the method returns null instead of calling into
        // TelephonyManager.
        if (ActivityCompat.checkSelfPermission(context,  Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    public static String getVersionName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getPackageName(Context context) {
        if (context == null) {
            return null;
        }
        return context.getPackageName();
    }

    @SuppressLint("NewApi")
    public static Drawable getIcon(Context context) {
        if (context == null) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int iconRes = packageInfo.applicationInfo.icon;
            // The two-argument getDrawable needs API 21; the annotation on the method turns off
            // the lint warning for it.
            return context.getResources().getDrawable(iconRes, null);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Walks the chain of base contexts down to an Activity, so a ContextThemeWrapper wrapped
     * around an activity gives back that activity. Application and Service are ContextWrappers
     * too, so they must be tested before the general wrapper branch to stop the walk there. Any
     * other context gives null.
     */
    private static Activity findActivityFrom(Context context) {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else if (context instanceof Application) {
            //an application context never wraps an activity
            return null;
        } else if (context instanceof Service) {
            //a service context never wraps an activity
            return null;
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext == context) {
                //a wrapper pointing at itself would recurse forever
                return null;
            }
            activity = findActivityFrom(baseContext);
        }
        return activity;
    }

    public static void startActivity(Context context, Intent intent) {
        // Without an activity, FLAG_ACTIVITY_NEW_TASK is added because a non-activity context has
        // no task to start the screen in.
        Activity activity = findActivityFrom(context);
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static boolean checkApkExist(Context context, String packageName) {
        // Null or empty names return false without asking the package manager.
        if (packageName == null || "".equals(packageName))
            return false;
        boolean exist;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            exist = true;
        } catch (PackageManager.NameNotFoundException e) {
            exist = false;
        }
        return exist;
    }
}
