/*
 * Debug button handler that opens a WireTypeSwitchMap picker listing the CombatEffectType values;
 * TrapEffectCallback receives the effect picked there.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.network.messages.CombatEffectType;

final class TrapEffectListener extends ChangeListener {
   TrapEffectListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      (new WireTypeSwitchMap<>(CombatEffectType.class, new TrapEffectCallback(this))).show();
   }
}
