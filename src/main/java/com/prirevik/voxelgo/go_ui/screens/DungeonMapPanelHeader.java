/*
 * Guild chat button overlay for DungeonMapPanel, offset further from the top than the footer: 117
 * dp plus UiHelper.scaled37 plus 5 dp.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class DungeonMapPanelHeader extends com.prirevik.voxelgo.go_ui.widgets.GuildChatButton {

   DungeonMapPanelHeader(DungeonMapPanel panel, com.prirevik.voxelgo.go_ui.AtlasSkin skin, String screenName) {
      super(skin, screenName);
   }

   @Override
   protected final float getTopOffset() {
      // Invalidates layout on every read, as the footer does.
      this.invalidate();
      return com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(117.0F) + com.prirevik.voxelgo.go_ui.UiHelper.scaled37 + com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(5.0F);
   }
}
