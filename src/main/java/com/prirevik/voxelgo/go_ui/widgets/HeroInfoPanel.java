/*
 * Shows a hero's rarity, gear slots and a crafting list, and keeps one slot selection in sync
 * between them. Slot events arrive in handle, which toggles the selection, asks UnitStats for that
 * slot's item type, refreshes the craft list and passes the event on to an optional outer
 * listener. Craft-list events go out through HeroInfoPanelForwarder to the forwarder set by
 * setForwarder. One of the setUnit overloads must run before refresh or the info button is used,
 * since both read the stored unit.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.StarLevel;

import java.util.List;

public final class HeroInfoPanel extends Table implements MessageHandler {

   private MessageHandler listener;
   private HeroSummaryWindow abilityPanel;
   private CraftListPanel statsPanel;
   private Table extraPanel = new Table();
   private Label nameLabel;

   /**
    * Package-visible for InfoButtonListener. It is null until a setUnit call.
    */
   UnitData unit;
   /**
    * HeroInfoPanelForwarder reads this at each event, so it may be set or replaced after
    * construction.
    */
   CraftListListener forwarder;
   /**
    * The currently selected gear slot, or null when none is selected.
    */
   private StarLevel selectedItem;

   public HeroInfoPanel(AtlasSkin skin, Stack popupStack) {
      this.abilityPanel = new HeroSummaryWindow(skin, this.extraPanel, popupStack, this);
      this.statsPanel = new CraftListPanel(skin, null, null, null);
      // Craft-list events go through the forwarder rather than straight to a caller, so the target
      // can change later through setForwarder.
      this.statsPanel.setListener(new HeroInfoPanelForwarder(this));
      TextLabel levelTitle = WidgetFactory.buttonLabelColored(AboutLabels.levelHeader + ":", 16, "white");
      this.nameLabel = WidgetFactory.buttonLabelColored("", 16, "white");
      Table infoTable = new Table();
      infoTable.pad(UiHelper.scaleDp(5.0F));
      infoTable.add(levelTitle).expandX().right().padRight(UiHelper.scaleDp(2.0F));
      infoTable.add(this.nameLabel).expandX().left().padLeft(UiHelper.scaleDp(2.0F));
      infoTable.row();
      // The slot grid height is fixed at 28% of screen height. The extra panel below takes its
      // natural height.
      infoTable.add(this.abilityPanel).colspan(2).expandX().fillX().height(UiHelper.percentOfHeight(28.0F)).center();
      infoTable.row();
      infoTable.add(this.extraPanel).colspan(2).expandX().fillX().center();
      Table buttonTable = new Table();
      Button infoButton = WidgetFactory.iconButton(skin, UiHelper.scaleDp(25.0F), "common/common/icon_info", CircularButtonTheme.BLUE);
      infoButton.addListener(new InfoButtonListener(this));
      buttonTable.add(infoButton).bottom().right().expand().size(UiHelper.scaleDp(30.0F)).pad(UiHelper.scaleDp(5.0F));
      Stack background = WidgetFactory.panelBackground(skin);
      background.add(infoTable);
      background.add(buttonTable);
      this.add(background).expandX().fillX().padTop(UiHelper.scaleDp(10.0F));
      this.row();
      this.add(this.statsPanel).expandX().fillX().padLeft(UiHelper.scaleDp(5.0F)).padRight(UiHelper.scaleDp(5.0F));
      this.row();
      this.add().expandY();
   }

   public final GearSlot getAbilityView(StarLevel slot) {
      return this.abilityPanel.getSlot(slot);
   }

   public final CraftListPanel getStatsPanel() {
      return this.statsPanel;
   }

   public final void setForwarder(CraftListListener forwarder) {
      this.forwarder = forwarder;
   }

   /**
    * The label colour is looked up in libGDX's named Colors, using the rarity's icon path string
    * as the key.
    */
   private void setRankText(ItemRarity rarity) {
      this.nameLabel.setText(LocalizedStrings.getRarityName(rarity));
      this.nameLabel.setColor(Colors.get(UiHelper.getRarityIconPath(rarity)));
   }

   /**
    * Resets the selection and empties the craft list, so no slot is highlighted after switching
    * heroes.
    */
   public final void setUnit(UnitData unitState) {
      this.unit = unitState;
      this.selectedItem = null;
      this.abilityPanel.rebuildSlots(unitState);
      this.statsPanel.refresh(null, null, null);
      this.setRankText(unitState.getRarity());
   }

   /**
    * Opens with a slot already selected. Because selectedItem is set, a later tap on the same slot
    * clears it.
    */
   public final void setUnit(UnitData unitState, StarLevel slot, ItemType itemType) {
      this.unit = unitState;
      this.selectedItem = slot;
      this.abilityPanel.rebuildSlots(unitState);
      this.abilityPanel.setSelected(slot);
      this.statsPanel.refresh(itemType, unitState, slot);
      this.setRankText(unitState.getRarity());
   }

   /**
    * Reloads the hero of the same kind from the player and keeps the slot selection. The craft
    * list is not refreshed here.
    */
   public final void refresh() {
      CharacterType kind = this.unit.getKind();
      this.unit = GameHolder.game.getPlayer().getHero(this.unit.getKind());
      // Units the player doesn't own fall back to an empty state of the same type.
      if (this.unit == null) {
         this.unit = new UnitData();
         this.unit.setUnitType(kind);
      }

      this.abilityPanel.rebuildSlots(this.unit);
      if (this.selectedItem != null) {
         this.abilityPanel.setSelected(this.selectedItem);
      }

      this.setRankText(this.unit.getRarity());
   }

   public final StarLevel getSelectedItem() {
      return this.selectedItem;
   }

   public final List<ItemType> getItems() {
      return this.statsPanel.getSelectedHeroes();
   }

   public final void setItems(List<ItemType> items) {
      this.statsPanel.setQueue(items);
   }

   @Override
   public final void handle(UnitData unitState, StarLevel slot) {
      ItemType itemType = null;
      GameHolder.game.getSoundManager().play(SoundId.ui_no_background_button);
      // Tapping the selected slot again clears the selection.
      if (this.selectedItem == slot) {
         slot = null;
      }

      this.selectedItem = slot;
      if (slot != null) {
         itemType = UnitStats.getGearStat(unitState.getKind(), unitState.getRarity(), slot);
      }

      this.statsPanel.refresh(itemType, unitState, slot);
      // The outer listener is optional and receives the slot after the toggle.
      if (this.listener != null) {
         this.listener.handle(unitState, slot);
      }

   }

   public final void setListener(MessageHandler listener) {
      this.listener = listener;
   }

   /**
    * Delegates to the summary window; selectedItem is left unchanged.
    */
   public final void clearSelection() {
      this.abilityPanel.clearCards();
   }

}
