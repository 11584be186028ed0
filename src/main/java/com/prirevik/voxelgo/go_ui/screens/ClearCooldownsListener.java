package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ClearCooldownsListener extends ChangeListener {
   ClearCooldownsListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // Sends the clearCooldowns command string through GameHolder.g; the screen is ignored.
      com.prirevik.voxelgo.GameHolder.debugCommand("clearCooldowns");
   }
}
