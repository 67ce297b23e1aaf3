/*
 * Stand-in for the channel SDK's login listener, which can't be had here.
 */
package com.jinke.track.Listener;

public interface LoginListener {
    void onSuccess(int code, String result);

    void onFail(int code, String result);

    void onLogout(int code, String result);
}
