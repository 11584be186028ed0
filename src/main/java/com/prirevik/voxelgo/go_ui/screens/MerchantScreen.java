/*
 * Presents one merchant's stock as a column of rows under a title, a timer and a refresh control,
 * with arrow buttons to step between available merchants. buildContent creates the widgets once
 * and then calls setMerchant. setMerchant picks the merchant, sets the paid badge's enabled state,
 * lays out the content through onShowContent, and requests new stock when a refresh is due. The
 * event listeners registered in the constructor rerun onShowContent, and render rewrites the title
 * and timer labels on every frame. The merchant, both refresh buttons and eventView are
 * package-visible because the helper listeners read and change them.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.CommandHandler;
import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.combat.HeroActions;
import com.prirevik.voxelgo.game.combat.MerchantTrader;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.MerchantStats;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.game.dungeon.Loadout;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.DefaultAction;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.SellItemsDialog;
import com.prirevik.voxelgo.go_ui.widgets.CountBadge;
import com.prirevik.voxelgo.go_ui.widgets.ItemTypeCell;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.DurationKind;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.ServerActionType;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/** Screen showing a merchant's stock, with refresh buttons and arrows to switch merchants. */
public final class MerchantScreen extends ResourceBarScreen {
   /**
    * Merchant currently shown. setMerchant replaces it, and the refresh and purchase listeners
    * read it when they call the server or open dialogs.
    */
   MerchantType merchant;
   /**
    * Paid refresh control. Its inner badge is the part that cost checks and cooldowns enable or
    * disable.
    */
   CountBadge diamondButton;
   /**
    * Refresh control that spends a SHOP_REFRESH item. It is shown instead of diamondButton while
    * the player owns one.
    */
   LabeledButton itemButton;
   private Table infoTable;
   private Table itemTable;
   /**
    * Event snapshot retaken on each onShowContent. It discounts the displayed refresh cost and is
    * passed to refresh requests and the purchase dialog.
    */
   EventView eventView;
   /**
    * Both labels are recreated on every onShowContent and filled by render each frame, so render
    * needs onShowContent to have run at least once.
    */
   private Label titleLabel;
   private Label timeLabel;
   private WidgetGroup prevButton;
   private WidgetGroup nextButton;

   public MerchantScreen(MerchantType merchant) {
      super("MerchantScreen", "");
      this.merchant = merchant;
      // DefaultAction events rebuild the content and may report view time; CounterAction events
      // rebuild it for two counts only.
      this.registerListener(DefaultAction.class, new MerchantUpdateListener(this));
      this.registerListener(CounterAction.class, new MerchantEventListener(this));
      this.requireSounds(SoundId.purchase_diamonds);
   }

   /** Redraws the merchant's items. */
   final void rebuildItemRows() {
      // Old rows are removed first so that repeated calls, such as after each purchase, don't
      // stack duplicates.
      this.itemTable.clearChildren();

      for(final Loadout loadout : com.prirevik.voxelgo.GameHolder.game.getPlayer().getSquad(this.merchant)) {
         final List heroesList = new ArrayList();
         // Only item rewards get a hero list; any other reward passes an empty list to the row and
         // to its click listener.
         if(GameHelper.isItemReward(loadout.getSettings())) {
            heroesList.addAll(HeroActions.getHeroesWhoCanEquip(com.prirevik.voxelgo.GameHolder.game.getPlayer(), loadout.getSettings().itemType, GameMain.getContentUpdate()));
         }
         final RewardRow row = new RewardRow(this, this.skin, loadout, heroesList);
         // Locked rows get no tap listener, so they cannot open the purchase dialog.
         if(!loadout.isLocked()) {
            row.setTouchable(Touchable.enabled);
            row.addListener(new MerchantItemClickListener(this, row, heroesList));
         }

         this.itemTable.add(row).width(UiHelper.percentOfWidth(81.0F));
         this.itemTable.row();
      }

   }

   /** Sends our screen view time to the server. */
   final void sendViewTime() {
      // Sends an UPDATE_TIME command with TYPE set to LAST_MERCHANT_VIEW_TIME and TIME set to the
      // merchant's loadout duration as a decimal string (for example, 1500 becomes "1500"). No
      // character, item, guild or callback is passed.
      Map extra = new EnumMap(ParamKey.class);
      extra.put(ParamKey.TYPE, DurationKind.LAST_MERCHANT_VIEW_TIME.name());
      extra.put(ParamKey.TIME, Long.toString(com.prirevik.voxelgo.GameHolder.game.getPlayer().getLoadoutDuration(this.merchant)));
      CommandHandler.handlePlayerCommand(ServerActionType.UPDATE_TIME, (CharacterType)null, (ItemType)null, com.prirevik.voxelgo.GameHolder.game.getPlayer(), (GuildView)null, extra, (RequestCallback)null);
   }

