/*
 * Tap listener that creates and shows a new NameChangeDialog on every tap, so repeated taps each
 * open a fresh dialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.NameChangeDialog;

final class ArenaHelpButtonListener extends ClickTapListener {
   ArenaHelpButtonListener(AccountScreen screen) {
   }

   public final void onTap(InputEvent event) {
      (new NameChangeDialog()).show();
   }
}
