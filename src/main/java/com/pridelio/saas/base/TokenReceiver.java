/*
 * Sends and receives session and crash events as in-app broadcasts through LocalBroadcastManager.
 * The static senders each post an intent carrying one of the action constants. A receiver instance
 * passes every intent it gets to its one listener, which decides what the action means. Local
 * broadcasts only reach receivers registered with LocalBroadcastManager.
 */
package com.pridelio.saas.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class TokenReceiver extends BroadcastReceiver {
    private TokenReceiverListener mListener;
    /**
     * These action strings are matched exactly by the listener in CommonBaseFragment; a sender and
     * a receiver agree only through these constants.
     */
    public static final String TOKEN_ERROR = "token_error";
    public static final String USER_EXIT = "user_exit";
    public static final String USER_DISABLE = "user_disable";

    /**
     * The same string serves both as the action and as the extra key that carries the Throwable,
     * which goes in as a Serializable.
     */
    public static final String THROWABLE_CRASH = "throwable_crash";

    public TokenReceiver(TokenReceiverListener listener) {
        mListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(TOKEN_ERROR);
    }

    public static void sendUserExitBroadcast(Context mContext) {
        // A null context sends nothing and gives no error.
        if (mContext != null) {
            Intent intent = new Intent();
            intent.setAction(USER_EXIT);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    }

    public static void sendTokenBroadcast(Context mContext) {
        if (mContext != null) {
            Intent intent = new Intent();
            intent.setAction(TOKEN_ERROR);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    }

    public static void sendUserDisableBroadcast(Context mContext) {
        if (mContext != null) {
            Intent intent = new Intent();
            intent.setAction(USER_DISABLE);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    }

    public static void sendCrashBroadcast(Context mContext, Throwable throwable) {
        Intent intent = new Intent();
        intent.setAction(THROWABLE_CRASH);
        intent.putExtra(THROWABLE_CRASH, throwable);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener, received intents are dropped.
        if (mListener != null) {
            mListener.onReceive(intent);
        }
    }

    public interface TokenReceiverListener {
        void onReceive(Intent intent);
    }

}
