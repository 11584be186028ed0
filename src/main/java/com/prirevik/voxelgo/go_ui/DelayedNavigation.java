/*
 * Name-change dialog, built with true whatever flag is passed, that shows the battle arena screen
 * on its ScreenManager 0.2 seconds after it opens.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.go_ui.dialogs.NameChangeDialog;

final class DelayedNavigation extends NameChangeDialog {
   final ScreenManager navigator;

   DelayedNavigation(boolean flag, ScreenManager screenManager) {
      super(true);
      this.navigator = screenManager;
   }

   @Override
   protected final void onOpened() {
      UiHelper.runAfterDelay(new NavigateToBattleArena(this), 0.2F);
   }
}
