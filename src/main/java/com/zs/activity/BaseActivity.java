/*
 * Base class for the app's activities: it forwards each resume and pause to the TeaAgent analytics
 * through ZSSdk, and holds an optional ad proxy that subclasses create by calling initAd.
 */
package com.zs.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.zs.ZSSdk;
import com.zs.ad.ZSAdProxy;
import com.zs.model.ZSGameInfo;

/**
 * 基础父类
 */
public abstract class BaseActivity extends AppCompatActivity {

    // 广告
    private ZSAdProxy mZSAdProxy = null;

    protected void initAd() {
        mZSAdProxy = new ZSAdProxy();
        mZSAdProxy.initView(this);
    }

    /**
     * Returns null until initAd has run.
     */
    public ZSAdProxy getAdProxy() {
        return mZSAdProxy;
    }

    public abstract void evalString(String event, Object data);

    public abstract void openWeb(ZSGameInfo info);

    @Override
    protected void onResume() {
        super.onResume();
        ZSSdk.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZSSdk.onPause(this);
    }
}
