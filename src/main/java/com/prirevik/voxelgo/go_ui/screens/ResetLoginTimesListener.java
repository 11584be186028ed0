package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ResetLoginTimesListener extends ChangeListener {
   ResetLoginTimesListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // Passes the command name resetLoginLogoutTimes to GameHolder.g as a string.
      com.prirevik.voxelgo.GameHolder.debugCommand("resetLoginLogoutTimes");
   }
}
