/*
 * Hosts one H5 game in a com.tencent.smtt WebView. onCreate reads a ZSGameInfo from the
 * "game_info" extra and finishes if it is absent. Otherwise it sets the orientation, builds the
 * ZSSdkProxy that page scripts reach as zsWeb, configures the WebView and shows a loading screen
 * with the game's name and icon. Page progress fills the first half of the shown percentage; once
 * the page reports 100, a Handler runnable counts the second half and then swaps the loading frame
 * for the web frame. Native code calls into the page through evalString, and both refresh and
 * close destroy the WebView and finish this instance.
 */
package com.zs.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zs.game.R;
import com.zs.model.ZSGameInfo;
import com.zs.proxy.ZSSdkProxy;
import com.zs.util.ZSSystemInfoUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.InvocationTargetException;

public class ZSWebViewActivity extends BaseActivity {

    private FrameLayout mLoadFrame;
    private FrameLayout mWebFrame;
    private TextView mNameText;
    private TextView mProgressText;
    private CircleImageView mIconImage;

    private WebView mWebView;
    private ZSGameInfo mGameInfo;
    private ZSSdkProxy mSdkProxy;
    private Handler mHandler = new Handler();
    /**
     * Set once, when the page first reports 100, and never cleared; it stops onProgressChanged
     * from updating the text and lets the runnable keep rescheduling itself.
     */
    private boolean isLoadComplete = false;
    /**
     * Second-phase percentage shown by runnable; it starts at 50 and steps by 1 up to 100.
     */
    private int mProgressNum = 0;

    private AudioManager mAudioManager;
    private AudioManager.OnAudioFocusChangeListener mAudioListener;

