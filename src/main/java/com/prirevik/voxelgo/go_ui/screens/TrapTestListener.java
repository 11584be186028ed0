package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class TrapTestListener extends ChangeListener {
   TrapTestListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // Uses the same 25 as the shrine and well tests, but passes "lockPick" and makes no GameHolder.n()
      // call.
      GameHolder.debugResetDungeon(25, "TrapTest", "lockPick");
   }
}
