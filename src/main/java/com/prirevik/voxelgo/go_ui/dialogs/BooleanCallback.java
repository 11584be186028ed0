/*
 * Receives a yes or no outcome from a dialog or request.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

public interface BooleanCallback {
    void onResult(boolean result);
}
