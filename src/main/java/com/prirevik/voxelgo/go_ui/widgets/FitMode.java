package com.prirevik.voxelgo.go_ui.widgets;

/**
 * How a Scene3DDisplay places its camera: FIT_BOX anchors the scene at the widget's corner,
 * FIT_HEIGHT fits the scene to the widget's height.
 */
final class FitMode {
    static final int FIT_BOX = 0;
    static final int FIT_HEIGHT = 1;

    private FitMode() {
    }
}
