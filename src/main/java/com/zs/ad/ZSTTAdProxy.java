/*
 * Implements the ad contract on the TTAdSdk library. The static init must run once with the
 * Application before initView, which creates the loader, adds a hidden banner container at the
 * bottom of the activity and starts loading a banner and a rewarded video. Each ad kind has an
 * Init flag that a successful load sets and a show or failed load clears. A show with no ready ad
 * sets an auto-show flag and loads, so the load callback shows it. Results reach the game through
 * ZSSdkProxy.evalString: 0 for a shown or rewarded ad, 1 for a failed load or an unrewarded close.
 */
package com.zs.ad;

import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.orhanobut.logger.Logger;
import com.zs.activity.BaseActivity;
import com.zs.game.R;
import com.zs.proxy.ZSSdkProxy;
import com.zs.util.ZSSystemInfoUtil;

import java.util.List;

public class ZSTTAdProxy implements ZSIAdProxy {

    /**
     * Activity passed to initView; every view and resource access below needs it, so no other
     * method may run before initView.
     */
    private BaseActivity mActivity;

    /**
     * Created in initView from the SDK's ad manager and null until then, so loads also depend on
     * initView having run.
     */
    private TTAdNative mTTAdNative;

    //激励视频
    private TTRewardVideoAd mRewardVideoAd;

    //全屏视频
    private TTFullScreenVideoAd mFullScreenVideoAd;

    //banner广告
    private FrameLayout mExpressContainer;

    /**
     * True between a successful rewarded-video load and the next show or failed load.
     */
    private boolean isRewardVideoInit = false;
    /**
     * True once a banner view sits in the container; a failed load clears it and empties the
     * container.
     */
    private boolean isBannerExpressInit = false;
    /**
     * True between a successful full-screen load and the next show or failed load.
     */
    private boolean isFullScreenInit = false;
    /**
     * Set when showRewardVideoAd finds no ready ad; the next load callback consumes it, either
     * showing the ad or telling the game with REWARDED_VIDEO_AD_SHOW 1 that nothing will play.
     */
    private boolean isAutoShowReward = false;
    /**
     * Set when showFullScreenAd finds no ready ad; a successful load clears it and shows the ad,
     * and a failed load clears it.
     */
    private boolean isAutoShowFullScreen = false;
    /**
     * Last onRewardVerify result for the current ad; onAdClose reads it and resets it to false.
     */
    private boolean isRewardVerify = false;

    /**
     * initView asks TTAdSdk for its ad manager, so this must have run before it; the app id comes
     * from the tt_app_id string resource.
     */
    public static void init(Application application) {
        TTAdSdk.init(application, new TTAdConfig.Builder()
                .appId(application.getResources().getString(R.string.tt_app_id))
                .build());
    }

    /**
     * Takes a string resource id, not the code itself, and reads the ad code id from the
     * activity's resources.
     */
    private AdSlot createAdSlot(int codeId) {
        return new AdSlot.Builder().setCodeId(mActivity.getResources().getString(codeId)).build();
    }

    @Override
    public void initView(BaseActivity activity) {
        mActivity = activity;
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        mExpressContainer = new FrameLayout(mActivity);
        // The width is the shorter screen side, so the banner fits in either orientation; a
        // 1080x1920 screen gives min(1080, 1920) = 1080 px.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                Math.min(ZSSystemInfoUtil.getScreenWidth(activity), ZSSystemInfoUtil.getScreenHeight(activity)),
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        mActivity.addContentView(mExpressContainer, lp);
        // The container stays hidden until showBannerExpressAd, but a banner is loaded into it
        // right away so that a later show has content.
        mExpressContainer.setVisibility(View.GONE);

        // The full-screen video is not preloaded; it is first loaded by the first
        // showFullScreenAd.
        loadBannerExpressAd();
        loadRewardVideoAd();
    }

