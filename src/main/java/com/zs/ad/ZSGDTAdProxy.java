/*
 * Wraps the com.qq.e banner and reward-video ads for one activity. initView adds a hidden,
 * bottom-centred container above the content and starts loading both ads. Flags set by the library
 * listeners record whether each ad is ready, whether a show is waiting for a load, and whether the
 * current video granted its reward. Reward-video events go out through ZSSdkProxy.evalString as
 * REWARDED_VIDEO_AD_SHOW and REWARDED_VIDEO_AD_CLOSE with 0 or 1, and shows and hides switch to
 * the UI thread through the activity.
 */
package com.zs.ad;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.orhanobut.logger.Logger;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.zs.activity.BaseActivity;
import com.zs.game.R;
import com.zs.proxy.ZSSdkProxy;
import com.zs.util.ZSSystemInfoUtil;

public class ZSGDTAdProxy implements ZSIAdProxy {


    private BaseActivity mActivity;

    //激励视频
    private RewardVideoAD mRewardVideoAd;

    //banner广告
    private FrameLayout mExpressContainer;

    private boolean isRewardVideoInit = false;
    private boolean isBannerExpressInit = false;
    /**
     * Set when a show is requested before a video has loaded; onADLoad clears it and then shows
     * the ad once.
     */
    private boolean isAutoShowReward = false;
    /**
     * Set by onReward, then read and cleared in onADClose to report whether the reward was earned.
     */
    private boolean isRewardVerify = false;
    private UnifiedBannerView mUnifiedBannerView;


    @Override
    public void initView(BaseActivity activity) {
        mActivity = activity;
        mExpressContainer = new FrameLayout(mActivity);
        // Width is the shorter screen side, so a 1080 x 1920 screen gives 1080 in either
        // orientation; the height follows the banner.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                Math.min(ZSSystemInfoUtil.getScreenWidth(activity), ZSSystemInfoUtil.getScreenHeight(activity)),
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        mActivity.addContentView(mExpressContainer, lp);
        // Stays hidden until showBannerExpressAd; both loads start here, so loading is under way
        // before the first show.
        mExpressContainer.setVisibility(View.GONE);

        loadBannerExpressAd();
        loadRewardVideoAd();
    }

    @Override
    public void showBannerExpressAd() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mExpressContainer.setVisibility(View.VISIBLE);
                Logger.d("showBannerExpressAd:" + isBannerExpressInit);
                // The container is shown even when no banner has arrived, and a banner that has
                // not loaded triggers a fresh load into it.
                if (!isBannerExpressInit) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadBannerExpressAd();
                        }
                    });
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
        // The old banner view is removed and destroyed first, so the container holds one banner at
        // a time.
        if (mUnifiedBannerView != null) {
            mExpressContainer.removeView(mUnifiedBannerView);
            mUnifiedBannerView.destroy();
        }
        Logger.d("loadBannerExpressAd");
        mUnifiedBannerView = new UnifiedBannerView(mActivity, mActivity.getResources().getString(R.string.gdt_app_id), mActivity.getResources().getString(R.string.gdt_banner_id), new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Logger.e("onNoAD: code:" + adError.getErrorCode() + " msg:" + adError.getErrorMsg());
                // A failed load also empties the container, so the next show sees the flag false
                // and loads again.
                isBannerExpressInit=false;
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onADReceive() {
                Logger.d("onADReceive");
                isBannerExpressInit = true;
            }

            @Override
            public void onADExposure() {
                Logger.d("onADExposure");
            }

            @Override
            public void onADClosed() {
                Logger.d("onADClosed");
            }

            @Override
            public void onADClicked() {
                Logger.d("onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                Logger.d("onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay() {
                Logger.d("onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay() {
                Logger.d("onADCloseOverlay");
            }
        });
        // 设置刷新间隔
        mUnifiedBannerView.setRefresh(30);
        // The view is added before loadAD, so a banner that arrives appears in place whenever the
        // container is visible.
        mExpressContainer.addView(mUnifiedBannerView);
        mUnifiedBannerView.loadAD();
    }

    @Override
    public boolean isBannerExpressAdInit() {
        return isBannerExpressInit;
    }

    @Override
    public void loadRewardVideoAd() {
        // Each call builds a new RewardVideoAD and marks the video not ready until its onADLoad
        // runs.
        isRewardVideoInit = false;
        mRewardVideoAd = new RewardVideoAD(mActivity, mActivity.getResources().getString(R.string.gdt_app_id), mActivity.getResources().getString(R.string.gdt_reward_video_ad_id), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Logger.d("onRewardVideoAdLoad");
                isRewardVideoInit = true;
                // The flag is cleared before the show is posted, so a show that was requested
                // before the load finished runs only once.
                if (isAutoShowReward) {
                    isAutoShowReward = false;
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showRewardVideoAd();
                        }
                    });
                }
            }

            @Override
            public void onVideoCached() {
                Logger.d("onVideoCached");
            }

            @Override
            public void onADShow() {
                Logger.d("onADShow");
                //广告展示后可以直接进行下一个广告的load
                mRewardVideoAd.loadAD();
                ZSSdkProxy.evalString("REWARDED_VIDEO_AD_SHOW", 0);
            }

            @Override
            public void onADExpose() {
                Logger.d("onADExpose");
            }

            @Override
            public void onReward() {
                Logger.d("onReward");
                isRewardVerify=true;
            }

            @Override
            public void onADClick() {
                Logger.d("onADClick");
            }

            @Override
            public void onVideoComplete() {
                Logger.d("onVideoComplete");
            }

            @Override
            public void onADClose() {
                Logger.d("onADClose");
                // A closed video is replaced by a new ad object. CLOSE carries 0 when onReward
                // fired during this video and 1 when it did not, and the flag is then reset for
                // the next one.
                loadRewardVideoAd();
                ZSSdkProxy.evalString("REWARDED_VIDEO_AD_CLOSE", isRewardVerify ? 0 : 1);
                if (isRewardVerify) {
                    isRewardVerify = false;
                }
            }

            @Override
            public void onError(AdError adError) {
                // SHOW with 1 reports a failed display only when a show was pending or a video was
                // ready; an error during a plain background load reports nothing. Both flags are
                // cleared either way.
                if (isAutoShowReward || isRewardVideoInit) {
                    ZSSdkProxy.evalString("REWARDED_VIDEO_AD_SHOW", 1);
                }
                Logger.e("onError: code:" + adError.getErrorCode() + " msg:" + adError.getErrorMsg());
                isAutoShowReward = false;
                isRewardVideoInit = false;
            }
        });
        mRewardVideoAd.loadAD();
    }

    @Override
    public void showRewardVideoAd() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Raises the banner container above other content first. With no video ready, the
                // show is queued and a load started, and onADLoad then finishes it.
                mExpressContainer.bringToFront();
                if (isRewardVideoInit) {
                    mRewardVideoAd.showAD();
                } else {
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

    }

    @Override
    public boolean isFullScreenAdInit() {
        return false;
    }

    @Override
    public void showFullScreenAd() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }
}
