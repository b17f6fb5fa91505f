package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Java side of the game engine's JS bridge. The engine is not part of this project:
 * each script that would run in the game is written to Logcat.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
