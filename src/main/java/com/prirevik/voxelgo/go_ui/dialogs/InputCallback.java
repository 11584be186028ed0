/*
 * Receives a dialog's text and whether the Cancel path produced it.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

public interface InputCallback {
    public void onInput(String text, boolean canceled);
}
