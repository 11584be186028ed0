/*
 * Debug button handler that opens a GiveItemsDebugScreen through the debug menu screen's screen
 * manager, building a new instance on every click.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class NavigateListener extends ChangeListener {
   private DebugMenuScreen screen;

   NavigateListener(DebugMenuScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      this.screen.screenManager.showScreen(new GiveItemsDebugScreen());
   }
}
