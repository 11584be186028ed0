/*
 * Shows one guild perk's icon at 50 scaled dp. As an InfoWidgetHost it supplies a TeamTooltip for
 * that perk and a stage point at which to place it, and it reports itself as neither closable nor
 * anchored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public final class TeamIconWidget extends Stack implements com.prirevik.voxelgo.go_ui.widgets.InfoWidgetHost {

   private TeamReviveScreen screen;
   private com.prirevik.voxelgo.network.messages.GuildPerk unit;
   private Table iconTable;


   public TeamIconWidget(TeamReviveScreen screen, com.prirevik.voxelgo.network.messages.GuildPerk unit) {
      this.screen = screen;
      this.unit = unit;
      Image icon = new Image(screen.skin.getDrawable(com.prirevik.voxelgo.go_ui.UiHelper.getGuildPerkIcon(unit)));
      this.iconTable = new Table();
      this.iconTable.add(icon).size(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(50.0F));
      this.add(this.iconTable);
      // A Stack starts as childrenOnly; enabling it lets the widget itself receive input events.
      this.setTouchable(Touchable.enabled);
   }

   @Override
   public final boolean isClosable() {
      return false;
   }

   @Override
   public final com.prirevik.voxelgo.go_ui.widgets.InfoWidget getInfoWidget() {
      // A new tooltip is built on every call.
      return new TeamTooltip(this.screen, this.screen.skin, this.unit);
   }

   @Override
   public final Vector2 getInfoPosition() {
      // X is the horizontal center of the icon table and Y is the widget's bottom, both in stage
      // coordinates; for example, a 50-wide table whose left edge is at stage x 100 gives x 125.
      return new Vector2(this.iconTable.localToStageCoordinates(new Vector2(this.iconTable.getWidth() / 2.0F, 0.0F)).x, this.localToStageCoordinates(new Vector2(0.0F, 0.0F)).y);
   }

   @Override
   public final boolean isAnchored() {
      return false;
   }
}
