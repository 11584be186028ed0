package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class AdvanceDayListener extends ChangeListener {
   AdvanceDayListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // Sends advanceClientDay through GameHolder.g; each press sends it once more.
      com.prirevik.voxelgo.GameHolder.debugCommand("advanceClientDay");
   }
}