    /**
     * Order matters here: initComponent must find mWebView before initWebView configures it, and
     * mSdkProxy must exist before initWebView registers it as zsWeb.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        mGameInfo = (ZSGameInfo) getIntent().getSerializableExtra("game_info");
        // Without game info there is no URL or orientation, so the activity logs and closes before
        // any view or proxy is built.
        if (mGameInfo == null) {
            Logger.e("game_info 为空");
            finish();
            return;
        }
        //设置屏幕方向
        setRequestedOrientation(mGameInfo.orientation == 1 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        //广告初始化
        initAd();
        //SDK实例
        mSdkProxy = new ZSSdkProxy(this);
        //初始化组件
        initComponent();
        //初始化WebView
        initWebView();
        //显示加载信息
        showLoadingInfo();

        //跳转网页
        mWebView.loadUrl(mGameInfo.h5Url);
    }

    /**
     * While paused, takes transient audio focus with a listener that does nothing, which asks
     * other players to pause briefly; onResume releases it. The proxy is told of the pause before
     * the base class runs.
     */
    @Override
    protected void onPause() {
        // 请求获得焦点
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mAudioListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
        mAudioManager.requestAudioFocus(mAudioListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        mSdkProxy.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mSdkProxy.onResume();
        // The null check covers the first resume, which comes before any pause, and clearing the
        // field stops the same focus from being released twice.
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mAudioListener);
            mAudioManager = null;
        }
        super.onResume();
    }

    /**
     * 刷新网页
     */
    public void onRefresh(View view) {
        // Refresh reopens the same game in a new instance rather than reloading the page, so both
        // progress phases start again from zero.
        openWeb(mGameInfo);
    }

    /**
     * 关闭
     */
    public void onClose(View view) {
        // Slides the WebView down by the screen height over 100 ms; the WebView is torn down and
        // the activity finished only when the animation ends, so the slide is seen first.
        ObjectAnimator top2Bottom = ObjectAnimator.ofFloat(mWebView, "translationY", 0f, ZSSystemInfoUtil.getScreenDensityHeight(this));
        //设置动画的运动时间
        top2Bottom.setDuration(100);
        top2Bottom.setInterpolator(new LinearInterpolator());
        top2Bottom.start();
        top2Bottom.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mWebView.removeAllViews();
                mWebView.destroy();
                finish();
            }
        });
    }

    /**
     * 初始化组件
     */
    private void initComponent() {
        mNameText = findViewById(R.id.text_name);
        mProgressText = findViewById(R.id.loading_progress);
        mIconImage = findViewById(R.id.image_icon);
        mWebView = findViewById(R.id.web_view);
        mLoadFrame = findViewById(R.id.frame_loading);
        mWebFrame = findViewById(R.id.frame_web);
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        // 添加WebViewClient
        mWebView.setWebViewClient(new WebViewClient() {
        });
        // 添加WebChromeClient
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Once the flag is set, later progress reports change nothing, and the runnable
                // owns the text from then on.
                if (!isLoadComplete) {
                    if (newProgress == 100) {
                        isLoadComplete = true;
                        // At 100 the handoff value 50 matches the last first-phase text, and the
                        // runnable begins 100 ms later.
                        mProgressNum = 50;
                        mHandler.postDelayed(runnable, 100);
                    }
                    // Page progress is halved with integer division for display, so 37 shows as
                    // 37*5/10 = 18 and 100 shows as 50.
                    mProgressText.setText(String.format(getResources().getString(R.string.percent), newProgress * 5 / 10));
                }
            }


            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The alert is acknowledged without a dialog; returning true marks the call as
                // handled, so the WebView shows no native dialog.
                Log.d("MyTag", "s=" + url + "s1=" + message + "jsResult=" + result);
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                                      String defaultValue, JsPromptResult result) {
                // Prompts are cancelled instead of answered, and no dialog is shown.
                Log.d("MyTag", "s=" + url + "s1=" + message + "s2=" + defaultValue);
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       JsResult result) {
                // Confirms are cancelled, so confirm() in the page gets false without a dialog.
                Log.d("MyTag", "s=" + url + "s1=" + message + "jsResult=" + result);
                result.cancel();
                return true;
            }
        });

        //添加js接口
        mWebView.addJavascriptInterface(mSdkProxy, "zsWeb");
        // The settings below enable scripts, DOM storage and an app cache and database kept under
        // the app's files directory.
        WebSettings settings = mWebView.getSettings();
        //支持Javascript
        settings.setJavaScriptEnabled(true);
        //设置默认加载图片
        settings.setBlockNetworkImage(false);
        // 设置允许JS弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //开启DOM storage API 功能
        settings.setDomStorageEnabled(true);
        //开启application Cache功能
        settings.setAppCacheEnabled(true);
        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Long.MAX_VALUE sets no practical cap on the app cache from this side.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // 设置缓存和数据库路径
        settings.setAppCachePath(getFilesDir().getAbsolutePath() + "/zs_app_cache");
        settings.setDatabasePath(getFilesDir().getAbsolutePath() + "/zs_databases");

        // 低版本通过反射设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // File URLs are denied access to other origins; from API 16 the method is called
            // directly, and below that it is looked up by reflection.
            settings.setAllowUniversalAccessFromFileURLs(false);
        } else {
            // Any reflection failure is printed and ignored, which leaves the WebView's default in
            // place.
            try {
                settings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class)
                        .invoke(settings, false);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // createInstance runs first so that getInstance has an instance to return; sync then
        // flushes cookies.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Second loading phase, run on mHandler: it shows mProgressNum, adds 1 and reschedules itself.
     * Traced from 50, the values 50 to 98 appear 100 ms apart, 99 appears 3.5 s after 98, and 3.5
     * s later the run that shows 100 calls loadWebComplete instead of rescheduling.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isLoadComplete) {
                mProgressText.setText(String.format(getResources().getString(R.string.percent), mProgressNum));
                // The check for 100 comes before the increment, so the run that displays 100 is
                // also the one that ends loading.
                if (mProgressNum == 100) {
                    loadWebComplete();
                } else {
                    mProgressNum += 1;
                    if (mProgressNum == 99) {
                        mHandler.postDelayed(this, 3500);
                    } else if (mProgressNum == 100) {
                        mHandler.postDelayed(this, 3500);
                    } else {
                        mHandler.postDelayed(this, 100);
                    }
                }
            }
        }
    };

    /**
     * Public, so it can also be called from outside; besides swapping the frames it sets the flag
     * that stops onProgressChanged from touching the text.
     */
    public void loadWebComplete() {
        isLoadComplete = true;
        mLoadFrame.setVisibility(View.INVISIBLE);
        mWebFrame.setVisibility(View.VISIBLE);
    }


    /**
     * 显示加载信息
     */
    private void showLoadingInfo() {
        mNameText.setText(mGameInfo.name);
        mProgressText.setText("0%");
        // The icon view is made visible only after its image loads; on failure or cancel it keeps
        // the visibility the layout gave it.
        ImageLoader.getInstance().displayImage(mGameInfo.icon, mIconImage, new ImageLoadingListener() {
            public void onLoadingCancelled(String imageUri, View view) {
            }

            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                mIconImage.setVisibility(View.VISIBLE);
            }

            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            public void onLoadingStarted(String imageUri, View view) {
            }
        });
    }

    /**
     * 打开页面
     */
    @Override
    public void openWeb(ZSGameInfo gameInfo) {
        //打开一个新页面
        Intent intent = new Intent(this, ZSWebViewActivity.class);
        // The new instance gets the same extra key that onCreate reads; this WebView is destroyed
        // and this activity finished after the start request.
        intent.putExtra("game_info", gameInfo);
        startActivity(intent);
        mWebView.removeAllViews();
        mWebView.destroy();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is reported as unhandled and is not passed to the base class, so the base class's
        // key-down handling for back does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void evalString(final String event, final Object data) {
        // Does nothing while mWebView is unset, for example when onCreate ended early for missing
        // game info.
        if (mWebView == null) {
            return;
        }
        // Posting runs the load on the WebView's thread, so callers on other threads can use this.
        // Both values go inside double quotes as string arguments, so event AD with data 0 becomes
        // javascript:zs.jsEvent("AD","0"). data must be non-null because toString is called on it.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:zs.jsEvent(\"" + event + "\",\"" + data.toString() + "\")");
            }
        });
    }
}
