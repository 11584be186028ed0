/*
 * Table that, after its own layout, pins the content table to a 100 dp square at its origin and
 * lays that content out again.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiHelper;

final class ScaledTable extends Table {
   private Table content;

   ScaledTable(ChestRewardPanel panel, Table content) {
      this.content = content;
   }

   @Override
   public final void layout() {
      super.layout();
      this.content.setBounds(0.0F, 0.0F, UiHelper.scaleDp(100.0F), UiHelper.scaleDp(100.0F));
      this.content.layout();
   }
}
