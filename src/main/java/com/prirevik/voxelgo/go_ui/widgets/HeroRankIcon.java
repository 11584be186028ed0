/*
 * Table wrapping a position icon for a hero's panel side. As an InfoWidgetHost it offers a new
 * non-closable UnitInfoPanel with that side's label and description.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.network.messages.PanelSide;

public final class HeroRankIcon extends Table implements InfoWidgetHost {

   private AtlasSkin game;
   private PanelSide rank;
   private Image icon;

   public HeroRankIcon(AtlasSkin skin, PanelSide side) {
      this.game = skin;
      this.rank = side;
      this.icon = new Image(skin.getDrawable(UiHelper.getPositionIconPath(side)), Scaling.fit);
      this.icon.toFront();
      this.add(this.icon).size(UiHelper.scaleDp(28.0F));
      // Tables pass touches only to their children by default. Enabling touch makes the whole
      // table a target for the info popup.
      this.setTouchable(Touchable.enabled);
   }

   @Override
   public final InfoWidget getInfoWidget() {
      return new UnitInfoPanel(this.game, UiHelper.getPositionLabel(this.rank), UiHelper.getPositionDescription(this.rank), false);
   }

   @Override
   public final boolean isClosable() {
      return false;
   }

   @Override
   public final Vector2 getInfoPosition() {
      // Uses the icon's size in the table's own coordinates: a 28 by 28 icon gives (14, 22.4)
      // before conversion to stage space.
      return this.localToStageCoordinates(new Vector2(this.icon.getWidth() / 2.0F, this.icon.getHeight() * 0.8F));
   }

   @Override
   public final boolean isAnchored() {
      return false;
   }
}
