/*
 * Each load posts to the main looper, checks the app id kept by TTAdSdk.init and the slot's code
 * id, then hands back a new placeholder; the real SDK fetches ads over the network instead.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the TT (ByteDance) ad SDK's loader, an ad service that is not rebuilt here. With an app
 * id and a placement id it serves a placeholder ad at once; without either it answers with an error.
 * Callbacks come on the main thread.
 */
public class TTAdNative {
    private static final int ERROR_NO_AD = 20001;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    interface AdListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends AdListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener extends AdListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener extends AdListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    private void serve(final AdSlot slot, final AdListener listener, final Runnable load) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TTAdSdk.sConfig == null || TextUtils.isEmpty(TTAdSdk.sConfig.appId) || TextUtils.isEmpty(slot.codeId)) {
                    listener.onError(ERROR_NO_AD, "no ad");
                } else {
                    load.run();
                }
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
        serve(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context)));
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        serve(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        serve(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            }
        });
    }
}
