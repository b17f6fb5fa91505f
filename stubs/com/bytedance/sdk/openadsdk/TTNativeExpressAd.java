package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the TT (ByteDance) ad SDK's banner: a placeholder, a solid view with the word AD.
 */
public class TTNativeExpressAd {
    private final TextView view;

    TTNativeExpressAd(Context context) {
        view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(150);
    }

    public View getExpressAdView() {
        return view;
    }
}
