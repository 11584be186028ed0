/*
 * Table wrapping a hero-tag icon. As an InfoWidgetHost it builds a non-closable UnitInfoPanel
 * whose text depends on the tag and on the stored UnitData.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.HeroTag;
import com.prirevik.voxelgo.network.messages.UnitTag;

public final class HeroSkillIcon extends Table implements InfoWidgetHost {
   private AtlasSkin game;
   private HeroTag skill;
   /**
    * Held by reference, so the description reflects the unit's state when the popup is requested,
    * not when the icon was made.
    */
   private UnitData unit;
   private Image icon;

   public HeroSkillIcon(AtlasSkin skin, HeroTag tag, UnitData unitState) {
      this.game = skin;
      this.skill = tag;
      this.unit = unitState;
      this.icon = new Image(skin.getDrawable(UiHelper.getHeroTagIconPath(tag)), Scaling.fit);
      this.icon.toFront();
      this.add(this.icon).size(UiHelper.scaleDp(28.0F));
      this.setTouchable(Touchable.enabled);
   }

   @Override
   public final InfoWidget getInfoWidget() {
      // The description lookup needs a UnitTag. It is found by the HeroTag's constant name, with
      // UnitTag.DEFAULT passed for a name that has no match.
      return new UnitInfoPanel(this.game, LocalizedStrings.getAttributeName(this.skill), LocalizedStrings.getSkillDescription(this.unit, GameHelper.enumByName(UnitTag.class, this.skill.name(), UnitTag.DEFAULT)), false);
   }

   @Override
   public final boolean isClosable() {
      return false;
   }

   @Override
   public final Vector2 getInfoPosition() {
      // Same anchor as the rank icon: the centre of the icon's width at 80% of its height, in
      // table space.
      return this.localToStageCoordinates(new Vector2(this.icon.getWidth() / 2.0F, this.icon.getHeight() * 0.8F));
   }

   @Override
   public final boolean isAnchored() {
      return false;
   }
}
