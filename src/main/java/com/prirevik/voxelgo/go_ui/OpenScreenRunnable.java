/*
 * Runnable that, each time it runs, shows a new WarScreen on the ScreenManager it was given.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.go_ui.war.WarScreen;

final class OpenScreenRunnable implements Runnable {
   private ScreenManager navigator;

   OpenScreenRunnable(ScreenManager screenManager) {
      this.navigator = screenManager;
   }

   @Override
   public final void run() {
      this.navigator.showScreen(new WarScreen());
   }
}
