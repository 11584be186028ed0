/*
 * Change listener on the info panel's info button. It opens a UnitRarityWidget for the kind of the
 * unit the panel currently holds.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.UnitRarityWidget;

final class InfoButtonListener extends ChangeListener {
   private HeroInfoPanel panel;

   InfoButtonListener(HeroInfoPanel panel) {
      this.panel = panel;
   }

   /**
    * Reads the unit at click time; it is null until setUnit runs.
    */
   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      (new UnitRarityWidget(this.panel.unit.getKind())).show();
   }
}
