/*
 * Stand-in for the channel's sign-in and billing SDK, which can't be had here. It is not the real
 * SDK: it signs a guest in at once, answers every payment unpaid and logs each call under "JKSdk".
 */
package com.jinke.track;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.WindowInsets;

import com.jinke.track.Listener.LoaderListener;
import com.jinke.track.Listener.LoginListener;
import com.jinke.track.Listener.PayListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class JKSdk {
    private static final String TAG = "JKSdk";
    private static Activity mActivity;
    private static LoginListener mLoginListener;
    private static PayListener mPayListener;

    public static void init() {
        Log.d(TAG, "init");
    }

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        Log.d(TAG, "onCreate " + activity + " " + savedInstanceState);
        mActivity = activity;
    }

    public static void setLoaderListener(LoaderListener listener) {
        Log.d(TAG, "setLoaderListener " + listener);
        // The SDK loads at once here and reports after the caller returns.
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }

    public static String getPhoneNotchInfo() {
        WindowInsets insets = mActivity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        return cutout == null ? "no display cutout" : cutout.toString();
    }

    public static void setLoginListener(LoginListener listener) {
        Log.d(TAG, "setLoginListener " + listener);
        mLoginListener = listener;
    }

    public static void setPayListener(PayListener listener) {
        Log.d(TAG, "setPayListener " + listener);
        mPayListener = listener;
    }

    public static void showLogin(Activity activity) {
        Log.d(TAG, "showLogin " + activity);
        Map<String, String> result = new HashMap<>();
        result.put("open_id", UUID.randomUUID().toString());
        result.put("access_token", UUID.randomUUID().toString());
        mLoginListener.onSuccess(0, new JSONObject(result).toString());
    }

    public static void logout() {
        Log.d(TAG, "logout");
        mLoginListener.onLogout(0, "guest signed out");
    }

    public static void launchPay(String productId, String orderId, String extension, int price, String currency,
                                 int count, String productName, String openId, String roleName, int serverId,
                                 int roleLevel, int vipLevel, String notifyInfo) {
        Log.d(TAG, "launchPay " + Arrays.asList(productId, orderId, extension, price, currency, count, productName,
                openId, roleName, serverId, roleLevel, vipLevel, notifyInfo));
        mPayListener.onFail(-1, "order " + orderId + " unpaid: no billing here");
    }

    public static boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown " + keyCode);
        return false;
    }

    public static void showPrivacyAgreement(String url) {
        Log.d(TAG, "showPrivacyAgreement " + url);
    }

    public static void customizeEvent(int event, String json) {
        Log.d(TAG, "customizeEvent " + event + " " + json);
    }

    public static void onStart(Activity activity) {
        Log.d(TAG, "onStart " + activity);
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity);
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity);
    }

    public static void onStop(Activity activity) {
        Log.d(TAG, "onStop " + activity);
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy " + activity);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " "
                + Arrays.toString(grantResults));
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }
}
