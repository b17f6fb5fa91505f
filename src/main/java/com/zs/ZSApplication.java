/*
 * ZSSdk.initMdid runs with the base context before onCreate; ZSSdk.initSdk then runs with the
 * application.
 */
package com.zs;

import android.app.Application;
import android.content.Context;

public class ZSApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ZSSdk.initMdid(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ZSSdk.initSdk(this);
    }
}
