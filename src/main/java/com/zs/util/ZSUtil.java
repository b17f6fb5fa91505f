/*
 * Collects static Android helpers used by the proxies. They check whether a package is installed
 * and launch it, make random strings and lowercase hex MD5 digests, vibrate, and show toasts. They
 * also turn JSON text into Properties for custom statistics events and forward registration and
 * login to several tracking SDKs. The helpers keep no state of their own. Each one takes the
 * Context or Activity it needs as a parameter.
 */
package com.zs.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.kwai.monitor.log.TurboAgent;
import com.reyun.tracking.sdk.Tracking;
import com.ss.android.common.lib.EventUtils;
import com.tencent.stat.StatService;
import com.zs.game.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

public class ZSUtil {

    /**
     * @describe 软件包是否安装
     */
    public static boolean isAppExist(Context context, String pkgName) {
        // Any exception from the lookup, such as an unknown package name, counts as "not
        // installed". A null context or empty name also returns false.
        boolean isExist = false;
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return isExist;
        }
        try {
            context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            isExist = true;
        } catch (Exception e) {

        }
        return isExist;
    }

    /**
     * @describe 通过包名启动软件
     */
    public static void startupApp(Context context, String pkgName) {
        // If the package has no launch intent, nothing happens and no error is raised. NEW_TASK
        // lets the intent start from any Context.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Draws each character uniformly from the 36 lowercase letters and digits. A length of 0 or
     * less returns "".
     */
    public static String getRandomChar(int length) {
        Random random = new Random();
        // 小写字母和数字
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            sb.append(str.charAt(random.nextInt(str.length())));
        }
        return sb.toString();
    }

    /**
     * 字符串MD5摘要（十六进制小写）
     */
    public static String md5(String str) {
        // An empty input returns "" instead of a digest. The string is hashed in the platform's
        // default charset.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(str.getBytes());
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking turns a signed byte into 0–255, and single digits are padded. For
                // example, byte -5 becomes 251, giving "fb", and byte 10 gives "a", padded to
                // "0a". The result is always 32 characters.
                String s = Integer.toHexString(b & 0xFF); //按无符号字节转十六进制
                if (s.length() == 1) { //不足两位前面补0
                    s = "0" + s;
                }
                builder.append(s);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Below API level O the effect is ignored and nothing vibrates.
     */
    public static void vibrator(Activity app, VibrationEffect effect) {
        Vibrator vibrator = (Vibrator) app.getSystemService(Activity.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(effect);
        }
    }

    public static void vibrator(Activity app, long milliseconds) {
        Vibrator vib = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    /**
     * Content must be a JSON object. Each value is stored as String.valueOf, so
     * {"level":3,"tag":null} gives level="3" and tag="null". Empty content sends the event with no
     * properties. The begin and end variants below do the same conversion.
     */
    public static void trackCustomKVEvent(Activity app, String eventId, String content) {
        Properties properties = new Properties();
        if (!TextUtils.isEmpty(content)) {
            Map<String, Object> dataMap = JSON.parseObject(content, Map.class);

            for (Object o : dataMap.keySet()) {
                properties.setProperty(o.toString(), String.valueOf(dataMap.get(o)));
            }
        }
        StatService.trackCustomKVEvent(app, eventId, properties);
    }

    public static void trackCustomBeginKVEvent(Activity app, String eventId, String content) {
        Properties properties = new Properties();
        if (!TextUtils.isEmpty(content)) {
            Map<String, Object> dataMap = JSON.parseObject(content, Map.class);

            for (Object o : dataMap.keySet()) {
                properties.setProperty(o.toString(), String.valueOf(dataMap.get(o)));
            }
        }
        StatService.trackCustomBeginKVEvent(app, eventId, properties);
    }

    public static void trackCustomEndKVEvent(Activity app, String eventId, String content) {
        Properties properties = new Properties();
        if (!TextUtils.isEmpty(content)) {
            Map<String, Object> dataMap = JSON.parseObject(content, Map.class);

            for (Object o : dataMap.keySet()) {
                properties.setProperty(o.toString(), String.valueOf(dataMap.get(o)));
            }
        }
        StatService.trackCustomEndKVEvent(app, eventId, properties);
    }

    public static void showToast(Context app, String content, int duration) {
        Toast.makeText(app, content, duration).show();
    }

    public static void showToast(Context app, String content) {
        Toast.makeText(app, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the channel from resources for the register event. It then sends a purchase and a pay
     * value with fixed arguments, and registers the lowercased device UUID as the account id.
     */
    public static void registerEvent(Context app) {
        String channel = app.getResources().getString(R.string.zs_channel);
        EventUtils.setRegister(channel, true);

        EventUtils.setPurchase(null, null, null, 1, null, null, true,1);

        TurboAgent.onRegister();

        TurboAgent.onPay(1.0);

        Tracking.setRegisterWithAccountID(ZSSystemInfoUtil.getUUID(app).toLowerCase());
    }

    /**
     * Uses the same lowercased UUID as registerEvent, so login and registration refer to one
     * account id.
     */
    public static void loginEvent(Context app) {
        Tracking.setLoginSuccessBusiness(ZSSystemInfoUtil.getUUID(app).toLowerCase());
    }

}
