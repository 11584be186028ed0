/*
 * Debug button handler that builds and shows a new MaxOutSkillsDialog on each click; the screen
 * argument is accepted but not stored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.dialogs.MaxOutSkillsDialog;

final class ShowDialogListener extends ChangeListener {
   ShowDialogListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      (new MaxOutSkillsDialog()).show();
   }
}
