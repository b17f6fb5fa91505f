/*
 * Robolectric tests that drive the app through its splash, main and H5 screens and through the
 * game bridge. They check the results through logged messages, started intents, views and the
 * calls that reach the engine's JS bridge. A static Logger adapter gathers every app log message,
 * and setUp drops the preferences singleton so each test reads its own storage. Helpers launch the
 * screens in the order the app uses: splash, then main screen, then H5 game. Expected bridge calls
 * are rebuilt with event(), which follows AppActivity.evalString's format.
 */
package com.zs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.widget.TextView;
import android.widget.Toast;

import com.activity.AppActivity;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.zs.activity.SplashActivity;
import com.zs.activity.ZSWebViewActivity;
import com.zs.game.R;
import com.zs.manager.ZSSharedPreferences;
import com.zs.model.ZSGameInfo;
import com.zs.proxy.ZSSdkProxy;
import com.zs.util.ZSUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class GameShellTest {

    /**
     * Both storage permissions; granting them up front lets the splash go on without a permission
     * dialog.
     */
    private static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Game JSON for the bridge tests: the assertions look for its h5Url, downUrl, pkgName, logId
     * and orientation, and tests derive variants with String.replace.
     */
    private static final String GAME = "{\"id\":\"7\",\"name\":\"Tetris\",\"h5Url\":\"https://game.invalid/tetris\","
            + "\"orientation\":1,\"downUrl\":\"https://game.invalid/tetris.apk\",\"pkgName\":\"com.tetris\",\"logId\":\"42\"}";

    /** What the app logs through Logger (its own adapter prints nothing). */
    private static final List<String> LOGGER = new CopyOnWriteArrayList<>();

    static {
        // Registered once for the JVM in a static block and never cleared, so tests either search
        // the whole list or take a sublist from a recorded size.
        Logger.addLogAdapter(new LogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }

            @Override
            public void log(int priority, String tag, String message) {
                LOGGER.add(message);
            }
        });
    }

    /**
     * Robolectric's application for the current test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // a new process for each test: the app's preferences start anew
        Field preferences = ZSSharedPreferences.class.getDeclaredField("mInstance");
        // mInstance is private, so reflection is needed; setting it to null makes the next
        // getInstance build a new wrapper on this test's application.
        preferences.setAccessible(true);
        preferences.set(null, null);
    }

    /**
     * Runs main-looper tasks and sleeps 10 ms for up to 500 rounds, about 5 s, until cond holds.
     * It returns silently on timeout, so callers assert afterwards, and idleUntil(() -> false)
     * waits the full time to show that nothing happens.
     */
    private static void idleUntil(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Messages logged through android.util.Log under the given tag, as captured by ShadowLog.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** What reached the game through the engine's JS bridge. */
    private static List<String> gameEvents() {
        // Idles the main looper first so any evaluation posted there has run before its log lines
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    /**
     * event("LOGIN", "abc") gives zs.jsEvent("LOGIN","abc"), matching what AppActivity.evalString
     * builds.
     */
    private static String event(String name, Object data) {
        return "zs.jsEvent(\"" + name + "\",\"" + data + "\")";
    }

    /** Starts the splash as the launcher does and returns the intent that it starts. */
    private static Intent splash() throws InterruptedException {
        // Waits until the splash has started its next activity and checks that the splash finished
        // itself; getNextStartedActivity also removes the intent it returns.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    /** The user allows storage; the splash leads to the main game screen. */
    private ActivityController<AppActivity> launch() throws InterruptedException {
        // With storage granted, the splash goes straight on, and its intent is used to build the
        // main screen.
        shadowOf(app).grantPermissions(STORAGE);
        ActivityController<AppActivity> main = Robolectric.buildActivity(AppActivity.class, splash()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The game opens an H5 game from the main screen. */
    private ActivityController<ZSWebViewActivity> openGame(String gameJson) throws InterruptedException {
        AppActivity main = launch().get();
        ZSSdkProxy.navigateToWeb(gameJson);
        // navigateToWeb starts the H5 screen from the main activity; the screen is built from that
        // intent and only created, leaving start and resume to the caller.
        return Robolectric.buildActivity(ZSWebViewActivity.class, shadowOf(main).getNextStartedActivity()).create();
    }

    private static ShadowWebView page(ZSWebViewActivity web) {
        // The layout holds the X5 WebView from com.tencent.smtt; its inner view is cast to a
        // system WebView so ShadowWebView can read loaded URLs, clients and interfaces.
        com.tencent.smtt.sdk.WebView view = web.findViewById(R.id.web_view);
        return shadowOf((android.webkit.WebView) view.getView());
    }

    @Test
    public void startUpInitialisesTheSdksWithAnEmptyOaidWhenNoneIsFound() throws Exception {
        // Cleared so the value that start-up assigns when no oaid is found can be observed.
        ZSSdk.oaid = null;
        ShadowLog.clear();
        app.onCreate();
        // X5 calls back once a process: on the first start of the app in this run
        idleUntil(() -> LOGGER.stream().anyMatch(m -> m.contains("QbSdk onViewInitFinished")));

        assertEquals("", ZSSdk.oaid);
        // TurboAgent's init line must carry the app id, channel zs_default and an empty oaid.
        assertEquals("[init value= appId=placeholder-turbo-app-id channel=zs_default oaid=]", logs("TurboAgent").toString());
        assertTrue(logs("TeaAgent").get(0).startsWith("init  aid=100000 "));
        assertTrue(LOGGER.stream().anyMatch(m -> m.contains("QbSdk onViewInitFinished")));
        Robolectric.buildActivity(AppActivity.class).setup();
        assertTrue(logs("StatService").contains("resume AppActivity"));
    }

    @Test
    public void splashGoesOnOnceWhenAllowedAndRegistersTheFirstLaunchOnly() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        idleUntil(() -> shadowOf(first.get()).peekNextStartedActivity() != null);
        assertEquals(AppActivity.class.getName(), shadowOf(first.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.get().isFinishing());
        assertTrue(logs("Tracking").get(0).startsWith("init  appKey=placeholder-tracking-app-key"));
        assertEquals(1, logs("TurboAgent").stream().filter(m -> m.startsWith("register")).count());
        // Read with a true default, so false shows that the splash stored the flag.
        assertFalse((Boolean) ZSSharedPreferences.getInstance(app).getParam("is_first", true));

        // resumed again: nothing more
        first.pause().resume();
        // Waits the full idle time to show that pausing and resuming start nothing new.
        idleUntil(() -> false);
        assertNull(shadowOf(first.get()).getNextStartedActivity());
        // a later launch: no registration events again
        assertEquals(AppActivity.class.getName(), splash().getComponent().getClassName());
        assertEquals(1, logs("TurboAgent").stream().filter(m -> m.startsWith("register")).count());
    }

    @Test
    public void splashGoesOnWhenStorageIsDenied() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent ask = shadowOf(splash).getNextStartedActivity();
        assertEquals(BridgeActivity.class.getName(), ask.getComponent().getClassName());
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(bridge).getLastRequestedPermission();
        shadowOf(bridge).getNextStartedActivity(); // the system's permission dialog
        // One result per requested permission, in the order of requestedPermissions; both are
        // denied here.
        bridge.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSplashThatIsNotTheTaskRootFinishesAtOnce() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class);
        shadowOf(again.get()).setIsTaskRoot(false);
        again.create();
        idleUntil(() -> false);
        assertTrue(again.get().isFinishing());
        assertNull(shadowOf(again.get()).getNextStartedActivity());
        assertTrue(logs("Tracking").isEmpty());
    }

    @Test
    public void mainScreenAnswersTheGameCreatesItsAdsAndOpensH5Games() throws Exception {
        ActivityController<AppActivity> main = launch();
        assertNotNull(main.get().getAdProxy());
        assertTrue(main.get().getAdProxy().isBannerExpressAdInit());
        assertTrue(logs("TeaAgent").contains("onResume AppActivity aid=100000 appName=placeholder-tea-app-name channel=zs_default"));

        ZSGameInfo info = new ZSGameInfo();
        info.h5Url = "https://game.invalid/";
        main.get().openWeb(info);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ZSWebViewActivity.class.getName(), intent.getComponent().getClassName());
        main.pause();
        assertTrue(logs("TeaAgent").stream().anyMatch(m -> m.startsWith("onPause AppActivity")));
        // the H5 screen takes the bridge; back on the main screen, the game is answered here again
        Robolectric.buildActivity(ZSWebViewActivity.class, intent).setup().pause();
        // AppActivity.onResume calls ZSSdkProxy.init(this), so the evalString below reaches the
        // main screen's bridge and not the paused H5 screen.
        main.resume();
        ZSSdkProxy.evalString("EVENT", "data");
        assertEquals(event("EVENT", "data"), gameEvents().get(0));
    }

    @Test
    public void h5ScreenLoadsTheGameAndShowsItAtFullProgress() throws Exception {
        ActivityController<ZSWebViewActivity> controller = openGame(GAME);
        ZSWebViewActivity web = controller.get();
        assertEquals("https://game.invalid/tetris", page(web).getLastLoadedUrl());
        controller.start().resume().visible();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, web.getRequestedOrientation());
        assertEquals("Tetris", ((TextView) web.findViewById(R.id.text_name)).getText().toString());
        assertEquals("0%", ((TextView) web.findViewById(R.id.loading_progress)).getText().toString());
        ShadowWebView page = page(web);
        // The bridge object is exposed to page script under the name zsWeb.
        assertTrue(page.getJavascriptInterface("zsWeb") instanceof ZSSdkProxy);
        // with the bridge on the page, scripts from files reach no other origin
        com.tencent.smtt.sdk.WebView view = web.findViewById(R.id.web_view);
        assertFalse(((android.webkit.WebView) view.getView()).getSettings().getAllowUniversalAccessFromFileURLs());
        // the page's dialogs are answered at once, so its script goes on
        List<Boolean> alerted = new ArrayList<>();
        // The callback records the result it receives, so confirming the alert gives [true].
        page.getWebChromeClient().onJsAlert(null, "", "hi", new JsResult(result -> alerted.add(result.getResult())));
        assertEquals("[true]", alerted.toString());
        // Results with null callbacks are enough here, since only their cancellation is checked
        // through the shadows.
        JsResult confirm = new JsResult(null);
        JsPromptResult prompt = new JsPromptResult(null);
        page.getWebChromeClient().onJsConfirm(null, "", "sure?", confirm);
        page.getWebChromeClient().onJsPrompt(null, "", "name?", "", prompt);
        assertTrue(shadowOf(confirm).wasCancelled() && shadowOf(prompt).wasCancelled());
        assertEquals(View.INVISIBLE, web.findViewById(R.id.frame_web).getVisibility());

        // Half of 60 is shown: the text reads 30%.
        page.getWebChromeClient().onProgressChanged(null, 60);
        assertEquals("30%", ((TextView) web.findViewById(R.id.loading_progress)).getText().toString());
        page.getWebChromeClient().onProgressChanged(null, 100);
        // At 100 the loading display finishes over time, so 20 s of looper time pass before
        // checking 100% and the swapped visibilities.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("100%", ((TextView) web.findViewById(R.id.loading_progress)).getText().toString());
        assertEquals(View.VISIBLE, web.findViewById(R.id.frame_web).getVisibility());
        assertEquals(View.INVISIBLE, web.findViewById(R.id.frame_loading).getVisibility());
    }

    @Test
    public void h5ScreenTellsThePageOfPauseAndResumeAndHandlesItsButtons() throws Exception {
        ActivityController<ZSWebViewActivity> controller = openGame(GAME.replace("\"orientation\":1", "\"orientation\":0"))
                .start().resume().visible();
        ZSWebViewActivity web = controller.get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, web.getRequestedOrientation());
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:" + event("ON_HIDE", ""), page(web).getLastLoadedUrl());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:" + event("ON_SHOW", ""), page(web).getLastLoadedUrl());

        // A full back press, down then up, does not finish the H5 screen.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(web.isFinishing());

        // Refresh restarts the screen with the same game info and finishes this instance.
        web.onRefresh(null);
        Intent again = shadowOf(web).getNextStartedActivity();
        assertEquals("https://game.invalid/tetris", ((ZSGameInfo) again.getSerializableExtra("game_info")).h5Url);
        assertTrue(web.isFinishing());

        ZSWebViewActivity other = Robolectric.buildActivity(ZSWebViewActivity.class, again).setup().get();
        // Close does not finish the screen at once; after one second of looper time it is
        // finishing.
        other.onClose(null);
        assertFalse(other.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(other.isFinishing());
    }

    @Test
    public void h5ScreenWithoutAGameFinishes() {
        ZSWebViewActivity web = Robolectric.buildActivity(ZSWebViewActivity.class).create().get();
        assertTrue(web.isFinishing());
    }

    @Test
    public void bridgeAnswersInfo() throws Exception {
        launch();
        String uuid = ZSSdkProxy.getUUID();
        assertEquals(36, uuid.length());
        assertEquals(uuid, ZSSdkProxy.getUUID());
        assertEquals(ZSSdk.oaid, ZSSdkProxy.getIMEI());
        assertFalse(ZSSdkProxy.isAppDebug());
        assertEquals("zs_default", ZSSdkProxy.getZSChannel());
        ZSSdkProxy.log("hello game");
        assertTrue(LOGGER.contains("hello game"));

        JSONObject info = JSONObject.parseObject(ZSSdkProxy.getSystemInfoSync());
        // windowWidth is pixels divided by density, truncated as in
        // ZSSystemInfoUtil.getScreenDensityWidth.
        assertEquals((int) (app.getResources().getDisplayMetrics().widthPixels
                / app.getResources().getDisplayMetrics().density), info.getIntValue("windowWidth"));
        assertEquals("1.0.0", info.getString("version"));
        assertEquals("en", info.getString("language"));
        // Reference equality: repeated calls must return the same String instance.
        assertTrue(ZSSdkProxy.getSystemInfoSync() == ZSSdkProxy.getSystemInfoSync());
    }

    @Test
    public void bridgeLogsIn() throws Exception {
        launch();
        ZSSdkProxy.login();
        String uuid = ZSSdkProxy.getUUID();
        assertEquals(event("LOGIN", uuid), gameEvents().get(0));
        assertTrue(logs("Tracking").contains("login " + uuid + " appKey=placeholder-tracking-app-key channel=_default_"));
    }

    @Test
    public void bridgeNavigatesToAnH5Game() throws Exception {
        AppActivity main = launch().get();
        ZSSdkProxy.navigateToWeb(GAME);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ZSWebViewActivity.class.getName(), intent.getComponent().getClassName());
        ZSGameInfo info = (ZSGameInfo) intent.getSerializableExtra("game_info");
        assertEquals("Tetris", info.name);
        assertEquals(1, info.orientation);
    }

    /**
     * Calls downloadApk, waits until a request reaches the shadow DownloadManager, and returns the
     * first queued request, found by the id read from a query cursor.
     */
    private static DownloadManager.Request startDownload(String gameJson) throws InterruptedException {
        ZSSdkProxy.downloadApk(gameJson);
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        idleUntil(() -> downloads.getRequestCount() > 0);
        Cursor cursor = manager.query(new DownloadManager.Query());
        cursor.moveToFirst();
        return downloads.getRequest(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)));
    }

    /**
     * Sets the shadow status and then broadcasts ACTION_DOWNLOAD_COMPLETE, so the app's receiver
     * checks the result.
     */
    private void finishDownload(DownloadManager.Request request, int status) {
        shadowOf(request).setStatus(status);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Test
    public void bridgeDownloadsAnApkAndReportsIt() throws Exception {
        launch();
        DownloadManager.Request request = startDownload(GAME);
        File target = new File(shadowOf(request).getDestination().getPath());
        assertEquals("zs_" + ZSUtil.md5("https://game.invalid/tetris.apk") + ".apk", target.getName());
        assertTrue(gameEvents().isEmpty());
        finishDownload(request, DownloadManager.STATUS_SUCCESSFUL);
        assertEquals("[" + event("DOWNLOAD_APK", "0_42") + "]", gameEvents().toString());
        // done with, the download's receiver is released
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).isEmpty());
    }

    @Test
    public void bridgeDownloadReportsFailuresAndLaunchesInstalledGames() throws Exception {
        AppActivity main = launch().get();
        ZSSdkProxy.downloadApk(GAME.replace("https://game.invalid/tetris.apk", ""));
        assertEquals(event("DOWNLOAD_APK", "1_42"), gameEvents().get(0));

        ZSSdkProxy.downloadApk(GAME.replace("com.tetris", app.getPackageName()));
        assertEquals(event("DOWNLOAD_APK", "1_42"), gameEvents().get(1));
        // The installed package is launched into its SplashActivity with FLAG_ACTIVITY_NEW_TASK.
        Intent launched = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launched.getComponent().getClassName());
        assertTrue((launched.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        finishDownload(startDownload(GAME), DownloadManager.STATUS_FAILED);
        assertEquals(event("DOWNLOAD_APK", "1_42"), gameEvents().get(2));
        // Exactly three calls reached the game, one per case.
        assertEquals(3, gameEvents().size());
    }

    @Test
    public void bridgeShowsAToast() throws Exception {
        launch();
        ZSSdkProxy.showToast("hello", Toast.LENGTH_LONG);
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void bridgeVibratesLongAndShort() throws Exception {
        launch();
        org.robolectric.shadows.ShadowVibrator vibrator = shadowOf((android.os.Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        ZSSdkProxy.vibrateLong();
        assertEquals(400, vibrator.getMilliseconds());
        ZSSdkProxy.vibrateShort();
        assertEquals(15, vibrator.getMilliseconds());
    }

    @Test
    public void bridgeTracksCustomEvents() throws Exception {
        launch();
        ZSSdkProxy.trackCustomKVEvent("level", "{\"stage\":3}");
        ZSSdkProxy.trackCustomBeginKVEvent("play", "");
        ZSSdkProxy.trackCustomEndKVEvent("play", "{\"score\":\"99\",\"bonus\":null}");
        List<String> events = logs("StatService");
        // The message carries every logged line, to help when the check fails.
        assertTrue(events.toString(), events.contains("event level {stage=3}"));
        assertTrue(events.contains("begin play {}"));
        assertTrue(events.contains("end play {score=99, bonus=null}"));
    }

    @Test
    public void rewardedVideoShowsGdtFirstAndRewards() throws Exception {
        launch();
        assertTrue(ZSSdkProxy.isRewardedVideoAdValid());
        int before = LOGGER.size();
        ZSSdkProxy.showRewardedVideoAd();
        String shown = event("REWARDED_VIDEO_AD_SHOW", 0) + ", " + event("REWARDED_VIDEO_AD_CLOSE", 0);
        for (int i = 0; i < 10 && !logs("Cocos2dxJavascriptJavaBridge").contains(event("REWARDED_VIDEO_AD_CLOSE", 0)); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(LOGGER.subList(before, LOGGER.size()).contains("onReward"));
        // shown again at once: GDT's next ad is still loading, so TT's is shown
        ZSSdkProxy.showRewardedVideoAd();
        // Both shows produce the same SHOW 0 then CLOSE 0 pair.
        assertEquals("[" + shown + ", " + shown + "]", gameEvents().toString());
    }

    @Test
    public void adsWithoutAnAdProxyAnswerAtOnce() {
        AppActivity main = Robolectric.buildActivity(AppActivity.class).get();
        ZSSdkProxy.init(main);
        assertFalse(ZSSdkProxy.isRewardedVideoAdValid());
        ZSSdkProxy.showRewardedVideoAd();
        ZSSdkProxy.showBannerAd();
        ZSSdkProxy.showInterstitialAdAd();
        ZSSdkProxy.hideBannerAd();
        assertEquals("[" + event("REWARDED_VIDEO_AD_SHOW", 0) + ", " + event("BANNER_AD_SHOW", 0) + ", "
                + event("INTERSTITIAL_AD_SHOW", 0) + "]", gameEvents().toString());
    }

    @Test
    public void bannerShowsTtFirstAndHides() throws Exception {
        AppActivity main = launch().get();
        ViewGroup content = main.findViewById(android.R.id.content);
        ViewGroup tt = (ViewGroup) content.getChildAt(0);
        ViewGroup gdt = (ViewGroup) content.getChildAt(1);
        ZSSdkProxy.showBannerAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tt.getVisibility());
        assertEquals("AD", ((TextView) tt.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, gdt.getVisibility());
        ZSSdkProxy.hideBannerAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, tt.getVisibility());
    }

    @Test
    public void interstitialLoadsAndShowsTheFullScreenVideo() throws Exception {
        launch();
        ZSSdkProxy.showInterstitialAdAd();
        assertEquals("[" + event("INTERSTITIAL_AD_SHOW", 0) + "]", gameEvents().toString());
    }
}
