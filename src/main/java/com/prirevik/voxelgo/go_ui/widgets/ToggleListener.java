/*
 * Callback interface that receives an on/off state through onToggle.
 */
package com.prirevik.voxelgo.go_ui.widgets;

public interface ToggleListener {
    void onToggle(boolean enabled);
}
