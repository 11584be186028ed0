/*
 * Forwards every change event from the panel's evolve button to HeroProgressPanel.onEvolvePressed,
 * which either unlocks a level-0 hero or requests an evolve.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class EvolveChangeListener extends ChangeListener {
   private HeroProgressPanel _panel;

   EvolveChangeListener(HeroProgressPanel panel) {
      this._panel = panel;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      HeroProgressPanel.onEvolvePressed(this._panel);
   }
}
