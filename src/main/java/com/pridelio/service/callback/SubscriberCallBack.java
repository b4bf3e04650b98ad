/*
 * Observer for an RxJava stream of IResponse answers. onNext separates success from failure, and
 * onError maps each error to a code and a message. ApiException failures are first offered to the
 * handler in GlobalExceptionHandlerProvider, which takes them by returning true.
 */
package com.pridelio.service.callback;

import android.content.Context;

import com.pridelio.service.GlobalExceptionHandlerProvider;
import com.pridelio.service.exception.ApiException;
import com.pridelio.service.exception.GlobalExceptionHandler;
import com.pridelio.service.model.IResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Turns an API answer into ApiCallback calls: onSuccess for a successful answer, otherwise
 * onFailure unless the global handler takes the error; onCompleted follows either.
 */
public class SubscriberCallBack<T> implements Observer<IResponse<T>> {
    /**
     * The code given to a failure that reached no answer from the server.
     */
    public static final int NETWORK_ERROR = -1;
    private final ApiCallback<T> apiCallback;

    public SubscriberCallBack(Context context, ApiCallback<T> apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(IResponse<T> response) {
        if (response.isSuccess()) {
            apiCallback.onSuccess(response.getData());
        } else {
            // A failed answer in onNext does not call onCompleted; that call comes from onComplete
            // when the stream ends.
            onFailure(new ApiException(response));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onFailure((ApiException) e);
        } else if (e instanceof HttpException) {
            // The code passed on is the HTTP status, such as 404. Errors that are neither
            // ApiException nor HttpException get NETWORK_ERROR.
            apiCallback.onFailure(((HttpException) e).code(), e.getMessage());
        } else {
            apiCallback.onFailure(NETWORK_ERROR, e.getMessage());
        }
        // Runs in every branch, including when the global handler took the error and onFailure was
        // skipped.
        apiCallback.onCompleted();
    }

    @Override
    public void onComplete() {
        apiCallback.onCompleted();
    }

    private void onFailure(ApiException e) {
        GlobalExceptionHandler handler = GlobalExceptionHandlerProvider.getInstance().getGlobalExceptionHandler();
        if (handler == null || !handler.handleException(e)) {
            apiCallback.onFailure(e.getCode(), e.getMessage());
        }
    }
}
