/*
 * On every change a fresh SaveRestoreUserScreen is created and shown; the listener stores neither
 * it nor the DebugMenuScreen it was given.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.SaveRestoreUserScreen;

final class OpenSaveRestoreUserListener extends ChangeListener {
   OpenSaveRestoreUserListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      (new SaveRestoreUserScreen()).show();
   }
}
