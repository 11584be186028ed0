/*
 * Single-method callback for views that redraw themselves on demand.
 */
package com.prirevik.voxelgo.go_ui.screens;

public interface Refreshable {
    void refresh();
}
