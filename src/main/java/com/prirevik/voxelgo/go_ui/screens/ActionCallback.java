package com.prirevik.voxelgo.go_ui.screens;

/**
 * Told once an action (a purchase, a panel to open) has gone through.
 */
public interface ActionCallback {
    void onAction();
}
