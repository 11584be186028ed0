/*
 * Debug button handler that resets the dungeon at depth 25, passing "TrapTest" and
 * "negativeLockPick" as the two string arguments, with no reveal step afterwards.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class NegativeLockPickTestListener extends ChangeListener {
   NegativeLockPickTestListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      GameHolder.debugResetDungeon(25, "TrapTest", "negativeLockPick");
   }
}
