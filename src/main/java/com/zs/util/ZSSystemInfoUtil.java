/*
 * Static helpers that read device and app facts from a Context: display size in pixels and in dp,
 * the version name, the language, and a per-install identifier kept in ZSSharedPreferences.
 */
package com.zs.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.zs.manager.ZSSharedPreferences;

import java.util.UUID;

/**
 * 系统信息
 */
public class ZSSystemInfoUtil {

    /**
     * 首次生成后保存在本地，之后每次返回同一个值
     */
    public static String getUUID(Context context) {
        ZSSharedPreferences preferences = ZSSharedPreferences.getInstance(context);
        // The empty default marks a missing entry, so the first call generates a random UUID, 36
        // characters with hyphens, and stores it; later calls return the stored value.
        String uuid = (String) preferences.getParam("uuid", "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            preferences.saveParam("uuid", uuid);
        }
        return uuid;
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕宽度（dp）
     */
    public static int getScreenDensityWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixels divided by density, truncated: 1080 px at density 2.75 gives 392.7, returned as
        // 392.
        return (int) (metrics.widthPixels / metrics.density);
    }

    /**
     * 屏幕高度（dp）
     */
    public static int getScreenDensityHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Same truncating division as the width, applied to heightPixels.
        return (int) (metrics.heightPixels / metrics.density);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found yields an empty string instead of an exception.
            return "";
        }
    }

    public static String getLanguage(Context context) {
        // Returns the language code of the configuration locale, such as "en".
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}
