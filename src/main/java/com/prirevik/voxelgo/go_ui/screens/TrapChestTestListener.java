package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class TrapChestTestListener extends ChangeListener {
   TrapChestTestListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // Like TrapTestListener, but names "TrapChestTest". As in both trap tests, no GameHolder.n()
      // follows.
      GameHolder.debugResetDungeon(25, "TrapChestTest", "lockPick");
   }
}
