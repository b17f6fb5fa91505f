/*
 * Contract for an ad platform: initView ties it to an activity, then banner, rewarded-video and
 * full-screen ads are loaded, shown and checked for readiness.
 */
package com.zs.ad;

import com.zs.activity.BaseActivity;

/**
 * 广告平台接口
 */
public interface ZSIAdProxy {

    void initView(BaseActivity activity);

    void showBannerExpressAd();

    void hideBannerExpressAd();

    void loadBannerExpressAd();

    boolean isBannerExpressAdInit();

    void loadRewardVideoAd();

    void showRewardVideoAd();

    boolean isRewardVideoAdInit();

    void loadFullScreenAd();

    boolean isFullScreenAdInit();

    void showFullScreenAd();

    void onResume();

    void onPause();
}
