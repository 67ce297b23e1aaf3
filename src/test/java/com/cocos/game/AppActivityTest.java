/*
 * Checks the launcher activity end to end through the logs: the SDK calls at start, lifecycle
 * forwarding, Back handling and the emulator flag sent to the scripts. setUp has already launched
 * once and cleared the log.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import com.jaldefen.jk.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemProperties;

import proj.sdk.JingKeSDKProvider;
import proj.sdk.SDKFactory;
import proj.utils.GameUtils;

public class AppActivityTest extends Launched {

    @Test
    public void startRegistersProviderAndLoadsSdk() throws Exception {
        // Launched again because setUp cleared the first launch's lines. The trailing null in the
        // onCreate line is the Bundle of a fresh start, and index 3 of the calls is left
        // unchecked.
        launch();
        assertTrue(activity instanceof AppActivity);
        assertEquals("JK", activity.getString(R.string.app_name));
        assertTrue(SDKFactory.GetInstance() instanceof JingKeSDKProvider);
        List<String> calls = sdk();
        assertEquals(Arrays.asList("init", "onCreate " + activity + " null"), calls.subList(0, 2));
        assertTrue(calls.get(2).startsWith("setLoaderListener proj.sdk.JingKeSDKProvider"));
        assertTrue(calls.get(4).startsWith("setPayListener proj.sdk.JingKeSDKProvider"));
        assertEquals(Arrays.asList("onStart " + activity, "onResume " + activity), calls.subList(5, 7));
        // JKSdk reports loading by posting onSuccess to the main looper, so these xyz lines exist
        // only after logs() has idled it.
        assertEquals("jksdk load success", logs("xyz").get(0));
        assertTrue(logs("xyz").get(1).startsWith("notch:"));
    }

    @Test
    public void lifecycleReachesSdk() {
        AppActivity app = (AppActivity) activity;
        controller.pause().stop().restart().resume();
        app.onActivityResult(1, Activity.RESULT_OK, null);
        app.onRequestPermissionsResult(2, new String[]{"p"}, new int[]{0});
        controller.pause().stop().destroy();
        // restart() leaves two onStart lines and no line named onRestart. RESULT_OK is -1, and the
        // arrays print through Arrays.toString as [p] and [0].
        assertEquals(Arrays.asList("onPause " + app, "onStop " + app, "onStart " + app, "onStart " + app,
                "onResume " + app, "onActivityResult 1 -1 null", "onRequestPermissionsResult 2 [p] [0]",
                "onPause " + app, "onStop " + app, "onDestroy " + app), sdk());
    }

    @Test
    public void backKeyReachesScriptsAndOtherKeysDoNot() throws Exception {
        for (int keyCode : new int[]{KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_BACK}) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
        // 66 is Enter and 4 is Back. Both reach JKSdk.onKeyDown, but only Back becomes a script
        // message.
        assertEquals(Arrays.asList("onKeyDown 66", "onKeyDown 4"), sdk());
        assertEquals(1, scripts().size());
        assertEquals("onEscKeyDown", scripts().get(0).getString("_op"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void checkEmulatorSendsOneOnEmulatorAndTwoElsewhere() throws Exception {
        // This first check reads setUp's launch, which is expected to count as no emulator (2).
        // After qemu is forced to 1, the relaunch recomputes isEnumator in onCreate, so the second
        // reply carries 1.
        GameUtils.calljava("{\"_op\":\"checkEmulator\"}");
        ShadowSystemProperties.override("ro.kernel.qemu", "1");
        launch();
        GameUtils.calljava("{\"_op\":\"checkEmulator\"}");
        assertEquals("{\"_op\":\"checkEmulator\",\"isEnumator\":2}", scripts().get(0).toString());
        assertEquals("{\"_op\":\"checkEmulator\",\"isEnumator\":1}", scripts().get(1).toString());
    }
}
