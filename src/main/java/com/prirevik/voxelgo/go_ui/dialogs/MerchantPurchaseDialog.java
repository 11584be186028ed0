/*
 * Builds the popup for buying one merchant slot described by a Loadout: reward name, quantity,
 * owned amount, reward icon, a buy button and one warning row per unit note. Stone items also get
 * a shard bar comparing the player's count of that item with getRequiredCount. The buy button's
 * PurchaseListener sends the purchase. It then either closes the dialog or, for a stone whose hero
 * is below five stars, calls animateShardProgress. That method reuses the shard widgets built here
 * and hands closing to PurchaseCloseTask, so it only works after the stone branch of the
 * constructor has run.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.serial.Pair;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.Loadout;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.ActionCallback;
import com.prirevik.voxelgo.go_ui.widgets.ProgressBar;
import com.prirevik.voxelgo.go_ui.widgets.RewardIcon;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.List;

public final class MerchantPurchaseDialog extends ResourceDialog {
   /**
    * Created only in the stone branch of the constructor and left null otherwise; the stone layout
    * and animateShardProgress share this field and shardCountLabel.
    */
   ProgressBar shardProgressBar;
   TextLabel shardCountLabel;
   /**
    * Read by PurchaseListener after a purchase: true makes the dialog close at once instead of
    * animating the shard bar.
    */
   boolean heroMaxed;
   Loadout loadout;
   /**
    * Kept as a field so animateShardProgress can disable it once a purchase has been sent.
    */
   Button buyButton;

   // Shows the updated shard count on the progress bar, then closes the dialog after a short delay
   void animateShardProgress() {
      // The count is read again from the player, so the bar shows what the player data holds now;
      // with 30 owned and 50 required the bar animates to 0.6 over one second.
      ItemType itemType = this.loadout.getSettings().itemType;
      int owned = GameHolder.game.getPlayer().getCountOfTier(itemType);
      int required = this.getRequiredCount();
      this.shardCountLabel.setValue(owned, true, 1.0F);
      this.shardProgressBar.setProgress((float)owned / required, true, 1.0F);
      // Disabling the button stops further taps from sending more purchases during the 1.5 second
      // wait before closing.
      this.buyButton.setDisabled(true);
      UiHelper.runAfterDelay(new PurchaseCloseTask(this), 1.5F);
   }

   public MerchantPurchaseDialog(MerchantType merchantType, Loadout loadout, List<Pair<CharacterType, Boolean>> unitNotes, EventView eventView, ActionCallback callback) {
      super(AboutLabels.PURCHASE_TITLE);
      this.loadout = loadout;
      String name;
      // Item rewards are named by their item type, all other rewards by their resource type.
      if(GameHelper.isItemReward(loadout.getSettings())) {
         name = LocalizedStrings.getItemName(loadout.getSettings().itemType);
      } else {
         name = LocalizedStrings.getResourceName(loadout.getSettings().resourceType);
      }

      Table infoTable = new Table();
      TextLabel quantityLabel = WidgetFactory.contentLabelSized(AboutLabels.QUANTITY_FORMAT.format(UiHelper.formatCompactInt(loadout.getSettings().quantity)), 14);
      infoTable.add(quantityLabel).expandX().left().padBottom(UiHelper.scaleDp(5.0F));
      infoTable.row();
      String ownedAmount;
      // A resource type other than DEFAULT means a currency reward, so the owned amount is the
      // player's balance; otherwise it is the player's count of that item.
      if(loadout.getSettings().resourceType != ResourceType.DEFAULT) {
         ownedAmount = UiHelper.formatCompactInt(GameHolder.game.getPlayer().getCurrencyAmount(loadout.getSettings().resourceType));
      } else {
         ownedAmount = UiHelper.formatCompactInt(GameHolder.game.getPlayer().getCountOfTier(loadout.getSettings().itemType));
      }

      TextLabel ownedLabel = WidgetFactory.wrappedHeadingLabel(AboutLabels.OWNED_FORMAT.format(ownedAmount, 14));
      infoTable.add(ownedLabel).expandX().left();

      RewardIcon icon = new RewardIcon(this.skin, loadout.getSettings(), false);
      icon.enableInfo(true);
      Table contentTable = new Table();
      contentTable.pad(UiHelper.scaleDp(10.0F));
      contentTable.defaults().space(UiHelper.scaleDp(5.0F));
      contentTable.pad(UiHelper.scaleDp(5.0F));
      // The icon is sized to 1.5 times the info table's preferred height, so both labels must
      // already be in that table; a table 40 units tall gives a 60 unit icon.
      contentTable.add(icon).size(infoTable.getPrefHeight() * 1.5F).top().padRight(UiHelper.scaleDp(5.0F));
      // Items that are not shards get an extra 5 dp gap between icon and text; shards and
      // resources get none.
      contentTable.add(infoTable).expandX().fillX().padBottom(UiHelper.scaleDp(5.0F)).padLeft(GameHelper.isItemReward(loadout.getSettings()) && !ItemStats.getCategory(loadout.getSettings().itemType).equals(ItemCategory.SHARD)?UiHelper.scaleDp(5.0F):0.0F);
      boolean canAfford;
      // The amount from getSlotIndex() is compared with the player's balance in the getMode()
      // currency. The result only picks the green or gray button theme and does not block the tap,
      // because PurchaseListener makes its own check.
      if(GameHolder.game.getPlayer().getCurrencyAmount(loadout.getMode()) >= loadout.getSlotIndex()) {
         canAfford = true;
      } else {
         canAfford = false;
      }

      boolean isStone;
      if(GameHelper.isItemReward(loadout.getSettings()) && ItemStats.getCategory(loadout.getSettings().itemType) == ItemCategory.STONE) {
         isStone = true;
      } else {
         isStone = false;
      }

      // Stays false for non-stones and for heroes not owned. For an owned hero it is true once
      // getStars() reaches 5.
      this.heroMaxed = false;
      if(isStone) {
         CharacterType heroType = ItemUsage.getStoneHeroType(loadout.getSettings().itemType);
         if(GameHolder.game.getPlayer().getHero(heroType) != null) {
            this.heroMaxed = GameHolder.game.getPlayer().getHero(heroType).getStars() >= 5;
         } else {
            this.heroMaxed = false;
         }
      }

      // The button shows the getMode() currency with the getSlotIndex() amount.
      this.buyButton = WidgetFactory.resourceButton(this.skin, AboutLabels.BUY, loadout.getMode(), loadout.getSlotIndex(), canAfford?StandardButtonTheme.GREEN:StandardButtonTheme.GRAY);
      this.buyButton.addListener(new PurchaseListener(this, merchantType, loadout, eventView, callback, isStone));
      Stack background = WidgetFactory.panelBackground(this.skin);
      TextLabel nameLabel = WidgetFactory.wrappedHeadingLabelSized(name, 8);
      Table panel = new Table();
      panel.add(nameLabel).expandX().fillX().pad(UiHelper.scaleDp(5.0F));
      panel.row();
      // For stones, the shard bar row is placed between the name and the content row.
      if(isStone) {
         Table countTable = new Table();
         ItemType itemType = this.loadout.getSettings().itemType;
         int owned = GameHolder.game.getPlayer().getCountOfTier(itemType);
         int required = this.getRequiredCount();
         this.shardCountLabel = WidgetFactory.buttonLabelColored("", 16, "white");
         this.shardCountLabel.setValue(owned, false, 0.0F);
         TextLabel requiredLabel = WidgetFactory.buttonLabelColored("/" + UiHelper.formatCompactInt(required), 16, "white");
         countTable.add(this.shardCountLabel).expandX().right();
         countTable.add(requiredLabel).expandX().left();
         this.shardProgressBar = WidgetFactory.progressBar(this.skin, "soft_blue");
         // A negative required count fills the bar and shows MAXED_OUT in place of the count text;
         // otherwise the bar shows owned over required, so 12 of 40 gives 0.3.
         this.shardProgressBar.setProgressInstant(required < 0?1.0F:(float)owned / required);
         Stack barStack = new Stack();
         barStack.add(this.shardProgressBar);
         if(required < 0) {
            barStack.add(new Container<>(WidgetFactory.buttonLabelColored(AboutLabels.MAXED_OUT, 16, "white")));
         } else {
            barStack.add(countTable);
         }

         Image shardIcon = new Image(this.skin.getDrawable("common/common/icon_hero_shard"), Scaling.fit);
         Table shardTable = new Table();
         // The icon is 1.4 times the bar height, and the negative right pad of 0.7 bar heights
         // pulls the bar under half of it; toFront then moves the icon after the bar in draw order
         // so it stays on top.
         shardTable.add(shardIcon).size(this.shardProgressBar.getPrefHeight() * 1.4F).padRight(this.shardProgressBar.getPrefHeight() * -0.7F);
         shardTable.add(barStack).expandX().fillX();
         shardIcon.toFront();
         panel.add(shardTable).expandX().fillX().padLeft(UiHelper.scaleDp(5.0F)).padRight(UiHelper.scaleDp(5.0F));
         panel.row();
      }

      // Keeps the content row at least 60 percent of the screen width.
      panel.add(contentTable).minWidth(UiHelper.percentOfWidth(60.0F)).expandX().left();
      panel.row();
      background.add(panel);
      this.scrollContent.add(background).expandX().fillX().padTop(UiHelper.scaleDp(10.0F));
      this.scrollContent.row();
      this.scrollContent.add(this.buyButton).pad(UiHelper.scaleDp(10.0F)).minWidth(UiHelper.percentOfWidth(30.0F)).padTop(UiHelper.scaleDp(15.0F));
      this.scrollContent.row();

      // Each note names a unit, and its Boolean picks the flagged or the plain note text.
      for (Pair<CharacterType, Boolean> note : unitNotes) {
         Image redIcon = new Image(this.skin.getDrawable("common/common/icon_red"), Scaling.fit);
         TextLabel noteLabel;
         if(note.getSecond().booleanValue()) {
            noteLabel = WidgetFactory.wrappedContentLabel(AboutLabels.UNIT_NOTE_FLAGGED.format(LocalizedStrings.getUnitName(note.getFirst())), 8);
         } else {
            noteLabel = WidgetFactory.wrappedContentLabel(AboutLabels.UNIT_NOTE.format(LocalizedStrings.getUnitName(note.getFirst())), 8);
         }

         Table noteTable = new Table();
         noteTable.add(redIcon).size(UiHelper.scaleDp(12.0F));
         noteTable.add(noteLabel).expandX().fillX().padLeft(UiHelper.scaleDp(3.0F));
         this.scrollContent.add(noteTable).expandX().fillX().padLeft(UiHelper.scaleDp(5.0F)).padRight(UiHelper.scaleDp(5.0F));
         this.scrollContent.row();
      }

      this.scrollContent.padBottom(UiHelper.scaleDp(15.0F));
   }

   // Shards needed by the hero the item belongs to; unlock cost when the hero is not owned yet
   final int getRequiredCount() {
      CharacterType unitType = ItemStats.getUnitTypeOfItem(this.loadout.getSettings().itemType);
      UnitData hero = GameHolder.game.getPlayer().getHero(unitType);
      // A hero whose level is 0 counts as not owned; for an owned hero at 3 stars the result is
      // getNextStoneCost(3).
      return hero != null && hero.getLevel() > 0?UnitStats.getNextStoneCost(hero.getStars()):UnitStats.getTotalStones(unitType);
   }
}
