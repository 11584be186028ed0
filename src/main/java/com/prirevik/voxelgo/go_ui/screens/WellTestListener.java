package com.prirevik.voxelgo.go_ui.screens;

import android.support.a.a_2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Debug button handler. The screen argument is accepted but not kept.
 */
final class WellTestListener extends ChangeListener {
   WellTestListener(DebugScreen2 screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      a_2.debugResetDungeon(25, "WellTest", null);
      // Like the shrine test, this one follows the call with a_2.n().
      a_2.debugRevealAll();
   }
}
