/*
 * Checks how SubscriberCallBack turns an Observable of BaseResponse into ApiCallback calls,
 * recording each call as a string in calls. Code 40000 goes to onSuccess with the resobj, and
 * another code such as 40005 goes to onFailure with the code and info. A thrown IOException goes
 * to onFailure with NETWORK_ERROR and the exception message. BaseResponse.TOKEN_ERROR sends the
 * TokenReceiver.TOKEN_ERROR local broadcast instead. onCompleted follows in every case shown.
 */
package com.pridelio.service.callback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.pridelio.saas.base.TokenReceiver;
import com.pridelio.tv.http.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class SubscriberCallBackTest {
    /**
     * JUnit builds a new instance for each test method, so each test starts with an empty list and
     * a new callBack.
     */
    private final List<String> calls = new ArrayList<>();
    private final SubscriberCallBack<String> callBack = new SubscriberCallBack<>(RuntimeEnvironment.getApplication(), new ApiCallback<String>() {
        @Override
        public void onSuccess(String data) {
            calls.add("success " + data);
        }

        @Override
        public void onFailure(int code, String msg) {
            calls.add("failure " + code + " " + msg);
        }

        @Override
        public void onCompleted() {
            calls.add("completed");
        }
    });

    /**
     * Builds a response by hand from a code, an info text and a resobj payload; data may be null,
     * as in the token case.
     */
    private static BaseResponse<String> response(int code, String info, String data) {
        BaseResponse<String> response = new BaseResponse<>();
        response.setCode(code);
        response.setInfo(info);
        response.setResobj(data);
        return response;
    }

    @Test
    public void successAndFailureAnswers() {
        Observable.just(response(40000, "ok", "data")).subscribe(callBack);
        Observable.just(response(40005, "empty", "data")).subscribe(callBack);
        // Each subscription ends with completed, so two answers give four entries, in subscription
        // order.
        assertEquals(List.of("success data", "completed", "failure 40005 empty", "completed"), calls);
    }

    @Test
    public void aTransportErrorFailsAndCompletes() {
        Observable.<BaseResponse<String>>error(new IOException("refused")).subscribe(callBack);
        // The failure text is the exception's own message, "refused", after the NETWORK_ERROR
        // code.
        assertEquals(List.of("failure " + SubscriberCallBack.NETWORK_ERROR + " refused", "completed"), calls);
    }

    @Test
    public void anExpiredTokenIsBroadcast() {
        List<String> actions = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
            }
        }, new IntentFilter(TokenReceiver.TOKEN_ERROR));
        Observable.just(response(BaseResponse.TOKEN_ERROR, "expired", null)).subscribe(callBack);
        // LocalBroadcastManager delivers through the main looper, so the receiver runs only once
        // the looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(TokenReceiver.TOKEN_ERROR), actions);
        // An expired token gives no onSuccess or onFailure call, only completed.
        assertEquals(List.of("completed"), calls);
    }
}
