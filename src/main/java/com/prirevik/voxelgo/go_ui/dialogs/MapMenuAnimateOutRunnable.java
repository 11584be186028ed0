/*
 * Delayed by animateClose for 0.225 s, then removes the map menu from the stage.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class MapMenuAnimateOutRunnable implements Runnable {

    private MapMenuWidget menu;

    MapMenuAnimateOutRunnable(MapMenuWidget menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        menu.removeFromStage();
    }
}
