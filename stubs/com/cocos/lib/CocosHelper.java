/*
 * Stand-in for the Cocos engine's CocosHelper, which can't be had here. The engine has no game
 * thread in this build, so tasks run on the main thread's Looper, after the caller returns.
 */
package com.cocos.lib;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class CocosHelper {
    public static void runOnGameThread(Runnable runnable) {
        Log.d("CocosHelper", "runOnGameThread " + runnable);
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
