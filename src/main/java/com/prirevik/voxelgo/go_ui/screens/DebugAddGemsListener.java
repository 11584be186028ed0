/*
 * Debug button handler that reports 10000 story progress through TutorialManager on each change;
 * the screen argument is dropped.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;

final class DebugAddGemsListener extends ChangeListener {
   DebugAddGemsListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      TutorialManager.reportStoryProgress(10000);
   }
}
