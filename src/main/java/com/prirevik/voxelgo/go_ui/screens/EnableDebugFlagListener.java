/*
 * Sets the static EventView.allModesOpen to true on each change; this listener never sets it back
 * to false.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.specialevent.EventView;

final class EnableDebugFlagListener extends ChangeListener {
   EnableDebugFlagListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      EventView.allModesOpen = true;
   }
}
