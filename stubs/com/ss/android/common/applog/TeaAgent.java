package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ByteDance analytics SDK (TeaAgent). It keeps the config and writes each event to
 * Logcat instead of sending it.
 */
public class TeaAgent {
    static final String TAG = "TeaAgent";
    static TeaConfig sConfig;

    public static void init(TeaConfig config) {
        sConfig = config;
        report("init", "");
    }

    public static void onResume(Context context) {
        report("onResume", context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        report("onPause", context.getClass().getSimpleName());
    }

    public static void report(String event, String values) {
        Log.i(TAG, event + " " + values + " aid=" + sConfig.aid + " appName=" + sConfig.appName
                + " channel=" + sConfig.channel);
    }
}
