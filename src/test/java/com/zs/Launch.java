/*
 * Drives a Robolectric launch of the app: it dumps the logs from application creation, grants
 * storage permissions, and starts the splash screen with a launcher intent. It then waits for the
 * activity the splash starts, brings that activity up, and prints its ad state.
 */
package com.zs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.activity.AppActivity;
import com.zs.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in Robolectric as the launcher would: `mvn -q test -Dtest=Launch`. Not part of the
 * test run. The app is created from its manifest; the user taps Allow on the storage permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws InterruptedException {
        System.out.println("== app " + RuntimeEnvironment.getApplication().getClass().getName() + " created");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        // Logs written before this line are only captured, which is why they are dumped above;
        // later ones print as they happen.
        ShadowLog.stream = System.out;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.zs.game", SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Intent next = null;
        // Polls up to 500 times with 10 ms sleeps, about five seconds, running queued main-thread
        // work until the splash records a started activity; if none comes, next stays null.
        for (int i = 0; i < 500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(10);
        }
        System.out.println("== splash started " + next.getComponent().getClassName() + ", finished: " + splash.isFinishing());
        // Robolectric only records the started intent, so the next activity is built here from it.
        AppActivity app = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== AppActivity resumed, ad proxy: " + app.getAdProxy() + ", banner loaded: "
                + app.getAdProxy().isBannerExpressAdInit());
    }
}
