/*
 * Puts two ad back ends, ZSTTAdProxy and ZSGDTAdProxy, behind one API. The static init prepares
 * only the TT side from the Application. initView creates both proxies and attaches them to an
 * activity, and the show and query methods choose between them. initView must run before any
 * instance method, since each one dereferences both fields.
 */
package com.zs.ad;

import android.app.Application;

import com.orhanobut.logger.Logger;
import com.zs.activity.BaseActivity;

public class ZSAdProxy {
    private ZSTTAdProxy zsTTAdProxy;
    private ZSGDTAdProxy zsGDTAdProxy;

    public static void init(Application application) {
        ZSTTAdProxy.init(application);
    }

    public void initView(BaseActivity activity) {
        zsTTAdProxy = new ZSTTAdProxy();
        zsGDTAdProxy = new ZSGDTAdProxy();

        zsTTAdProxy.initView(activity);
        zsGDTAdProxy.initView(activity);
    }

    public boolean isFullScreenAdInit() {
        return false;
    }

    /**
     * Asks each back end that is not ready to load, then checks both again right away and returns
     * true if either reports ready.
     */
    public boolean isRewardVideoAdValid() {
        Logger.d("isRewardVideoAdValid " + zsTTAdProxy.isRewardVideoAdInit() + "_" + zsGDTAdProxy.isRewardVideoAdInit());
        if (!zsTTAdProxy.isRewardVideoAdInit()) {
            zsTTAdProxy.loadRewardVideoAd();
        }
        if (!zsGDTAdProxy.isRewardVideoAdInit()) {
            zsGDTAdProxy.loadRewardVideoAd();
        }
        return zsTTAdProxy.isRewardVideoAdInit() || zsGDTAdProxy.isRewardVideoAdInit();
    }

    /**
     * 加载全屏广告
     */
    public void loadFullScreenAd() {

    }

    /**
     * 展示激励视频广告
     */
    public void showRewardedVideoAd() {
        //优先展示GDT的广告,展示TT的广告后再补充GDT的广告池
        if (zsGDTAdProxy.isRewardVideoAdInit()) {
            // Reward videos prefer GDT when it is ready.
            zsGDTAdProxy.showRewardVideoAd();
        } else {
            // With GDT not ready, TT's ad is shown if it is ready and a GDT load starts for next
            // time. If neither is ready, GDT's show call queues an automatic show that runs after
            // its own load.
            if (zsTTAdProxy.isRewardVideoAdInit()) {
                zsTTAdProxy.showRewardVideoAd();
                zsGDTAdProxy.loadRewardVideoAd();
            } else {
                zsGDTAdProxy.showRewardVideoAd();
            }
        }
    }

    public void showInterstitialAdAd() {
        zsTTAdProxy.showFullScreenAd();
    }

    /**
     * Banners prefer TT. When only GDT is ready, its banner is shown and a TT banner load starts;
     * with neither ready, TT's show is called anyway.
     */
    public void showBannerAd() {
        if (zsTTAdProxy.isBannerExpressAdInit()) {
            zsTTAdProxy.showBannerExpressAd();
        } else {
            if (zsGDTAdProxy.isBannerExpressAdInit()) {
                zsGDTAdProxy.showBannerExpressAd();
                zsTTAdProxy.loadBannerExpressAd();
            } else {
                zsTTAdProxy.showBannerExpressAd();
            }
        }
    }

    /**
     * 隐藏BANNER广告
     */
    public void hideBannerAd() {
        Logger.d("hideBannerExpressAd");
        zsTTAdProxy.hideBannerExpressAd();
        zsGDTAdProxy.hideBannerExpressAd();
    }

    /**
     * BannerExpressAd
     */
    public boolean isBannerExpressAdInit() {
        Logger.d("isBannerExpressAdInit TT=" + zsTTAdProxy.isBannerExpressAdInit() + " GDT=" + zsGDTAdProxy.isBannerExpressAdInit());
        return zsTTAdProxy.isBannerExpressAdInit() || zsGDTAdProxy.isBannerExpressAdInit();
    }
}
