/*
 * Reports a payment's outcome: success, failure with a throwable and message, or cancellation.
 */
package com.pridelio.service.callback;

/**
 * 支付回调
 */

public interface PayCallBack {
    void onSuccess();

    void onFail(Throwable error, String msg);

    void onCancel();
}
