/*
 * Debug button handler that shows a new TimeSyncScreen through the game's screen manager, reached
 * through GameHolder.game rather than the debug menu screen passed in.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class ShowPanelListener extends ChangeListener {
   ShowPanelListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      GameHolder.game.getScreenManager().showScreen(new TimeSyncScreen());
   }
}
