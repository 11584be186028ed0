/*
 * Debug button handler that opens a WireTypeSwitchMap picker over the SpecialEffectType values;
 * WellEffectCallback receives the chosen effect.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.network.messages.SpecialEffectType;

final class WellEffectListener extends ChangeListener {
   WellEffectListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      (new WireTypeSwitchMap<>(SpecialEffectType.class, new WellEffectCallback(this))).show();
   }
}