    @Override
    public void showBannerExpressAd() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The container is made visible even when no banner is loaded yet; the load
                // started below then fills the already visible container in its callback.
                mExpressContainer.setVisibility(View.VISIBLE);
                Logger.d("showBannerExpressAd:" + isBannerExpressInit);
                if (!isBannerExpressInit) {
                    loadBannerExpressAd();
                }
            }
        });
    }

    @Override
    public void hideBannerExpressAd() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mExpressContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void loadBannerExpressAd() {
        Logger.d("loadBannerExpressAd");
        // Both callbacks replace the container's content, so a reload swaps the banner rather than
        // stacking views; only the first ad in the list is used.
        mTTAdNative.loadBannerExpressAd(createAdSlot(R.string.tt_banner_id), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.e("onError: code:" + code + " msg:" + message);
                // The flag and the container are both cleared, so the next showBannerExpressAd
                // starts another load.
                isBannerExpressInit = false;
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Logger.d("onNativeExpressAdLoad");
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(ads.get(0).getExpressAdView());
                isBannerExpressInit = true;
            }
        });
    }

    @Override
    public boolean isBannerExpressAdInit() {
        return isBannerExpressInit;
    }

    @Override
    public void loadRewardVideoAd() {
        mTTAdNative.loadRewardVideoAd(createAdSlot(R.string.tt_reward_video_ad_id), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The game reports failure only when it was waiting on a show; a failed preload
                // stays silent.
                if (isAutoShowReward) {
                    ZSSdkProxy.evalString("REWARDED_VIDEO_AD_SHOW", 1);
                }
                Logger.e("onError: code:" + code + " msg:" + message);
                isAutoShowReward = false;
                isRewardVideoInit = false;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Logger.d("onRewardVideoAdLoad");
                mRewardVideoAd = ad;
                // Each load returns a new ad object, so the interaction listener is attached again
                // on every load.
                mRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Logger.d("onAdShow");
                        ZSSdkProxy.evalString("REWARDED_VIDEO_AD_SHOW", 0);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify) {
                        Logger.d("onRewardVerify " + rewardVerify);
                        isRewardVerify = rewardVerify;
                    }

                    @Override
                    public void onAdClose() {
                        Logger.d("onAdClose");
                        // The closed ad cannot be shown again, so the next one is loaded at once.
                        // The close then reports 0 only if onRewardVerify said true during this
                        // ad.
                        loadRewardVideoAd();
                        ZSSdkProxy.evalString("REWARDED_VIDEO_AD_CLOSE", isRewardVerify ? 0 : 1);
                        // Reset so the next ad's close does not reuse this verdict.
                        isRewardVerify = false;
                    }
                });
                // The flag is set before the auto-show check because showRewardVideoAd tests it
                // inside its runnable; with a pending request, the ad plays as soon as it loads.
                isRewardVideoInit = true;
                if (isAutoShowReward) {
                    isAutoShowReward = false;
                    showRewardVideoAd();
                }
            }
        });
    }

    @Override
    public void showRewardVideoAd() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mExpressContainer.bringToFront();
                if (isRewardVideoInit) {
                    // 每个激励视频只能展示一次
                    isRewardVideoInit = false;
                    mRewardVideoAd.showRewardVideoAd(mActivity);
                } else {
                    // No ready ad: the request is remembered and a load starts, and the load
                    // callback either shows the ad or reports failure.
                    isAutoShowReward = true;
                    loadRewardVideoAd();
                }
            }
        });
    }

    @Override
    public boolean isRewardVideoAdInit() {
        return isRewardVideoInit;
    }

    @Override
    public void loadFullScreenAd() {
        mTTAdNative.loadFullScreenVideoAd(createAdSlot(R.string.tt_full_screen_video_ad_id), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Unlike the rewarded case, every full-screen load failure is reported to the
                // game, whether or not a show was pending.
                ZSSdkProxy.evalString("INTERSTITIAL_AD_SHOW", 1);
                Logger.e("onError: code:" + code + " msg:" + message);
                isAutoShowFullScreen = false;
                isFullScreenInit = false;
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Logger.d("onFullScreenVideoAdLoad");
                mFullScreenVideoAd = ad;
                mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Logger.d("onAdShow");
                        ZSSdkProxy.evalString("INTERSTITIAL_AD_SHOW", 0);
                    }
                });
                // Set before the auto-show check, since showFullScreenAd only plays when this flag
                // is true.
                isFullScreenInit = true;
                if (isAutoShowFullScreen) {
                    isAutoShowFullScreen = false;
                    showFullScreenAd();
                }
            }
        });
    }

    @Override
    public boolean isFullScreenAdInit() {
        return isFullScreenInit;
    }

    @Override
    public void showFullScreenAd() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFullScreenInit) {
                    // 每个全屏视频只能展示一次
                    isFullScreenInit = false;
                    mFullScreenVideoAd.showFullScreenVideoAd(mActivity);
                } else {
                    isAutoShowFullScreen = true;
                    loadFullScreenAd();
                }
            }
        });
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }
}
