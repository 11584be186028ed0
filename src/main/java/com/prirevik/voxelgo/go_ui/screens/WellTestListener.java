/*
 * Debug button handler that resets the dungeon at depth 25 with "WellTest" and a null second
 * argument, then calls debugRevealAll.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class WellTestListener extends ChangeListener {
   WellTestListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // The reset must come before the reveal, so the reveal acts on the newly reset dungeon.
      GameHolder.debugResetDungeon(25, "WellTest", null);
      // Like the shrine test, this one follows the call with GameHolder.n().
      GameHolder.debugRevealAll();
   }
}
