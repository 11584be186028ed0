/*
 * Table whose preferred width is raised to the panel's level-up button's preferred width when its
 * own content is narrower; in the panel it wraps the evolve button.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class LevelUpButtonWidthTable extends Table {
   private HeroProgressPanel _panel;

   LevelUpButtonWidthTable(HeroProgressPanel panel) {
      this._panel = panel;
   }

   @Override
   public final float getPrefWidth() {
      float normalWidth = super.getPrefWidth();
      normalWidth = Math.max(this._panel.levelUpButton.getPrefWidth(), normalWidth);
      return normalWidth;
   }
}
