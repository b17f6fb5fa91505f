package com.kwai.monitor.log;

import android.util.Log;

/**
 * Stand-in for the Kwai attribution SDK (Turbo). It keeps the config and writes each event to Logcat
 * instead of sending it.
 */
public class TurboAgent {
    private static final String TAG = "TurboAgent";
    private static TurboConfig sConfig;

    public static void init(TurboConfig config) {
        sConfig = config;
        report("init", "");
    }

    public static void onRegister() {
        report("register", "");
    }

    public static void onPay(double amount) {
        report("pay", String.valueOf(amount));
    }

    private static void report(String event, String value) {
        Log.i(TAG, event + " value=" + value + " appId=" + sConfig.appId + " channel=" + sConfig.appChannel
                + " oaid=" + sConfig.oaidProxy.getOAID());
    }
}
