package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the TT (ByteDance) ad SDK, an ad service that is not rebuilt here: it keeps the config
 * that the ads are served under.
 */
public class TTAdSdk {
    static TTAdConfig sConfig;

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
