/*
 * Debug button handler that opens a DebugGiveResourceScreen through the owning debug menu screen's
 * screen manager, building a new instance each time it fires.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class NavigateSecondListener extends ChangeListener {
   private DebugMenuScreen screen;

   NavigateSecondListener(DebugMenuScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      this.screen.screenManager.showScreen(new DebugGiveResourceScreen());
   }
}
