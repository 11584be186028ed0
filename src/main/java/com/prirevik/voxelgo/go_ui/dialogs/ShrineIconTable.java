/*
 * A table that, after its normal layout, pins the shrine icon at a fixed offset and a scaled size,
 * so the icon extends past the table's lower-left corner. The dialog argument is not kept.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiHelper;

class ShrineIconTable extends Table {
   private Image icon;

   ShrineIconTable(EndlessDungeonDialog endlessDungeonDialog, Image icon) {
      this.icon = icon;
   }

   @Override
   public final void layout() {
      super.layout();
      // The offsets -25 and -23 are not passed through scaleDp, unlike the 140 size, so the
      // offsets stay fixed while the icon size scales.
      this.icon.setBounds(-25.0F, -23.0F, UiHelper.scaleDp(140.0F), UiHelper.scaleDp(140.0F));
      this.icon.layout();
   }
}
