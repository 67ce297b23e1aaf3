/*
 * Starts the game: onCreate stores the activity, computes the emulator flag and hands the activity
 * to SDKWrapper. This has to happen before any other callback, because every later override calls
 * super and then forwards to SDKWrapper.shared(). Key presses reach GameUtils first, and only Back
 * is then kept from the platform's default handling.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.cocos.service.SDKWrapper;

import proj.sdk.CommonFunc;
import proj.utils.GameUtils;

/**
 * The launcher activity: the program's start. Its lifecycle goes on to the channel SDK through
 * SDKWrapper.
 */
public class AppActivity extends Activity {
    /**
     * Recomputed on every onCreate, so a later launch replaces whatever an earlier one left; it is
     * false until the first onCreate.
     */
    public static boolean isEnumator = false;

    /**
     * Holds the most recently created instance, and is null before the first onCreate.
     */
    private static AppActivity mActivity;

    public static AppActivity getActivity() {
        return mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        isEnumator = CommonFunc.isSimulator(this);
        SDKWrapper.shared().init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKWrapper.shared().onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.shared().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.shared().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.shared().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKWrapper.shared().onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.shared().onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SDKWrapper.shared().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, Back included, reaches GameUtils first. For Back the short-circuit || below
        // skips super.onKeyDown, so the default Back handling, which would finish the activity, is
        // never reached.
        GameUtils.onKeyDown(keyCode, event);
        // Back stays with the game: the scripts hear of it and decide.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
