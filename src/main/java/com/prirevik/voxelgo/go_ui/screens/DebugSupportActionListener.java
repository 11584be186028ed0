package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class DebugSupportActionListener extends ChangeListener {
   DebugSupportActionListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // Calls GameHolder.n with no arguments on every change; the screen is unused.
      com.prirevik.voxelgo.GameHolder.debugRevealAll();
   }
}
