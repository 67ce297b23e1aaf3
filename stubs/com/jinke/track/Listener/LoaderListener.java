/*
 * Stand-in for the channel SDK's loader listener, which can't be had here.
 */
package com.jinke.track.Listener;

public interface LoaderListener {
    void onSuccess();

    void onFail();
}
