/*
 * Exposes a static bridge of game-facing calls that all act on one shared BaseActivity. That
 * activity is set by either the constructor or init, and every static method relies on it being
 * set first. Calls that touch views or hardware are posted to the UI thread with runOnUiThread.
 * Results and lifecycle changes go back to the activity through evalString as named events. Ad
 * calls check for an ad proxy first: if there is none, a "*_SHOW" event with 0 is sent at once,
 * except for hideBannerAd, which simply returns.
 */
package com.zs.proxy;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.zs.ZSSdk;
import com.zs.activity.BaseActivity;
import com.zs.game.R;
import com.zs.model.ZSGameInfo;
import com.zs.util.ZSSystemInfoUtil;
import com.zs.util.ZSUtil;

import java.util.HashMap;
import java.util.Map;

public class ZSSdkProxy {

    /**
     * A single static reference, so constructing a second proxy with another activity redirects
     * all static calls to it.
     */
    private static BaseActivity app;

    /**
     * Cached JSON, built once by getSystemInfoSync and reused while it is non-empty.
     */
    private static String systemInfo;

    public ZSSdkProxy(BaseActivity app) {
        ZSSdkProxy.app = app;
    }

    public static void init(BaseActivity app) {
        ZSSdkProxy.app = app;
    }

    /**
     * Reports lifecycle changes to the activity as "ON_HIDE" and "ON_SHOW" events with empty data.
     */
    public void onPause() {
        evalString("ON_HIDE", "");
    }

    public void onResume() {
        evalString("ON_SHOW", "");
    }

    public static void log(String message) {
        Logger.d(message);
    }

    public static String getUUID() {
        return ZSSystemInfoUtil.getUUID(app);
    }

    public static String getIMEI() {
        // Returns ZSSdk.oaid as it stands, not a value read from the device here.
        return ZSSdk.oaid;
    }

    public static boolean isAppDebug() {
        return false;
    }

    public static String getZSChannel() {
        return app.getResources().getString(R.string.zs_channel);
    }

    /**
     * The JSON is parsed on the calling thread. Each call then creates a new ZSDownloadProxy on
     * the UI thread, so concurrent downloads do not share task state.
     */
    public static void downloadApk(String gameJson) {
        final ZSGameInfo gameInfo = JSON.parseObject(gameJson, ZSGameInfo.class);
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ZSDownloadProxy().downloadApk(app, gameInfo.downUrl, gameInfo.pkgName, gameInfo.name,gameInfo.id, gameInfo.logId);
            }
        });
    }

    public static void navigateToWeb(String gameJson) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZSGameInfo gameInfo = JSON.parseObject(gameJson, ZSGameInfo.class);
                app.openWeb(gameInfo);
            }
        });
    }

    public static void showToast(String message, int duration) {
        ZSUtil.showToast(app, message, duration);
    }

    /**
     * Builds a map with the keys windowWidth, version and language, and caches its JSON text, so
     * later calls return the first result unchanged.
     */
    public static String getSystemInfoSync() {
        if (TextUtils.isEmpty(systemInfo)) {

            Map<String, Object> infoMap = new HashMap<>();
            infoMap.put("windowWidth", ZSSystemInfoUtil.getScreenDensityWidth(app));
            infoMap.put("version", ZSSystemInfoUtil.getVersionName(app));
            infoMap.put("language", ZSSystemInfoUtil.getLanguage(app));
            systemInfo = JSON.toJSONString(infoMap);
        }
        return systemInfo;
    }

    /**
     * Sends the device UUID back as the "LOGIN" event, then records a login with the tracking SDK.
     */
    public static void login() {
        evalString("LOGIN", ZSSystemInfoUtil.getUUID(app));
        ZSUtil.loginEvent(app);
    }

    /**
     * Returns false when there is no ad proxy rather than throwing.
     */
    public static boolean isRewardedVideoAdValid() {
        if (app.getAdProxy() == null) {
            return false;
        }
        return app.getAdProxy().isRewardVideoAdValid();
    }

    public static void showRewardedVideoAd() {
        if (app.getAdProxy() == null) {
            evalString("REWARDED_VIDEO_AD_SHOW", 0);
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.getAdProxy().showRewardedVideoAd();
            }
        });
    }

    public static void showInterstitialAdAd() {
        if (app.getAdProxy() == null) {
            evalString("INTERSTITIAL_AD_SHOW", 0);
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.getAdProxy().showInterstitialAdAd();
            }
        });
    }

    public static void showBannerAd() {
        if (app.getAdProxy() == null) {
            evalString("BANNER_AD_SHOW", 0);
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.getAdProxy().showBannerAd();
            }
        });
    }

    public static void hideBannerAd() {
        if (app.getAdProxy() == null) {
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.getAdProxy().hideBannerAd();
            }
        });
    }

    /**
     * Vibrates for 400 ms; vibrateShort below uses 15 ms.
     */
    public static void vibrateLong() {

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZSUtil.vibrator(app, 400L);
            }
        });
    }

    public static void vibrateShort() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZSUtil.vibrator(app, 15L);
            }
        });
    }

    public static void trackCustomKVEvent(String eventId, String content) {
        ZSUtil.trackCustomKVEvent(app, eventId, content);
    }

    public static void trackCustomBeginKVEvent(String eventId, String content) {
        ZSUtil.trackCustomBeginKVEvent(app, eventId, content);
    }

    public static void trackCustomEndKVEvent(String eventId, String content) {
        ZSUtil.trackCustomEndKVEvent(app, eventId, content);
    }

    /**
     * Every event to the activity passes through here, so all of them depend on app being set.
     */
    public static void evalString(String eventId, Object data) {
        app.evalString(eventId, data);
    }
}