   @Override
   public final void buildContent() {
      // The widgets are built once here. setMerchant at the end needs the buttons, the tables and
      // the arrows to exist, because it touches the badge and calls onShowContent.
      super.buildContent();
      this.infoTable = new Table();
      // The badge starts with the cost for zero refreshes; onShowContent replaces it with the
      // discounted cost for the real count.
      this.diamondButton = new CountBadge(this.skin, MerchantStats.getRefreshResourceType(this.merchant), MerchantStats.getRefreshCost(this.merchant, 0), StandardButtonTheme.GREEN);
      this.diamondButton.getNormalBadge().getStyle().disabled = this.skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
      this.diamondButton.setTitle(AboutLabels.aboutItem35);
      this.diamondButton.addListener(new DiamondsButtonListener(this));
      this.itemButton = WidgetFactory.colorButton(this.skin, AboutLabels.aboutItem35, StandardButtonTheme.BLUE);
      // The left padding equals the icon size below (0.7 of the button height), so the label
      // clears the icon overlaid at the button's left.
      this.itemButton.layoutWithLeftPad(this.itemButton.getPrefHeight() * 0.7F);
      this.itemButton.getStyle().disabled = this.skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
      this.itemButton.addListener(new ItemButtonListener(this));
      ItemTypeCell icon = new ItemTypeCell(this.skin, ItemType.SHOP_REFRESH);
      Table blager = new Table();
      blager.setFillParent(true);
      blager.add(icon).size(this.itemButton.getPrefHeight() * 0.7F).expand().left().padLeft(UiHelper.scaleDp(5.0F)).padBottom(this.itemButton.getPrefHeight() * 0.03F);
      this.itemButton.addActor(blager);
      this.itemTable = new Table();
      this.itemTable.defaults().uniformX().expandX().fillX().space(UiHelper.scaleDp(10.0F));

      this.nextButton = WidgetFactory.arrowButton(this.skin, false);
      this.nextButton.addListener(new NextMerchantClickListener(this));
      this.prevButton = WidgetFactory.arrowButton(this.skin, true);
      this.prevButton.addListener(new PrevMerchantClickListener(this));
      Table fawter = new Table();
      // Negative side padding pushes each arrow 8dp past the edge of its table.
      fawter.add(this.prevButton).size(UiHelper.scaleDp(45.0F), UiHelper.scaleDp(50.0F)).expandX().fillX().left().padLeft(UiHelper.scaleDp(-8.0F)).padTop(UiHelper.scaleDp(65.0F));
      fawter.add(this.nextButton).size(UiHelper.scaleDp(45.0F), UiHelper.scaleDp(50.0F)).expandX().fillX().right().padRight(UiHelper.scaleDp(-8.0F)).padTop(UiHelper.scaleDp(65.0F));
      this.foregroundStack.add(fawter);
      this.setMerchant(this.merchant);
   }

