/*
 * Callback run after a hero has been hired successfully from the picker screen.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

public interface HirePickListener {
    void onPicked();
}
