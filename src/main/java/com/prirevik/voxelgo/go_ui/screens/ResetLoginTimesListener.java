package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ResetLoginTimesListener extends ChangeListener {
   ResetLoginTimesListener(DebugScreen2 screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // Passes the command name resetLoginLogoutTimes to a_2.g as a string.
      android.support.a.a_2.debugCommand("resetLoginLogoutTimes");
   }
}
