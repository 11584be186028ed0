/*
 * Guild chat button for DungeonMapScreen with the same top offset as DungeonMapPanelHeader: 117
 * scaled dp, plus UiHelper.scaled37, plus 5 dp.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class DungeonMapScreenHeader extends com.prirevik.voxelgo.go_ui.widgets.GuildChatButton {

   DungeonMapScreenHeader(DungeonMapScreen screen, com.prirevik.voxelgo.go_ui.AtlasSkin skin, String screenName) {
      super(skin, screenName);
   }

   @Override
   protected final float getTopOffset() {
      // Layout is invalidated on every offset read, so the widget is laid out again whenever its
      // position is queried.
      this.invalidate();
      return com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(117.0F) + com.prirevik.voxelgo.go_ui.UiHelper.scaled37 + com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(5.0F);
   }
}
