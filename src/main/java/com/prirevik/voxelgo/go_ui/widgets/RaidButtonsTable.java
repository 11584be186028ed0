/*
 * Builds a two-column bar holding one raid button and one fight button, whose look and click
 * behaviour depend on the player's currencies and on a RaidSource. The constructor only places the
 * empty left and right column tables side by side, anchored to the bottom with scaled side
 * padding. refreshButtons then clears both columns and rebuilds one button in each from current
 * state. Each button gets a small listener class from this package, and several of these read
 * raidSource back through this table.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.text.TextKey;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class RaidButtonsTable extends Table {
   /**
    * Button width in scaled density-independent units, public so other layouts can match it.
    */
   public static final float BUTTON_WIDTH = UiHelper.scaleDp(75.0F);
   private com.prirevik.voxelgo.go_ui.AtlasSkin game;
   /**
    * Package-private so the raid listeners can reach the source through the table they are handed.
    */
   RaidSource raidSource;
   private PlayerData account;
   private Table leftColumn;
   private Table rightColumn;

   public RaidButtonsTable(com.prirevik.voxelgo.go_ui.AtlasSkin skin, RaidSource raidSource) {
      this.game = skin;
      // The player is read once here; refreshButtons uses this reference for the stamina check in
      // the raid branch and for the VIP priority check.
      this.account = com.prirevik.voxelgo.GameHolder.game.getPlayer();
      this.raidSource = raidSource;
      this.leftColumn = new Table();
      this.rightColumn = new Table();
      this.add(this.leftColumn).expandX().bottom().left().padLeft(UiHelper.scaleDp(5.0F));
      this.add(this.rightColumn).expandX().bottom().right().padRight(UiHelper.scaleDp(5.0F));
   }

   /**
    * Must be called to fill the columns, since the constructor leaves them empty; calling it again
    * replaces the old buttons rather than stacking new ones, because each column is cleared first.
    */
   public final void refreshButtons() {
      this.leftColumn.clearChildren();
      int ticketCount = com.prirevik.voxelgo.GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.RAID_TICKETS);
      BonusType perk = this.raidSource.getRaidData();
      Button button;
      // The first matching branch wins, so order matters: with zero tickets the gray button that
      // opens the prompt message is shown even when the raid is also available or VIP-gated.
      if (ticketCount <= 0) {
         button = WidgetFactory.colorButton(this.game, AboutLabels.RAID, StandardButtonTheme.GRAY);
         button.addListener(new RaidCloseListener(this));
      } else if (this.raidSource.isRaidAvailable()) {
         button = WidgetFactory.colorButton(this.game, AboutLabels.RAID, StandardButtonTheme.GRAY);
         button.addListener(new RaidSpendListener(this));
      } else if (this.account.getCurrencyAmount(ResourceType.STAMINA) < 0) {
         button = WidgetFactory.blueButton(this.game, AboutLabels.RAID);
         button.addListener(new StaminaPromptListener(this));
      } else if (this.raidSource.isFightLocked()) {
         button = WidgetFactory.colorButton(this.game, this.raidSource.getLockedText(), StandardButtonTheme.GRAY);
         button.addListener(new RaidInfoListener(this));
      } else if (perk != null && this.account.getPriority() < VIPStats.getFirstLevelWithPerk(perk)) {
         button = WidgetFactory.colorButton(this.game, AboutLabels.RAID, StandardButtonTheme.GRAY);
         button.addListener(new VipPurchaseListener(this, perk));
      } else {
         button = WidgetFactory.blueButton(this.game, AboutLabels.RAID);
         button.addListener(new RaidStartListener(this));
      }

      // The tutorial finds this button through the name taken from its ButtonId.
      ActorExtensions.setTutorialName(button, ButtonId.RAID_BUTTON.name());
      this.leftColumn.add(button).minWidth(UiHelper.percentOfWidth(30.0F)).padBottom(UiHelper.scaleDp(15.0F));
      this.rightColumn.clearChildren();
      com.prirevik.voxelgo.go_ui.AtlasSkin skin = this.game;
      RaidSource source = this.raidSource;
      TextKey fightLabel = AboutLabels.FIGHT;
      LabeledButton fightButton;
      // A locked fight shows the source's locked text with a do-nothing listener; the stamina
      // branch shows a gray button with the stamina icon that opens the get-stamina prompt;
      // otherwise a green button routes clicks through FightListener and its tutorial check.
      if (source.isFightLocked()) {
         fightButton = WidgetFactory.colorButton(skin, source.getLockedText(), StandardButtonTheme.GRAY);
         fightButton.addListener(new NoopChangeListener(source));
      } else if (com.prirevik.voxelgo.GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.STAMINA) < 0) {
         fightButton = WidgetFactory.resourceButton(skin, fightLabel, ResourceType.STAMINA, 0, StandardButtonTheme.GRAY);
         fightButton.addListener(new StaminaInfoListener());
      } else {
         fightButton = WidgetFactory.colorButton(skin, fightLabel, StandardButtonTheme.GREEN);
         fightButton.addListener(new FightListener(source));
      }

      ActorExtensions.setTutorialName(fightButton, ButtonId.FIGHT_BUTTON.name());
      this.rightColumn.add(fightButton).minWidth(UiHelper.percentOfWidth(30.0F)).padBottom(UiHelper.scaleDp(15.0F));
   }
}
