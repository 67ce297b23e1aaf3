/*
 * Base for the Robolectric tests. launch() starts whichever activity the manifest names as
 * launcher, and the readers turn ShadowLog lines into what the scripts and the channel SDK
 * received. setUp launches once and then clears the log, so each test sees only its own lines.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Launches the manifest's launcher activity as Android would, and reads what reached the game's
 * scripts and the channel SDK from the log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Launched {
    protected ActivityController<? extends Activity> controller;
    protected Activity activity;

    @Before
    public void setUp() throws Exception {
        launch();
        ShadowLog.clear();
    }

    protected void launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jaldefen.jk");
        // The class is resolved from the manifest's launch intent rather than named here;
        // asSubclass throws ClassCastException if it is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible in turn.
        controller = Robolectric.buildActivity(launcher, intent).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages that reached the game's scripts, in order. */
    public static List<JSONObject> scripts() throws JSONException {
        List<JSONObject> messages = new ArrayList<>();
        for (String line : logs("CocosJavascriptJavaBridge")) {
            // Cuts the prefix and the two closing characters: evalString
            // gm.platform.callts('{\"a\":1}') leaves {\"a\":1}. The regex then drops each
            // backslash before the character it escapes, which gives {"a":1}.
            String literal = line.substring("evalString gm.platform.callts('".length(), line.length() - 2);
            messages.add(new JSONObject(literal.replaceAll("\\\\(.)", "$1")));
        }
        return messages;
    }

    /** The calls that reached the channel SDK, in order. */
    public static List<String> sdk() {
        return logs("JKSdk");
    }

    public static List<String> logs(String tag) {
        // Idling first runs tasks still posted to the main looper, such as game-thread work and
        // SDK callbacks, so their lines are logged before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
