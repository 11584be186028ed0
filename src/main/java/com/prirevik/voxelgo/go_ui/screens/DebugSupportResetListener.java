package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class DebugSupportResetListener extends ChangeListener {
   DebugSupportResetListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // Calls reset on GameHolder.game; the screen argument goes unused.
      com.prirevik.voxelgo.GameHolder.game.reset();
   }
}
