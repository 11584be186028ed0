/*
 * Each change event creates a new ConnectionErrorWindow and calls open(true) on it; nothing is
 * kept, and the DebugMenuScreen argument is ignored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.ConnectionErrorWindow;

final class OpenConnectionErrorListener extends ChangeListener {
   OpenConnectionErrorListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      (new ConnectionErrorWindow()).open(true);
   }
}
