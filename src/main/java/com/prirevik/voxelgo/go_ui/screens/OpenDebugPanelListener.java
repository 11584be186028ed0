/*
 * Each change event constructs a new DebugAccountDialog with true and shows it; the listener holds
 * no reference to the dialog or to the screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.DebugAccountDialog;

final class OpenDebugPanelListener extends ChangeListener {
   OpenDebugPanelListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      (new DebugAccountDialog(true)).show();
   }
}
