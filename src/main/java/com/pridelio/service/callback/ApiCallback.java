/*
 * Receives an API request's outcome: typed data, an error code and message, or completion.
 */
package com.pridelio.service.callback;

/**
 * API请求回调
 */

public interface ApiCallback<T> {

    void onSuccess(T data);

    void onFailure(int code, String msg);

    void onCompleted();
}
