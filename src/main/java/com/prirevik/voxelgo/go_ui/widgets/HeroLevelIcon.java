/*
 * Image for a hero's role. As an InfoWidgetHost it supplies a new UnitInfoPanel, built from the
 * role's label and description, positioned at the icon's top centre.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.data.RoleType;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;

/**
 * Role icon that shows a popup with the role label and description when asked. It is not closable
 * and not anchored.
 */
public final class HeroLevelIcon extends Image implements InfoWidgetHost {

   private AtlasSkin game;
   private RoleType levelData;

   public HeroLevelIcon(AtlasSkin skin, RoleType role) {
      // The role picks the icon path. Fit scaling keeps the icon's aspect ratio inside the 30 dp
      // cell that HeroDetailPanel gives it.
      super(skin, UiHelper.getHeroRoleIconPath(role));
      this.setScaling(Scaling.fit);
      this.setTouchable(Touchable.enabled);
      this.game = skin;
      this.levelData = role;
   }

   @Override
   public final InfoWidget getInfoWidget() {
      return new UnitInfoPanel(this.game, UiHelper.getHeroRoleLabel(this.levelData), UiHelper.getHeroRoleDescription(this.levelData), false);
   }

   @Override
   public final boolean isClosable() {
      return false;
   }

   /**
    * Top centre of the image, converted to stage coordinates at call time so it follows layout
    * changes.
    */
   @Override
   public final Vector2 getInfoPosition() {
      return this.localToStageCoordinates(new Vector2(this.getWidth() / 2.0F, this.getHeight()));
   }

   @Override
   public final boolean isAnchored() {
      return false;
   }

}
