package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.tutorial.ButtonId;

/** Task that scrolls the main menu to the given tutorial button */
final class MerchantSelectTask implements Runnable {
   /**
    * Both are stored unchecked and used only when run() executes, so the scroll can happen later
    * than construction.
    */
   private MainMenuScreen screen;
   private ButtonId button;

   MerchantSelectTask(MainMenuScreen screen, ButtonId button) {
      this.screen = screen;
      this.button = button;
   }
   
   @Override
   public final void run() {
      this.screen.scrollToTutorialActor(this.button, false);
   }
}
