package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class AdvanceFightLogListener extends ChangeListener {
   AdvanceFightLogListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // Sends the advanceFightLog command string through GameHolder.g on each change.
      com.prirevik.voxelgo.GameHolder.debugCommand("advanceFightLog");
   }
}
