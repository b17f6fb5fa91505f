/*
 * Each call logs its event with the key and channel kept by init, and nothing is sent.
 */
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Reyun tracking: each call is written to Logcat instead of being sent.
 */
public class Tracking {
    private static final String TAG = "Tracking";
    private static String sAppKey;
    private static String sChannelId;

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        sAppKey = appKey;
        sChannelId = channelId;
        report("init", "");
    }

    public static void setDebugMode(boolean debug) {
        report("debugMode", String.valueOf(debug));
    }

    public static void setRegisterWithAccountID(String accountId) {
        report("register", accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        report("login", accountId);
    }

    private static void report(String event, String value) {
        Log.i(TAG, event + " " + value + " appKey=" + sAppKey + " channel=" + sChannelId);
    }
}
