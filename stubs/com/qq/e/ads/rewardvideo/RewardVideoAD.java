package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK's reward video, an ad service that is not rebuilt here. With an app id
 * and a placement id it loads a placeholder at once, and shows it as a video watched to the end and then
 * closed. An ad that has not loaded is not shown.
 */
public class RewardVideoAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final boolean hasIds;
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.hasIds = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(posId);
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!hasIds) {
                    listener.onError(new AdError(5004, "no ad"));
                    return;
                }
                loaded = true;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD() {
        if (!loaded) {
            listener.onError(new AdError(4014, "ad not loaded"));
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
                listener.onVideoComplete();
                listener.onReward();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onADClose();
                    }
                });
            }
        });
    }
}
