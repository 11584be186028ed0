/*
 * Callback that receives an error as an integer code plus a message string.
 */
package com.fyber.player.internal;

public interface ErrorCallback {

    void onError(int code, String message);
}
