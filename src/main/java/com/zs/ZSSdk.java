/*
 * Static entry point that starts the app's third-party SDKs. initMdid loads the identifier library
 * and installs the log adapter. initSdk asks for the device OAID, then starts the web-view core,
 * ads, the TeaAgent analytics and the stat SDK. The OAID is kept in the shared static oaid field,
 * which the Turbo agent reads through a proxy. Turbo starts only after that field is set, either
 * by the identifier callback or by the empty-string fallback. onResume and onPause pass activity
 * lifecycle events on to TeaAgent.
 */
package com.zs;

import android.app.Application;
import android.content.Context;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.kwai.monitor.log.OAIDProxy;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.zs.ad.ZSAdProxy;
import com.zs.game.R;

public class ZSSdk {
    /**
     * Created lazily and holds no state of its own; instance methods only group the init steps.
     */
    private static ZSSdk mInstance;
    /**
     * Null until the identifier callback or the fallback in initSdk sets it; an empty string means
     * no OAID is available.
     */
    public static String oaid;

    private ZSSdk() {
    }

    /**
     * Creates the instance on first call, with no locking.
     */
    private static ZSSdk getInstance() {
        if (mInstance == null)
            mInstance = new ZSSdk();
        return mInstance;
    }

    /**
     * Also installs the log adapter, and Logger output from the other methods goes through that
     * adapter.
     */
    public static void initMdid(final Context context) {
        JLibrary.InitEntry(context);
        getInstance().initLog();
        Logger.d("initMdid");
    }

    public static void initSdk(final Application app) {

        // Stays -1 if InitSdk throws, and the check below treats that as a failure.
        int msgid = -1;

        try {
            // 初始化mdid
            msgid = MdidSdkHelper.InitSdk(app, true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean b, IdSupplier idSupplier) {
                    Logger.d("OnSupport b=" + b + " ,oaid=" + oaid);
                    // An unsupported report must not overwrite an OAID that is already set or
                    // start Turbo again; while oaid is still null, it falls through and records an
                    // empty OAID.
                    if (!b && oaid != null)
                        return;

                    if (b) {
                        oaid = idSupplier.getOAID();
                    } else {
                        oaid = "";
                    }
                    getInstance().initTurbo(app);
                }
            });
        } catch (Exception e) {

        }

        Logger.d("mdid init code =" + msgid);

        // 初始化失败且未拿到oaid时，用空oaid初始化
        if (msgid != 0 && 1008614 != msgid && oaid == null) {
            // Handles failure codes for which no callback fills oaid: for example, msgid -1 after
            // an exception starts Turbo here with an empty OAID, while 0 and 1008614 leave Turbo
            // to the listener.
            oaid = "";
            getInstance().initTurbo(app);
        }

        // These steps run however the identifier step ended.
        getInstance().initX5(app);
        // 广告
        getInstance().initAd(app);
        // TeaAgent初始化
        getInstance().initTeaAgent(app);
        // 初始化统计sdk
        getInstance().initStateSdk(app);
    }

    public static void onResume(Context context) {
        TeaAgent.onResume(context);
    }

    public static void onPause(Context context) {
        TeaAgent.onPause(context);
    }

    /**
     * X5相关部分
     */
    private void initX5(Application application) {
        // Both callbacks only log; nothing waits on the core being ready.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // x5內核初始化完成的回调
                Logger.d("QbSdk onViewInitFinished is " + isX5Core);
            }

            @Override
            public void onCoreInitFinished() {
                Logger.d("QbSdk onCoreInitFinished");
            }
        };
        QbSdk.initX5Environment(application, cb);
    }

    private void initLog() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder().tag("ZSTag").build();
        // isLoggable returns false for every priority and tag, so this adapter prints nothing.
        LogAdapter logAdapter = new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        };

        Logger.addLogAdapter(logAdapter);
    }

    private void initAd(Application application) {
        Logger.d("initAd");
        ZSAdProxy.init(application);
    }

    private void initTeaAgent(Application application) {
        Logger.d("initTeaAgent");
        // The app name, channel and aid come from string resources; Integer.parseInt throws
        // NumberFormatException if tea_app_id is not an integer.
        TeaAgent.init(TeaConfigBuilder.create(application)
                .setAppName(application.getResources().getString(R.string.tea_app_name))
                .setChannel(application.getResources().getString(R.string.zs_channel))
                .setAid(Integer.parseInt(application.getResources().getString(R.string.tea_app_id)))
                .createTeaConfig());
    }


    private void initTurbo(Application application) {
        Logger.d("initTurbo");
        // The proxy reads oaid on each call rather than capturing it, and returns an empty string
        // while it is null.
        TurboConfig turboConfig = TurboConfig.TurboConfigBuilder.create(application)
                .setAppId(application.getResources().getString(R.string.turbo_app_id))
                .setAppName(application.getResources().getString(R.string.turbo_app_name))
                .setAppChannel(application.getResources().getString(R.string.zs_channel))
                .setOAIDProxy(new OAIDProxy() {
                    @Override
                    public String getOAID() {
                        if (oaid != null) {
                            return oaid;
                        }
                        return "";
                    }
                })
                .setEnableDebug(false)
                .build();

        TurboAgent.init(turboConfig);
    }

    private void initStateSdk(Application application) {
        Logger.d("initStateSdk");
        // Turns debug output off, then hooks the stat SDK onto the application's activity
        // lifecycle, so activities make no calls to it themselves.
        StatConfig.setDebugEnable(false);
        StatService.registerActivityLifecycleCallbacks(application);
    }

}
