/*
 * Main game screen: it sets up ads when created and re-registers itself with ZSSdkProxy on every
 * resume. It also forwards events to the Cocos2d-x JavaScript side and opens H5 games in
 * ZSWebViewActivity.
 */
package com.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zs.activity.BaseActivity;
import com.zs.activity.ZSWebViewActivity;
import com.zs.model.ZSGameInfo;
import com.zs.proxy.ZSSdkProxy;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 游戏主界面
 */
public class AppActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //广告初始化
        initAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // H5游戏页关闭后，游戏的调用重新由本页应答
        ZSSdkProxy.init(this);
    }

    @Override
    public void evalString(String event, Object data) {
        // Builds a call such as zs.jsEvent("LOGIN","abc") by string concatenation; a null data
        // becomes the text null.
        Cocos2dxJavascriptJavaBridge.evalString("zs.jsEvent(\"" + event + "\",\"" + data + "\")");
    }

    @Override
    public void openWeb(ZSGameInfo info) {
        Intent intent = new Intent(this, ZSWebViewActivity.class);
        // The info travels as a Serializable extra under the key "game_info", which the receiving
        // screen must read with the same key.
        intent.putExtra("game_info", info);
        startActivity(intent);
    }
}