   /** Adds the merchant's timer and buttons, and rebuilds the item rows. */
   @Override
   public final void onShowContent() {
      ArrayList merchants = new ArrayList();

      for(MerchantType m : MerchantType.getValues()) {
         if(this.isAvailable(m)) {
            merchants.add(m);
         }
      }

      // Arrows show only when more than one merchant passes isAvailable. This count skips the
      // extra WAR_SHOP level check that cycleMerchant applies.
      boolean showArrows = merchants.size() > 1;
      this.prevButton.setVisible(showArrows);
      this.nextButton.setVisible(showArrows);
      this.subtitleLabel.setText(LocalizedStrings.getTraderName(this.merchant));
      this.infoTable.clearChildren();
      // Both tables are cleared so that each call rebuilds the layout from scratch instead of
      // appending to it.
      this.contentTable.clearChildren();
      this.contentTable.add(this.infoTable).expandX().width(UiHelper.percentOfWidth(100.0F));
      // The refresh count stored under the merchant's key gives the base cost from MerchantStats.
      // The fresh event snapshot then discounts that cost before the badge shows it.
      int refreshCount = this.gameSession.getNamedValue(MerchantTrader.getRefreshKey(this.merchant));
      this.eventView = EventManager.getScheduledSnapshot();
      this.diamondButton.setIcon(MerchantStats.getRefreshResourceType(this.merchant));
      int refreshCost = MerchantStats.getRefreshCost(this.merchant, refreshCount);
      this.diamondButton.setValue(this.eventView.applyTraderRefreshDiscount(refreshCost, this.merchant));
      // Fresh labels are made on each call; render sets their text on the next frame.
      this.titleLabel = WidgetFactory.headingLabelSized("", 14);
      this.timeLabel = WidgetFactory.contentLabelSized(" ", 12);
      Table labels = new Table();
      labels.add(this.titleLabel);
      labels.row();
      labels.add(this.timeLabel);
      // Both refresh controls share one stacked cell, and the two lines below make exactly one of
      // them visible.
      Stack doorstack = new Stack();
      doorstack.add(this.itemButton);
      doorstack.add(this.diamondButton);
      // Owning at least one SHOP_REFRESH item shows the item button; with zero, the paid badge
      // shows instead.
      this.itemButton.setVisible(com.prirevik.voxelgo.GameHolder.game.getPlayer().getCountOfTier(ItemType.SHOP_REFRESH) > 0);
      this.diamondButton.setVisible(!this.itemButton.isVisible());
      Table titleTable = new Table();
      titleTable.padLeft(UiHelper.scaleDp(5.0F)).padRight(UiHelper.scaleDp(5.0F));
      // An empty 27% spacer on the left balances the 26% refresh column on the right.
      titleTable.add().width(UiHelper.percentOfWidth(27.0F));
      titleTable.add(labels).expandX().top();
      titleTable.add(doorstack).width(UiHelper.percentOfWidth(26.0F)).padRight(UiHelper.scaleDp(3.0F));
      this.contentTable.row();
      this.contentTable.add(titleTable).fillX().expandX().padTop(UiHelper.scaleDp(10.0F));
      this.contentTable.row();
      this.contentTable.add(this.itemTable).expandX().fillX().padTop(UiHelper.scaleDp(10.0F)).padLeft(UiHelper.scaleDp(5.0F)).padRight(UiHelper.scaleDp(5.0F));
      this.contentTable.row();
      this.contentTable.add().expandY();
      this.rebuildItemRows();
   }

   @Override
   public final void render(float deltaT) {
      super.render(deltaT);
      long currentTime = TimeUtil.serverNow();
      long merchantTime = this.gameSession.getLoadoutDuration(this.merchant);
      // A timed merchant whose loadout isn't active shows a countdown to the loadout end. Every
      // other case shows the stored time, titled by whether it falls on the same day as the server
      // clock.
      boolean isTimedMerchant = MerchantTrader.isTimedMerchant(this.merchant) && !this.gameSession.isLoadoutActive(this.merchant);
      if(isTimedMerchant) {
         this.titleLabel.setText(AboutLabels.timedMerchantTitle);
         long timeLeftMillis = this.gameSession.getLoadoutEnd(this.merchant) - TimeUtil.serverNow();
         this.timeLabel.setText(LocalizedStrings.formatDuration(timeLeftMillis));
      } else {
         if(TimeUtil.sameDay(this.gameSession, currentTime, merchantTime)) {
            this.titleLabel.setText(AboutLabels.availableTitle);
         } else {
            this.titleLabel.setText(AboutLabels.refreshingTitle);
         }

         this.timeLabel.setText(TimeUtil.formatTime(this.gameSession, merchantTime));
      }

   }

   @Override
   public final void hide() {
      super.hide();
      // Advances both buttons' actions by three seconds, the length of the cooldown delay. show
      // also re-enables both buttons directly.
      this.diamondButton.act(3.0F);
      this.itemButton.act(3.0F);
   }

   /** Resets the state of the screen before it's shown. */
   @Override
   public final void show() {
      // Clears any cooldown left over from an earlier visit.
      this.diamondButton.getNormalBadge().setDisabled(false);
      this.itemButton.setDisabled(false);
      // Only the NORMAL merchant offers to sell trash. Each trash item type with a positive count
      // becomes one RewardDrop; for example, counts of 3 and 0 give a single drop with quantity 3.
      if(this.merchant == MerchantType.NORMAL) {
         PlayerContext context = com.prirevik.voxelgo.GameHolder.game.getPlayer();
         Collection shownTrash = null;
         for(ItemType trashItem : ItemStats.getTrashItems()) {
            int trashCount = context.getCountOfTier(trashItem);
            if(trashCount > 0) {
               if(shownTrash == null) {
                  shownTrash = new ArrayList();
               }
               RewardDrop reward = new RewardDrop();
               reward.itemType = trashItem;
               reward.quantity = trashCount;
               shownTrash.add(reward);
            }
         }

         // The list is created lazily, so having no trash leaves it null until it is swapped for
         // an empty list, and then no dialog opens.
         if(shownTrash == null) {
            shownTrash = Collections.emptyList();
         }

         if(!shownTrash.isEmpty()) {
            (new SellItemsDialog(shownTrash)).show();
         }
      }

      this.sendViewTime();
      super.show();
   }

