package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class AdvanceFightLogListener extends ChangeListener {
   AdvanceFightLogListener(DebugScreen2 screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // Sends the advanceFightLog command string through a_2.g on each change.
      android.support.a.a_2.debugCommand("advanceFightLog");
   }
}
