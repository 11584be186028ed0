/*
 * Table whose preferred width never drops below the panel's evolve button's, so the two progress
 * rows' buttons share one width.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class EvolveButtonWidthTable extends Table {
   private HeroProgressPanel _panel;

   EvolveButtonWidthTable(HeroProgressPanel panel) {
      this._panel = panel;
   }

   @Override
   public final float getPrefWidth() {
      return Math.max(super.getPrefWidth(), this._panel.evolveButton.getPrefWidth());
   }
}
