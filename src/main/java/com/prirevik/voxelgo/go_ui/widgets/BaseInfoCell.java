/*
 * Base for pressable grid cells that each hold one data item of type T and can host an info popup.
 * The constructor stores the skin, turns animation off and builds a padded, filling container;
 * getInfoPosition later measures that container's actor, so the actor must be set before a popup
 * is placed. setData and getData hold the item, and the preferred size is 50 scaled dp in both
 * directions. createUnitInfo is a shared static helper that turns an item type into a preview
 * unit.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;

public abstract class BaseInfoCell<T> extends PressableStack implements InfoWidgetHost {
   protected boolean selected = false;
   protected boolean enabled = false;
   protected com.prirevik.voxelgo.go_ui.AtlasSkin context;
   protected Container<Actor> container;
   protected T data;

   public BaseInfoCell(com.prirevik.voxelgo.go_ui.AtlasSkin skin) {
      this.context = skin;
      this.animated = false;
      this.initContainer();
   }

   public final void markDirty(boolean dirty) {
      this.animated = true;
   }

   public void setData(T data) {
      this.data = data;
   }

   public final T getData() {
      return this.data;
   }

   public final void setSelected(boolean selected) {
      this.selected = selected;
   }

   /**
    * Called from the base constructor, so a subclass override runs before that subclass's own
    * field initializers have run.
    */
   protected void initContainer() {
      this.container = new Container<>();
      this.container.fill();
      this.container.setRound(false);
      this.container.pad(UiHelper.scaleDp(1.0F));
   }

   /**
    * Builds a preview unit for an item. A skin uses its hero type instead of the item's unit type.
    * A hero-category item gets its starting stars and level 1, while any other item gets 0 stars
    * and level 0. Every result has white rarity and is not promoted.
    */
   protected static UnitData createUnitInfo(ItemType itemType) {
      CharacterType unitType = ItemStats.getUnitTypeOfItem(itemType);
      if (ItemStats.isSkin(itemType)) {
         unitType = ItemStats.getHeroType(itemType);
      }

      int level;
      if (ItemStats.getCategory(itemType) == ItemCategory.HERO) {
         level = UnitStats.getStartingStars(unitType);
      } else {
         level = 0;
      }

      boolean isHero;
      if (ItemStats.getCategory(itemType) == ItemCategory.HERO) {
         isHero = true;
      } else {
         isHero = false;
      }

      UnitData unit = new UnitData();
      unit.setUnitType(unitType);
      unit.setRarity(ItemRarity.WHITE);
      // The level only marks hero versus non-hero. Stars carry the starting star count, or 0 for
      // non-heroes.
      unit.setLevel(isHero?1:0);
      unit.setStars(level);
      unit.setPromoted(false);
      return unit;
   }

   @Override
   public float getPrefWidth() {
      return UiHelper.scaleDp(50.0F);
   }

   @Override
   public float getPrefHeight() {
      return UiHelper.scaleDp(50.0F);
   }

   @Override
   public final boolean isClosable() {
      return false;
   }

   @Override
   public Vector2 getInfoPosition() {
      // Starts at the bottom-left corner of the container's actor in stage coordinates, then moves
      // up to the cell's top less 8 dp and across to the cell's horizontal center.
      Vector2 position = this.container.getActor().localToStageCoordinates(new Vector2());
      position.y += this.getHeight() - UiHelper.scaleDp(8.0F);
      position.x += this.getWidth() / 2.0F;
      // In the upper half of the screen the info is shown below the cell
      if (position.y > UiHelper.percentOfHeight(50.0F)) {
         // E.g. a 50-high cell whose actor sits at y 600, with half the screen height at 500,
         // first gets 642, which is above 500, and so drops back to 600.
         position.y -= this.getHeight() - UiHelper.scaleDp(8.0F);
      }

      return position;
   }
}
