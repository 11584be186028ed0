/*
 * Tooltip for a guild perk. It shows the perk's war stat label as a centered heading at size 14,
 * above a wrapped description 150 scaled dp wide with 4 dp of padding.
 */
package com.prirevik.voxelgo.go_ui.screens;

public final class TeamTooltip extends com.prirevik.voxelgo.go_ui.widgets.InfoWidget {

   public TeamTooltip(TeamReviveScreen screen, com.prirevik.voxelgo.go_ui.AtlasSkin skin, com.prirevik.voxelgo.network.messages.GuildPerk perk) {
      super(skin);
      this.content.add(com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelSized(com.prirevik.voxelgo.go_ui.UiHelper.getWarStatLabel(perk), 14)).expandX().center();
      this.content.row();
      this.content.add(com.prirevik.voxelgo.go_ui.WidgetFactory.wrappedContentLabel(com.prirevik.voxelgo.go_ui.UiHelper.getGuildPerkDescription(perk), 8)).width(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(150.0F)).pad(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(4.0F));
   }
}
