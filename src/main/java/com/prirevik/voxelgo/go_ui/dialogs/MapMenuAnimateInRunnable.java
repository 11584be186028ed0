/*
 * Delayed by animateOpen for 0.225 s, then tells the map menu it has been shown.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class MapMenuAnimateInRunnable implements Runnable {

    private MapMenuWidget menu;

    MapMenuAnimateInRunnable(MapMenuWidget menu) {
        this.menu = menu;
    }
    
    @Override
    public void run() {
        menu.notifyShown();
    }

}
