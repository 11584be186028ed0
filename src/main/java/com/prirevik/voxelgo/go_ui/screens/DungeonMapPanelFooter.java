/*
 * Chat channel button overlay for DungeonMapPanel whose top offset is a fixed 117 scaled dp.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class DungeonMapPanelFooter extends com.prirevik.voxelgo.go_ui.widgets.ChatChannelButton {

   DungeonMapPanelFooter(DungeonMapPanel panel, com.prirevik.voxelgo.go_ui.AtlasSkin skin, String screenName) {
      super(skin, screenName);
   }

   @Override
   protected final float getTopOffset() {
      // Every read of the offset also invalidates this widget's layout.
      this.invalidate();
      return com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(117.0F);
   }
}
