/*
 * Launch screen that sets up the image loader and asks for storage permissions on Android 6.0 and
 * later, then moves on to AppActivity whether or not they were granted. goMain does the one-time
 * hand-off: it starts the tracking SDK, registers the first-launch event while the stored is_first
 * flag is still true, opens AppActivity and finishes itself.
 */
package com.zs.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.activity.AppActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.logger.Logger;
import com.reyun.tracking.sdk.Tracking;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zs.game.R;
import com.zs.manager.ZSSharedPreferences;
import com.zs.model.ZSGameInfo;
import com.zs.util.ZSUtil;

import java.util.List;

public class SplashActivity extends BaseActivity {

    @Override
    public void evalString(String event, Object data) {

    }

    @Override
    public void openWeb(ZSGameInfo info) {

    }

    // 是否跳到主界面
    private boolean isGoMain = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing here stops a second splash from running when the app is relaunched into an
        // existing task; calling finish in onCreate skips onResume, so goMain does not run.
        if (!isTaskRoot()) {
            // 如果当前activity不是task的根activity（也就是不是第一个进入的activity） 直接关闭
            finish();
            return;
        }
        // 图片加载器
        initImageLoader();
    }

    @Override
    protected void onResume() {
        Logger.d("onResume" + isGoMain);
        super.onResume();

        // Runs on every resume, including the return from the permission dialog; the isGoMain
        // guard turns repeated calls into no-ops.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions();
        } else {
            // 直接进入主界面
            goMain();
        }
    }

    /**
     * The granted and denied callbacks both call goMain, so the app never stops at a refusal.
     */
    private void checkPermissions() {
        Logger.d("checkPermissions");
        // 先申请权限，无论是否授权都进入主界面
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Logger.d("onGranted");
                        goMain();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Logger.d("onDenied");
                        goMain();
                    }
                }).start();
    }

    private void goMain() {
        Logger.d("goMain");

        // Guards against a second hand-off, for example when onResume runs again after the dialog
        // and a permission callback also fires.
        if (isGoMain)
            return;

        isGoMain = true;
        // 热云初始化
        Tracking.initWithKeyAndChannelId(getApplication(), getResources().getString(R.string.tracking_app_key), "_default_");
        Tracking.setDebugMode(false);

        // 首次启动时注册统计事件
        if ((Boolean) ZSSharedPreferences.getInstance(this).getParam("is_first", true)) {
            // getParam defaults to true, so a missing key counts as first launch; writing false
            // afterwards keeps the event from being registered again.
            ZSUtil.registerEvent(this);
            ZSSharedPreferences.getInstance(this).saveParam("is_first", false);
        }

        startActivity(new Intent(this, AppActivity.class));
        // Removes the splash from the back stack, so Back from AppActivity does not return here.
        finish();
    }

    /**
     * 图片加载器初始化
     */
    private void initImageLoader() {
        // Default options cache images both in memory and on disk; ImageLoader is a process-wide
        // singleton configured here.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(SplashActivity.this)
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        ImageLoader.getInstance().init(config);
    }
}
