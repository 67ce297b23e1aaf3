/*
 * Forwards the launcher activity's lifecycle to one channel provider through a single, eagerly
 * created instance. init must run first, because it stores the activity and creates the provider
 * that every other method dereferences; any of them called earlier throws NullPointerException.
 * SDKInterface is the contract the provider fulfils, and it mirrors the Activity callbacks one to
 * one.
 */
package com.cocos.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import proj.sdk.JingKeSDKProvider;

/**
 * Keeps the game's activity and hands its lifecycle on to this build's channel provider.
 */
public class SDKWrapper {
    private static final SDKWrapper mInstance = new SDKWrapper();

    private Activity mActivity;
    private SDKInterface mService;

    public static SDKWrapper shared() {
        return mInstance;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void init(Activity activity) {
        // The activity is kept first: the provider's init reads it back.
        mActivity = activity;
        // A new provider is made on every call, so a second launch, as in the emulator test,
        // replaces the earlier provider instead of reusing it.
        mService = new JingKeSDKProvider();
        mService.init(activity);
    }

    public void onStart() {
        mService.onStart();
    }

    public void onPause() {
        mService.onPause();
    }

    public void onResume() {
        mService.onResume();
    }

    public void onStop() {
        mService.onStop();
    }

    public void onDestroy() {
        mService.onDestroy();
    }

    public void onRestart() {
        mService.onRestart();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mService.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mService.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * init is declared with a Context, but SDKWrapper.init passes the activity itself.
     */
    public interface SDKInterface {
        void init(Context context);

        void onStart();

        void onPause();

        void onResume();

        void onStop();

        void onDestroy();

        void onRestart();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
