/*
 * Toggle button inside a player badge. When its base class asks, it builds a battle report for the
 * stored battle and gives the point where the report should appear. That point is the marker's
 * vertical middle in stage coordinates. It lies on the right edge only when the marker is neither
 * mirrored nor compact, and on the left edge otherwise.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.math.Vector2;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.DrawableToggleButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.network.messages.WarBattle;

final class TeamMarker extends DrawableToggleButton {
	   private AtlasSkin context;
	   private WarBattle info;
	   private boolean mirrored;
	   private boolean compact;

	   TeamMarker(PlayerBadge badge, AtlasSkin skin, StandardButtonTheme theme, AtlasSkin context, WarBattle info, boolean mirrored, boolean compact) {
	      super(skin, theme);
	      this.context = context;
	      this.info = info;
	      this.mirrored = mirrored;
	      this.compact = compact;
	   }

	   @Override
	   public final InfoWidget getInfoWidget() {
	      // A new report is built on every request from the stored battle and flags.
	      return new WarBattleReport(this.context, this.info, this.mirrored, this.compact);
	   }

	   @Override
	   public final Vector2 getInfoPosition() {
	      // Starts from the marker's bottom-left corner converted into stage coordinates, then
	      // moves up by half its height.
	      Vector2 position = this.localToStageCoordinates(new Vector2());
	      position.y += this.getHeight() / 2.0F;
	      if(!this.mirrored && !this.compact) {
	         position.x += this.getWidth();
	      }

	      return position;
	   }

	   @Override
	   public final boolean isAnchored() {
	      return true;
	   }
	}
