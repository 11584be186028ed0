/*
 * Three-way choice result, fired by ConfirmListener, CancelListener and ExtraActionListener
 * respectively.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

public interface ChoiceCallback {
    void onFirst();

    void onSecond();

    void onThird();
}
