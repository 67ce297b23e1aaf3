/*
 * Stand-in for the channel SDK's pay listener, which can't be had here.
 */
package com.jinke.track.Listener;

public interface PayListener {
    void onSuccess(int code, String result);

    void onFail(int code, String result);

    void onCancel(int code, String result);

    void onProcessing(int code, String result);
}
