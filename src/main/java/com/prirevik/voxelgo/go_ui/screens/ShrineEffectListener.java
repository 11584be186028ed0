/*
 * Debug button handler that opens a WireTypeSwitchMap picker over the DungeonPerk values;
 * ShrineEffectCallback receives the perk chosen there.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.network.messages.DungeonPerk;

final class ShrineEffectListener extends ChangeListener {
   ShrineEffectListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      (new WireTypeSwitchMap<>(DungeonPerk.class, new ShrineEffectCallback(this))).show();
   }
}
