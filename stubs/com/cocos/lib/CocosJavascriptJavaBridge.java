/*
 * Stand-in for the Cocos engine's script bridge, which can't be had here. There is no script
 * engine: the script is logged, and that line is what the game's scripts would receive.
 */
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.d("CocosJavascriptJavaBridge", "evalString " + script);
    }
}
