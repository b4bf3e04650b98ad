/*
 * Callback telling whether a permission request succeeded or failed.
 */
package com.pridelio.saas.permission.android;

public interface PermissionCallBack {
    void onSuccess();
    void onFail();
}