   @Override
   protected final EnumSet<ResourceType> releaseFocus() {
      // Resources shown for this merchant are its currency alone, or DIAMONDS plus its currency
      // when it uses gold. If that currency is DIAMONDS, the EnumSet holds it once.
      return MerchantTrader.usesGold(this.merchant)?EnumSet.of(ResourceType.DIAMONDS, MerchantTrader.getCurrencyType(this.merchant)):EnumSet.of(MerchantTrader.getCurrencyType(this.merchant));
   }

   /** Switches the screen to the given merchant */
   private void setMerchant(MerchantType newMerchant) {
      // The merchant must be stored first because the focus, cost and layout calls below all read
      // this.merchant.
      this.merchant = newMerchant;
      this.acquireFocus();
      int refreshCount = this.gameSession.getNamedValue(MerchantTrader.getRefreshKey(this.merchant));
      int refreshCost = MerchantStats.getRefreshCost(this.merchant, refreshCount);
      // With DIAMONDS the badge is always enabled. With any other resource the balance must cover
      // the undiscounted cost; for example, a balance of 40 against a cost of 50 disables it.
      if(MerchantStats.getRefreshResourceType(this.merchant) == ResourceType.DIAMONDS || this.gameSession.getCurrencyAmount(MerchantStats.getRefreshResourceType(this.merchant)) >= refreshCost) {
         this.diamondButton.getNormalBadge().setDisabled(false);
      } else {
         this.diamondButton.getNormalBadge().setDisabled(true);
      }
      this.onShowContent();
      // When a refresh is due, the squad is replaced by an empty list and a refresh is requested.
      // The rows that onShowContent just built from the old stock are then cleared.
      if(MerchantTrader.isTraderAvailable(this.gameSession, this.merchant) && MerchantTrader.isRefreshDue(this.merchant, this.gameSession)) {
         com.prirevik.voxelgo.GameHolder.game.getPlayer().setSquad(newMerchant, new ArrayList());
         ServerRequests.refreshTrader(this.merchant);
         this.itemTable.clearChildren();
      }

   }
   
   /** Cycles through the unlocked/available merchants */
   void cycleMerchant(int step) {
      // Does nothing unless a merchant screen is current and this screen's skin is set.
      if(com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen() instanceof MerchantScreen && this.skin != null) {
         List merchants = new ArrayList();

         for(MerchantType merchant : MerchantType.getValues()) {
            // WAR_SHOP also needs a non-negative bonus time and getSize() of at least the level
            // required for GUILD_WAR.
            if(this.isAvailable(merchant) && (!merchant.equals(MerchantType.WAR_SHOP) || this.gameSession.getBonusTime() >= 0L && this.gameSession.getSize() >= Unlockables.getRequiredLevel(Unlockable.GUILD_WAR))) {
               merchants.add(merchant);
            }
         }

         // With no merchant to move to, the tap is handled as a back press and the merchant stays
         // unchanged.
         if(merchants.isEmpty()) {
            this.consumeBackPress();
            return;
         }

         MerchantType nextMerchant;
         int currentIndex = merchants.indexOf(this.merchant);
         // The index wraps at both ends. With three merchants, index 0 plus step -1 gives the last
         // one, and index 2 plus step +1 reaches 3, which is past the end, so it gives the first.
         if(currentIndex != -1) {
            if(currentIndex + step < 0) {
               nextMerchant = (MerchantType)merchants.get(merchants.size() - 1);
            } else if(currentIndex + step < merchants.size()) {
               nextMerchant = (MerchantType)merchants.get(currentIndex + step);
            } else {
               nextMerchant = (MerchantType)merchants.get(0);
            }
         } else {
            nextMerchant = (MerchantType)merchants.get(0);
         }

         this.setMerchant(nextMerchant);
      }
   }

   /** Whether the given merchant can be visited */
   private boolean isAvailable(MerchantType type) {
      // DEFAULT is never available. WAR_SHOP also needs war enabled in both stats sources and a
      // non-negative bonus time. Every merchant must be unlocked for the player, and only then
      // does MerchantTrader.isTraderAvailable decide.
      return type != MerchantType.DEFAULT && (!type.equals(MerchantType.WAR_SHOP) || WarStats.isWarEnabled() && ContentHelper.getContentStats().isWarEnabled() && this.gameSession.getBonusTime() >= 0L) && Unlockables.isUnlocked(Unlockables.fromShopType(type), com.prirevik.voxelgo.GameHolder.game.getPlayer())?MerchantTrader.isTraderAvailable(com.prirevik.voxelgo.GameHolder.game.getPlayer(), type):false;
   }
   
}
