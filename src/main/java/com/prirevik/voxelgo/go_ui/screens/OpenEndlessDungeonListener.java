/*
 * Debug button handler that grants one OPEN_MODE_DUNGEON_ENDLESS item through
 * GameContext.grantItem; repeated clicks make repeated grant calls, with no check on what the
 * player holds.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameContext;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.network.messages.ItemType;

final class OpenEndlessDungeonListener extends ChangeListener {
   OpenEndlessDungeonListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      GameContext.grantItem(ItemType.OPEN_MODE_DUNGEON_ENDLESS, 1);
   }
}
