/*
 * Builds many unrelated popup dialogs, one per constructor, each picked by its distinct parameter
 * list. Each constructor passes a title to the superclass, reads game state through
 * GameHolder.game and static stats tables, and lays out scene2d widgets made by WidgetFactory.
 * Clicks are handed to small listener classes that receive this dialog plus the caller's callback
 * or values. Nothing is shared between constructors except the inherited skin and content tables
 * and a few private layout helpers. All the state a popup needs is captured at construction time,
 * so a dialog shows the values that held when it was built.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.ui.widgets.GradientBackground;
import com.prirevik.common.ui.gradient.HorizontalGradient;
import com.prirevik.common.ui.gradient.RectangleGradient;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.combat.ArenaTierInfo;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.game.combat.MercenaryUtils;
import com.prirevik.voxelgo.game.data.arena.ArenaReward;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.MarketTimingKey;
import com.prirevik.voxelgo.game.data.misc.MerchantStats;
import com.prirevik.voxelgo.game.data.misc.SocialSetting;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dungeonlog.DungeonGameListener;
import com.prirevik.voxelgo.go_ui.widgets.EquipmentSlot;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.InfoData;
import com.prirevik.voxelgo.go_ui.widgets.ItemTypeCell;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.go_ui.widgets.RewardIcon;
import com.prirevik.voxelgo.go_ui.widgets.HeaderBar;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.ArenaInfo;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.HeroSummaryMessage;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.StatusEffect;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.GameContext;
import com.prirevik.voxelgo.GameHolder;

import java.util.List;
import java.util.TimeZone;

/**
 * Each constructor must call a super constructor with the title before touching this.skin,
 * this.topContent or this.scrollContent, since those come from ResourceDialog. Short fixed layouts
 * go in topContent; anything that can grow, such as arena info, gradient samples, skill buffs or
 * time zones, goes in scrollContent.
 */
public class PopupDialog extends ResourceDialog {

   /**
    * Permissions popup. Description and footer span two columns because the middle row splits into
    * a bullet image and its label. A single button follows, and its listener depends on the
    * platform services check.
    */
   public PopupDialog(boolean ignored) {
      super(AboutLabels.permissionsTitle);
      Label descriptionLabel = WidgetFactory.contentLabelColored(AboutLabels.permissionsDescription, 14, "white");
      descriptionLabel.setWrap(true);
      Label bulletLabel = WidgetFactory.contentLabelColored(AboutLabels.permissionsBullet, 14, "white");
      bulletLabel.setWrap(true);
      Label footerLabel = WidgetFactory.contentLabelColored(AboutLabels.permissionsFooter, 14, "white");
      footerLabel.setAlignment(1);
      footerLabel.setWrap(true);
      // Wrapped scene2d labels report almost no preferred width, so minWidth at 85% of the screen
      // plus fillX gives the text a real width to wrap against. Without these the label collapses
      // into a very narrow column.
      this.topContent.add(descriptionLabel).colspan(2).expandX().minWidth(UiHelper.percentOfWidth(85.0F)).fillX()
         .padBottom(UiHelper.scaleDp(5.0F));
      this.topContent.row();
      Image bullet = new Image(this.skin.getDrawable("common/common/bullet_point"), Scaling.fit);
      this.topContent.add(bullet).size(UiHelper.scaleDp(10.0F)).padRight(UiHelper.scaleDp(10.0F));
      this.topContent.add(bulletLabel).expandX().fillX();
      this.topContent.row();
      this.topContent.add(footerLabel).colspan(2).expandX().fillX().padTop(UiHelper.scaleDp(5.0F));
      this.topContent.row();
      // When hasAlwaysDeniedPermissions() is true, the button is routed to
      // PermissionSettingsListener. Otherwise it goes to PermissionRequestListener with false.
      // Only one of the two buttons is ever added.
      if (GameHolder.game.getPlatformServices().hasAlwaysDeniedPermissions()) {
         Button button = WidgetFactory.sizedColorButton(this.skin, AboutLabels.openSettingsText.toString(), 14, StandardButtonTheme.BLUE);
         button.addListener(new PermissionSettingsListener(this));
         this.topContent.add(button).colspan(2).expandX().padTop(UiHelper.scaleDp(10.0F));
      } else {
         Button button = WidgetFactory.sizedColorButton(this.skin, AboutLabels.requestPermissionsText.toString(), 14, StandardButtonTheme.BLUE);
         button.addListener(new PermissionRequestListener(this, false));
         this.topContent.add(button).colspan(2).expandX().padTop(UiHelper.scaleDp(10.0F));
      }
   }

   /**
    * Arena info popup. The tiers panel, current tier panel, rewards and rules are built in a
    * different order from the one they are added to scrollContent in. The final visual order is
    * tiers, current tier, rewards, rules.
    */
   public PopupDialog(ArenaInfo arenaInfo) {
      super(AboutLabels.arenaInfoTitle);
      // The tier info is read from topTier and is used only to choose the resource type of the
      // token reward below.
      ArenaTierInfo tierInfo = ArenaRules.getTierInfo(arenaInfo.topTier);
      Table rulesTable = new HeaderBar(this.skin, AboutLabels.arenaRulesTitle);
      // The defaults apply to every cell added after this call, so each bullet and label gets the
      // same top and side padding.
      rulesTable.defaults().padTop(UiHelper.scaleDp(4.0F)).padLeft(UiHelper.scaleDp(10.0F)).padRight(UiHelper.scaleDp(10.0F));
      rulesTable.add(new Image(this.skin, "common/common/bullet_point_white")).size(UiHelper.scaleDp(10.0F))
         .padRight(UiHelper.scaleDp(4.0F));
      rulesTable.add(WidgetFactory.wrappedContentLabel(AboutLabels.arenaRuleIntro, 8)).expandX().fillX();
      rulesTable.row();
      rulesTable.add(new Image(this.skin, "common/common/bullet_point_white")).size(UiHelper.scaleDp(10.0F))
         .padRight(UiHelper.scaleDp(4.0F));
      rulesTable.add(WidgetFactory.wrappedContentLabel(AboutLabels.arenaRuleDetail, 8)).expandX().fillX();
      rulesTable.row();
      rulesTable.add(new Image(this.skin, "common/common/bullet_point_white")).size(UiHelper.scaleDp(10.0F))
         .padRight(UiHelper.scaleDp(4.0F)).padBottom(UiHelper.scaleDp(5.0F));
      rulesTable.add(WidgetFactory.wrappedContentLabel(AboutLabels.arenaRuleNote, 8)).expandX().fillX()
         .padBottom(UiHelper.scaleDp(5.0F));
      Table tiersPanel = new HeaderBar(this.skin, AboutLabels.arenaTiersTitle);
      Table columnHeaders = new Table();
      columnHeaders.row();
      columnHeaders.add(WidgetFactory.contentLabel(AboutLabels.arenaTierHeaderLeft)).expandX().right();
      columnHeaders.add(WidgetFactory.contentLabel(AboutLabels.arenaTierHeaderRight)).expandX().left()
         .padLeft(UiHelper.scaleDp(4.0F));
      Table tiersRow = new Table();
      // Every ArenaTier except DEFAULT gets a cell with a trophy icon above its league name, in
      // getValues() order.
      for (ArenaTier tier : ArenaTier.getValues()) {
         if (tier != ArenaTier.DEFAULT) {
            // The icon size is 6% of the screen width plus up to 3% scaled by
            // ordinal/CHALLENGER.ordinal. The float cast avoids integer division, which would give
            // 0 for every tier below CHALLENGER. For example, a tier halfway to CHALLENGER's
            // ordinal gets 7.5%, and CHALLENGER itself gets 9%.
            Table tierCell = new Table();
            // icons grow with the tier
            tierCell.add(new Image(this.skin.getDrawable(UiHelper.getTrophyIconPath(tier))))
               .size(UiHelper.percentOfWidth(6.0F + 3.0F * ((float) tier.ordinal() / ArenaTier.CHALLENGER.ordinal())));
            tierCell.row();
            tierCell.add(WidgetFactory.contentLabelSized(LocalizedStrings.getLeagueName(tier, 0), 12));
            // bottom() lines the cells up on their lower edge, so icons of different heights share
            // a baseline for the names.
            tiersRow.add(tierCell).bottom().padLeft(UiHelper.percentOfWidth(2.0F)).padRight(UiHelper.percentOfWidth(2.0F));
         }
      }
      // A scene2d Group ignores scale unless transform is enabled. The origin is set to 50% of the
      // screen width and half the row's preferred height, so the 0.9 shrink happens around that
      // point.
      tiersRow.setTransform(true);
      tiersRow.setOrigin(UiHelper.percentOfWidth(50.0F), tiersRow.getPrefHeight() / 2.0F);
      tiersRow.setScale(0.9F);
      // Scaling does not change the size used for layout. The negative pads of 4% of the width on
      // each side pull the cell inward, so the full-size row does not widen the panel.
      tiersPanel.add(tiersRow).padLeft(UiHelper.percentOfWidth(-4.0F)).padRight(UiHelper.percentOfWidth(-4.0F));
      tiersPanel.row();
      tiersPanel.add(WidgetFactory.wrappedContentLabelColored(AboutLabels.arenaTiersDescription, 12, "bright_blue", 8)).expandX()
         .fillX().padLeft(UiHelper.scaleDp(10.0F)).padRight(UiHelper.scaleDp(10.0F)).padBottom(UiHelper.scaleDp(5.0F));
      // Rewards come from topTier, while the current tier header below uses yourTier. Each reward
      // amount of zero or less is skipped. uniformX gives every added reward cell the same width.
      ArenaReward rewards = ArenaStats.getRewards(arenaInfo.topTier);
      Table rewardsTable = new HeaderBar(this.skin, AboutLabels.arenaRewardsTitle);
      rewardsTable.defaults().pad(UiHelper.scaleDp(4.0F)).uniformX();
      if (rewards.getDiamonds() > 0) {
         addRewardCell(rewardsTable, rewards.getDiamonds(), ResourceType.DIAMONDS);
      }
      if (rewards.getGold() > 0) {
         addRewardCell(rewardsTable, rewards.getGold(), ResourceType.GOLD);
      }
      if (rewards.getHeroXp() > 0) {
         addRewardCell(rewardsTable, rewards.getHeroXp(), ResourceType.HERO_XP);
      }
      if (rewards.getTokens() > 0) {
         addRewardCell(rewardsTable, rewards.getTokens(), tierInfo.rewardResource);
      }
      // The league name is computed once and used both as the panel header and inside the
      // formatted description.
      CharSequence tierName = LocalizedStrings.getLeagueName(arenaInfo.yourTier, 0);
      Table currentTierPanel = new HeaderBar(this.skin, tierName);
      TextLabel currentTierLabel = WidgetFactory.wrappedContentLabel(AboutLabels.arenaCurrentTierFormat.format(tierName), 8);
      Button viewButton = WidgetFactory.blueButton(this.skin, AboutLabels.viewText);
      // The listener receives the whole ArenaInfo, so the detail view can use both tier fields.
      viewButton.addListener(new OpenDetailsListener(this, arenaInfo));
      currentTierPanel.add(currentTierLabel).expandX().fillX().padLeft(UiHelper.scaleDp(10.0F));
      currentTierPanel.add(viewButton).padRight(UiHelper.scaleDp(10.0F)).padBottom(UiHelper.scaleDp(5.0F));
      this.scrollContent.add(tiersPanel).expandX().fillX();
      this.scrollContent.row();
      this.scrollContent.add(currentTierPanel).expandX().fillX();
      this.scrollContent.row();
      this.scrollContent.add(rewardsTable).expandX().fillX();
      this.scrollContent.row();
      this.scrollContent.add(rulesTable).expandX().fillX();
      this.scrollContent.padBottom(UiHelper.scaleDp(30.0F));
   }

   /**
    * Appends one icon-and-amount cell to the table's current row without calling row(), so all
    * rewards line up in a single row. The icon is 1.5 times the label's preferred height, so it
    * scales with the font rather than with a fixed dp value.
    */
   private void addRewardCell(Table table, int amount, ResourceType type) {
      Label amountLabel = WidgetFactory.contentLabel(UiHelper.formatCompactInt(amount));
      Table cell = new Table();
      cell.add(new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(type)))).size(amountLabel.getPrefHeight() * 1.5F);
      cell.add(amountLabel).expandX().left().padLeft(UiHelper.scaleDp(2.0F));
      table.add(cell);
   }

   /**
    * Notice popup. The payload is not displayed; it is only handed to PurchaseClickListener for
    * the button click.
    */
   public PopupDialog(CharSequence message, String payload) {
      super(AboutLabels.noticeTitle);
      Button button = WidgetFactory.colorButton(this.skin, AboutLabels.noticeButtonText, StandardButtonTheme.BLUE);
      button.addListener(new PurchaseClickListener(this, payload));
      this.topContent.pad(UiHelper.scaleDp(10.0F));
      this.topContent.defaults().space(UiHelper.scaleDp(10.0F));
      CharSequence defaultMessage = AboutLabels.defaultNoticeMessage;
      // A null or empty message falls back to defaultNoticeMessage. For example, passing "" shows
      // the default text rather than an empty label.
      Label messageLabel = WidgetFactory.contentLabelSized(message == null || message.length() <= 0 ? defaultMessage : message, 16);
      messageLabel.setWrap(true);
      // An alignment of 1 is libGDX's Align.center. With wrap enabled and a fixed width of 75% of
      // the screen, the lines are centred inside that width.
      messageLabel.setAlignment(1);
      this.topContent.add(messageLabel).width(UiHelper.percentOfWidth(75.0F));
      this.topContent.row();
      this.topContent.add(button).padTop(UiHelper.scaleDp(10.0F));
   }

   /**
    * Popup for buying skill points with diamonds. The buy button is blue only when the VIP perk
    * value for the player's getPriority() level is above zero, and gray otherwise. The listener is
    * attached in both cases.
    */
   public PopupDialog(final RequestCallback callback) {
      super(AboutLabels.buySkillPointsTitle);
      boolean enabled = VIPStats.getPerkValue(GameHolder.game.getPlayer().getPriority(), BonusType.BUY_SKILL_POINTS) > 0;
      StandardButtonTheme theme = enabled ? StandardButtonTheme.BLUE : StandardButtonTheme.GRAY;
      Button buyButton = WidgetFactory.colorButton(this.skin, AboutLabels.buyText, theme);
      buyButton.addListener(new SkillPointBuyClickListener(this, callback));
      Stack stack = WidgetFactory.panelBackground(this.skin);
      Table stackTable = new Table();
      // Table.pad takes top, left, bottom, right in that order, so the top edge gets 5 dp and the
      // other three edges get 10 dp.
      stackTable.pad(UiHelper.scaleDp(5.0F), UiHelper.scaleDp(10.0F), UiHelper.scaleDp(10.0F), UiHelper.scaleDp(10.0F));
      // The row reads as diamond icon, diamond cost, arrow, amount of skill points bought, then
      // the skill points caption.
      stackTable.add(new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.DIAMONDS)))).size(UiHelper.scaleDp(30.0F));
      stackTable.add(WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(getSkillPointCost()), 24));
      stackTable.add(new Image(this.skin.getDrawable("common/common/icon_arrow_right"))).size(UiHelper.scaleDp(25.0F));
      stackTable.add(WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(UserValueStats.getInt(SocialSetting.SKILL_POINT_PURCHASE_AMOUNT)), 24));
      stackTable.add(WidgetFactory.headingLabelSized(AboutLabels.skillPointsText, 16)).padLeft(UiHelper.scaleDp(2.0F));
      stack.add(stackTable);
      this.topContent.pad(UiHelper.scaleDp(10.0F));
      this.topContent.defaults().space(UiHelper.scaleDp(10.0F));
      this.topContent.row();
      this.topContent.add(stack);
      this.topContent.row();
      this.topContent.add(buyButton).minWidth(UiHelper.scaleDp(120.0F)).padTop(UiHelper.scaleDp(10.0F));
   }

   /**
    * Passes the player's named value stored under "buy_skillPoints" to
    * SkillStats.getNextPurchaseCost. Because the value is read on each call, the price follows
    * that counter rather than being cached.
    */
   protected static int getSkillPointCost() {
      return SkillStats.getNextPurchaseCost(GameHolder.game.getPlayer().getNamedValue("buy_skillPoints"));
   }

   // lowest VIP level that allows buying skill points, 0 if none does
   static int getMinVipLevelForSkillPoints(PopupDialog dialog) {
      // The scan starts at level 0 and returns on the first level with a positive perk value. For
      // example, perk values 0, 0, 5 at levels 0 to 2 return 2.
      for (int level = 0; level < VIPStats.getLevelCount(); level++) {
         if (VIPStats.getPerkValue(level, BonusType.BUY_SKILL_POINTS) > 0) {
            return level;
         }
      }
      return 0;
   }

   /**
    * Rarity upgrade popup. The title shows the next rarity, and the button price comes from the
    * unit's current rarity.
    */
   public PopupDialog(UnitData unit, DecisionCallback trader) {
      super(AboutLabels.upgradeRarityTitle);
      // The index is the unit rarity's ordinal plus one into ItemRarity.getCachedValues(). The
      // unit must therefore not hold the last rarity, or the array index is out of bounds.
      ItemRarity rarity = ItemRarity.getCachedValues()[unit.getRarity().ordinal() + 1];
      Label title = WidgetFactory.wrappedContentLabelSized("", 16, 1);
      // The brackets form libGDX colour markup around the rarity name. The icon path string is the
      // tag name, and "[]" closes the colour again.
      title.setText(
         AboutLabels.colorTextFormat.format("[" + UiHelper.getRarityIconPath(rarity) + "]" + LocalizedStrings.getRarityName(rarity) + "[]")
      );
      int cost = UnitStats.getPromoteCost(unit.getRarity());
      Button button;
      // A cost of zero gives a plain green button with no price. Any other value gives a
      // gold-priced button with the same text.
      if (cost == 0) {
         button = WidgetFactory.colorButton(this.skin, AboutLabels.upgradeText, StandardButtonTheme.GREEN);
      } else {
         button = WidgetFactory.resourceButton(this.skin, AboutLabels.upgradeText, ResourceType.GOLD, cost, StandardButtonTheme.GREEN);
      }

      button.addListener(new DecisionListener(this, trader));
      this.topContent.add(title).expandX().fillX().minWidth(UiHelper.percentOfWidth(70.0F)).padBottom(UiHelper.scaleDp(20.0F));
      this.topContent.row();
      this.topContent.add(button).minWidth(UiHelper.percentOfWidth(25.0F)).expandX();
   }

   /**
    * Delegates with a null callback, so the listener runs without a caller-supplied
    * RequestCallback.
    */
   public PopupDialog(int count, int using) {
      this(count, using, null);
   }

   /**
    * The parameter named cost is not the price. It and using are passed to
    * GameContext.getRefillCost with the player to compute the diamond amount shown. The listener
    * still receives the raw cost and using values rather than that computed price.
    */
   public PopupDialog(int cost, int using, RequestCallback callback) {
      super(AboutLabels.refillTitle);
      Button button = WidgetFactory.resourceButton(this.skin, AboutLabels.refillTitle, ResourceType.DIAMONDS,
         GameContext.getRefillCost(GameHolder.game.getPlayer(), cost, using), StandardButtonTheme.BLUE);
      button.addListener(new ConfirmActionListener(this, cost, using, callback));
      this.topContent.add(WidgetFactory.wrappedContentLabelSized(AboutLabels.refillDescription, 14, 1)).width(UiHelper.percentOfWidth(65.0F));
      this.topContent.row();
      this.topContent.add(button).padTop(UiHelper.scaleDp(20.0F)).minWidth(UiHelper.scaleDp(100.0F));
   }

   /**
    * Delegates with a diamondPackId of 0.
    */
   public PopupDialog(ConfirmCallback cb, CharSequence itemName, int cost, ResourceType costType, CharSequence confirmMessage) {
      this(cb, itemName, cost, costType, confirmMessage, 0);
   }

   /**
    * Spend confirmation popup. Both the title and the confirm button text are itemName. The two
    * branches build the same two sentences and differ only in the colour name passed to
    * spendConfirmFormat.
    */
   public PopupDialog(ConfirmCallback cb, CharSequence itemName, int cost, ResourceType costType, CharSequence confirmMessage, int diamondPackId) {
      super(itemName);
      Button confirm = WidgetFactory.blueButton(this.skin, itemName);
      confirm.addListener(new ConfirmAndCloseListener(this, cb));
      // Diamonds are shown in bright_blue. Every other resource type is shown in yellow.
      if (costType == ResourceType.DIAMONDS) {
         Label sentence1 = WidgetFactory.contentLabelSized(
            AboutLabels.spendConfirmFormat.format("bright_blue", Integer.valueOf(cost), LocalizedStrings.getResourceName(costType)), 16
         );
         this.topContent.add(sentence1).align(1);
         this.topContent.row();
         Label sentence2 = WidgetFactory.contentLabelSized(AboutLabels.confirmActionFormat.format(confirmMessage), 16);
         this.topContent.add(sentence2).align(1);
      } else {
         Label sentence1 = WidgetFactory.contentLabelSized(
            AboutLabels.spendConfirmFormat.format("yellow", Integer.valueOf(cost), LocalizedStrings.getResourceName(costType)), 16
         );
         this.topContent.add(sentence1).align(1);
         this.topContent.row();
         Label sentence2 = WidgetFactory.contentLabelSized(AboutLabels.confirmActionFormat.format(confirmMessage), 16);
         this.topContent.add(sentence2).align(1);
      }

      this.topContent.row();
      this.topContent.add(confirm).minWidth(UiHelper.percentOfWidth(30.0F)).padTop(UiHelper.scaleDp(10.0F)).colspan(3);
   }

   /**
    * Test popup comparing gradient widgets. Each sample goes through addGradientSample, which
    * builds a two-column grid in scrollContent.
    */
   public PopupDialog() {
      super("Gradient Tests");
      this.scrollContent.defaults().padTop(UiHelper.scaleDp(10.0F));
      // Vertical gradient
      Table table = new Table();
      // A 20 by 100 dp strip is used because the gradient runs vertically. The horizontal sample
      // below swaps the two sizes.
      table.add(new GradientBackground(Color.BLUE, Color.WHITE)).width(UiHelper.scaleDp(20.0F)).height(UiHelper.scaleDp(100.0F));
      addGradientSample("Vertical Gradient blue on bottom white on top", table);

      // Horizontal gradient
      table = new Table();
      table.add(new HorizontalGradient(Color.BLUE, Color.WHITE)).width(UiHelper.scaleDp(100.0F)).height(UiHelper.scaleDp(20.0F));
      addGradientSample("Horizontal Gradient blue on left, white on right", table);

      // RectangleGradient
      RectangleGradient rect = new RectangleGradient(new Color(1502343423), new Color(1949994239), Color.BLUE, Color.CYAN);
      table = new Table();
      table.add(rect).width(UiHelper.scaleDp(100.0F)).height(UiHelper.scaleDp(60.0F));
      addGradientSample("RectangleGradient: light blue bottom left, purple bottom right, blue top left, cyan top right", table);

      // Texture Region
      Image texGradient = new Image(this.skin.getDrawable("common/common/rectangle_gradient_test"));
      table = new Table();
      table.add(texGradient).width(UiHelper.scaleDp(100.0F)).height(UiHelper.scaleDp(60.0F));
      addGradientSample("Same gradient as above, using 2px texture", table);
   }

   /**
    * Turns on table debug lines so the sample's cell bounds are visible. It adds the sample and
    * its wrapped caption as one row, then a divider spanning both columns as its own row. Every
    * call therefore adds exactly two rows.
    */
   private void addGradientSample(String info, Table gradientTable) {
      gradientTable.debug();
      this.scrollContent.add(gradientTable);
      this.scrollContent.add(WidgetFactory.wrappedContentLabel(info, 8)).expandX().fillX().padLeft(UiHelper.scaleDp(5.0F));
      this.scrollContent.row();
      this.scrollContent.add(WidgetFactory.dividerLine(this.skin)).colspan(2);
      this.scrollContent.row();
   }

   /**
    * Guild donation popup. It shows the sent item, an arrow, and the guild influence it is worth,
    * with an OK button that only closes.
    */
   public PopupDialog(ItemType sendItemType, int sendItemCount, int equivalentPower, CharSequence action) {
      super(AboutLabels.donateTitle);
      Button okButton = WidgetFactory.blueButton(this.skin, AboutLabels.okText);
      okButton.addListener(new MenuCloseListener(this));
      ItemTypeCell itemIcon2 = new ItemTypeCell(this.skin, sendItemType, sendItemCount);
      Label equivalentSubscriptionPointsLabel = WidgetFactory.contentLabelSized(UiHelper.formatCompactInt(equivalentPower), 16);
      Table guildInfluenceTable = new Table();
      // The influence icon is 1.25 times the number label's preferred height, so it matches the
      // text size.
      guildInfluenceTable.add(new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.GUILD_INFLUENCE))))
         .size(equivalentSubscriptionPointsLabel.getPrefHeight() * 1.25F);
      guildInfluenceTable.add(equivalentSubscriptionPointsLabel).expandX().left();
      // uniformX on the first and third cells gives them equal widths, which keeps the arrow
      // centred between them.
      this.topContent.add(itemIcon2).size(UiHelper.scaleDp(50.0F)).uniformX();
      this.topContent.add(new Image(this.skin.getDrawable("common/common/icon_arrow_right"))).size(UiHelper.scaleDp(50.0F));
      this.topContent.add(guildInfluenceTable).uniformX();
      this.topContent.row();
      // action must be non-null because length() is called on it directly. An empty action skips
      // the text row but still leaves the row break before the button.
      if (action.length() > 0) {
         this.topContent.add(WidgetFactory.wrappedContentLabelSized(action, 14, 1)).padTop(UiHelper.scaleDp(20.0F)).colspan(4).expandX().fillX().width(UiHelper.percentOfWidth(60.0F));
      }

      this.topContent.row();
      this.topContent.add(okButton).colspan(4).padTop(UiHelper.scaleDp(20.0F));
   }

   /**
    * Guild member popup titled with the guild name. It shows stats, the member's top heroes and,
    * for a guild mate other than the player, a grid of action buttons.
    */
   public PopupDialog(final PlayerGuildRow guildPlayer, final ChatActionCallback cb) {
      super(guildPlayer.playerRow.guildInfo.name);
      CharSequence rankString = UiHelper.getGuildRoleLabel(guildPlayer.playerRow.info.guildRole);
      Image rank;
      // MEMBER gets an Image with no drawable. createLabeledRow skips such icons, so the rank row
      // shows only the role text.
      if (guildPlayer.playerRow.info.guildRole == GuildRole.MEMBER) {
         rank = new Image();
      } else {
         rank = new Image(this.skin.getDrawable(UiHelper.getGuildRoleIconPath(guildPlayer.playerRow.info.guildRole)), Scaling.fit);
      }

      HeroPortrait portrait = new HeroPortrait(this.skin);
      portrait.setFromInfo(guildPlayer.playerRow.info.avatar);
      Table header = new Table();
      header.padTop(UiHelper.scaleDp(4.0F)).padBottom(UiHelper.scaleDp(8.0F)).padLeft(UiHelper.scaleDp(10.0F));
      header.add(portrait).size(UiHelper.scaleDp(55.0F)).padRight(UiHelper.scaleDp(5.0F));
      Table squad = new Table();
      squad.add(WidgetFactory.headingLabelSized(AboutLabels.topHeroesTitle, 14)).colspan(5);
      squad.row();

      // No row() is called inside the loop, so every top hero sits in one row under the heading.
      for(HeroSummaryMessage mini : guildPlayer.topHeroes) {
         HeroPortrait hero = new HeroPortrait(this.skin);
         // Each summary is copied into a new UnitData used only for the portrait. Level goes to
         // setLevel, rarity to setRarity, stars to setStars, and isLegendary to setLocked.
         UnitData data = new UnitData();
         data.setUnitType(mini.type);
         data.setLevel(mini.level);
         data.setRarity(mini.rarity);
         data.setStars(mini.stars);
         data.setLocked(mini.isLegendary);
         // The portrait is filled from the temporary UnitData built above.
         hero.setUnitData(data, BattleMode.CAMPAIGN_BASIC, true);
         squad.add(hero).size(UiHelper.scaleDp(50.0F));
      }

      Table buttons = new Table();
      // The action buttons are built only when the player's getBonusTime() equals the target's
      // guildID and the target's userID is not the player's own. In every other case the buttons
      // table stays empty.
      if (GameHolder.game.getPlayer().getBonusTime() == guildPlayer.playerRow.info.guildID
         && GameHolder.game.getPlayer().getUserId() != guildPlayer.playerRow.info.userID) {
         GuildRole playerRole = GameHolder.game.getPlayer().getDisplayMode();
         GuildRole targetRole = guildPlayer.playerRow.info.guildRole;
         // Each guild action adds a cell whether it is permitted or not. A permitted action gets a
         // blue button with the real listener; a refused one gets a gray button with a different
         // listener. The grid therefore always has promote, demote and kick in the same positions.
         if (FeatureFlags.canActOn(playerRole, targetRole)) {
            // The label is transferLeadershipText when promoting the target's role gives RULER,
            // and promoteText otherwise.
            Button accept = WidgetFactory.colorButton(
               this.skin, FeatureFlags.promote(targetRole) == GuildRole.RULER ? AboutLabels.transferLeadershipText : AboutLabels.promoteText, StandardButtonTheme.BLUE
            );
            accept.addListener(new AcceptRequestListener(this, cb, guildPlayer, targetRole));
            addButtonCell(buttons, accept);
         } else {
            Button disabledAccept = WidgetFactory.colorButton(
               this.skin, FeatureFlags.promote(targetRole) == GuildRole.RULER ? AboutLabels.transferLeadershipText : AboutLabels.promoteText, StandardButtonTheme.GRAY
            );
            disabledAccept.addListener(new ReportMessageListener(this));
            addButtonCell(buttons, disabledAccept);
         }

         if (FeatureFlags.canDemote(playerRole, targetRole)) {
            Button decline = WidgetFactory.colorButton(this.skin, AboutLabels.demoteText, StandardButtonTheme.BLUE);
            decline.addListener(new DeclineRequestListener(this, cb, guildPlayer, targetRole));
            addButtonCell(buttons, decline);
         } else {
            Button disabledDecline = WidgetFactory.colorButton(this.skin, AboutLabels.demoteText, StandardButtonTheme.GRAY);
            disabledDecline.addListener(new ReportPlayerMenuListener(this));
            addButtonCell(buttons, disabledDecline);
         }

         if (FeatureFlags.canRemove(playerRole, targetRole)) {
            Button contextMenu = WidgetFactory.colorButton(this.skin, AboutLabels.kickText, StandardButtonTheme.BLUE);
            contextMenu.addListener(new ContextMenuListener(this, guildPlayer, cb));
            addButtonCell(buttons, contextMenu);
         } else {
            Button contextMenu = WidgetFactory.colorButton(this.skin, AboutLabels.kickText, StandardButtonTheme.GRAY);
            contextMenu.addListener(new ReportPlayerListener(this));
            addButtonCell(buttons, contextMenu);
         }

         // The friend button label and MuteListener both use the same isFriend value. A message
         // button is added only for friends, so the grid holds either four or five buttons.
         boolean isFriend = GameHolder.game.getSocialData().isFriend(guildPlayer.playerRow.info.userID);
         Button muteUnmute = WidgetFactory.colorButton(this.skin, isFriend ? AboutLabels.removeFriendText : AboutLabels.addFriendText, StandardButtonTheme.BLUE);
         muteUnmute.addListener(new MuteListener(this, isFriend, guildPlayer));
         addButtonCell(buttons, muteUnmute);
         if (isFriend) {
            Button visitProfile = WidgetFactory.colorButton(this.skin, AboutLabels.messageText, StandardButtonTheme.BLUE);
            visitProfile.addListener(new ProfileListener(this, guildPlayer));
            addButtonCell(buttons, visitProfile);
         }
      }

      // Each stat is a label, optional icon and value row built by createLabeledRow.
      // defaults().left() aligns every row to the left edge.
      Table statsTable = new Table();
      statsTable.pad(UiHelper.scaleDp(10.0F)).padTop(UiHelper.scaleDp(5.0F));
      statsTable.defaults().left().expandX();
      statsTable.add(createLabeledRow(AboutLabels.rankLabel + ":", rank, rankString));
      statsTable.row();
      statsTable.add(
         createLabeledRow(AboutLabels.teamLevelLabel + ":", new Image(this.skin.getDrawable("common/common/icon_team_level")), UiHelper.formatCompactInt(guildPlayer.playerRow.info.teamLevel))
      );
      statsTable.row();
      // A userLastActive of zero or less shows noneText. Otherwise the elapsed time is
      // TimeUtil.serverNow() minus that timestamp, so the result does not depend on the device
      // clock.
      statsTable.add(
         createLabeledRow(
            AboutLabels.lastActiveLabel + ":",
            null,
            guildPlayer.playerRow.info.userLastActive <= 0L
               ? AboutLabels.noneText
               : LocalizedStrings.formatDurationWithFallback(TimeUtil.serverNow() - guildPlayer.playerRow.info.userLastActive, 2, "")
         )
      );
      statsTable.row();
      statsTable.add(
         createLabeledRow(
            AboutLabels.influenceThisWeekLabel + ":",
            new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.GUILD_INFLUENCE))),
            UiHelper.formatCompactInt(guildPlayer.influenceThisWeek)
         )
      );
      statsTable.row();
      statsTable.add(
         createLabeledRow(
            AboutLabels.influenceLastWeekLabel + ":",
            new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.GUILD_INFLUENCE))),
            UiHelper.formatCompactInt(guildPlayer.influenceLastWeek)
         )
      );
      Stack statsCard = WidgetFactory.panelBackground(this.skin);
      statsCard.add(statsTable);
      Stack squadCard = WidgetFactory.panelBackground(this.skin);
      squadCard.add(squad);
      // Only the stats card, squad card and buttons are added. The portrait sits in the header
      // table built earlier.
      this.topContent.add(statsCard).expandX().fillX().padBottom(UiHelper.scaleDp(5.0F));
      this.topContent.row();
      this.topContent.add(squadCard).expandX().fillX().padBottom(UiHelper.scaleDp(10.0F));
      this.topContent.row();
      this.topContent.add(buttons).expandX().fillX();
   }

   /**
    * Starts a new row before every even-numbered child (0, 2, 4 and so on), so buttons pair up two
    * per row. For example, the third button sees size 2 and opens the second row; a fifth button
    * sits alone in a third row. This works only while the table holds nothing but buttons added
    * here.
    */
   private static void addButtonCell(Table table, Button button) {
      if (table.getChildren().size % 2 == 0) {
         table.row();
      }

      table.add(button).expandX().fillX().uniformX().padBottom(UiHelper.scaleDp(5.0F));
   }

   /**
    * The icon is added only when it is non-null and has a drawable, and it is sized to 1.25 times
    * the value label's height. Without the icon, the value follows the heading directly.
    */
   private static Table createLabeledRow(CharSequence label, Image icon, CharSequence value) {
      Label valueLabel = WidgetFactory.contentLabelSized(value, 14);
      Table row = new Table();
      row.add(WidgetFactory.headingLabelSized(label, 14)).padRight(UiHelper.scaleDp(5.0F));
      if (icon != null && icon.getDrawable() != null) {
         row.add(icon).size(valueLabel.getPrefHeight() * 1.25F);
      }

      row.add(valueLabel).expandX().left().padLeft(UiHelper.scaleDp(0.0F));
      return row;
   }

   /**
    * Guild options popup. The leave and view buttons are always present. uniformX with fillX gives
    * all buttons the width of the widest one.
    */
   public PopupDialog(final ChoiceCallback callback) {
      super(AboutLabels.guildOptionsTitle.toString());
      this.topContent.defaults().padLeft(UiHelper.scaleDp(20.0F)).padRight(UiHelper.scaleDp(20.0F));
      Button cancelButton = WidgetFactory.sizedColorButton(this.skin, AboutLabels.leaveGuildText, 12, StandardButtonTheme.ORANGE);
      cancelButton.addListener(new ConfirmListener(this, callback));
      this.topContent.row();
      this.topContent.add(cancelButton).uniformX().fillX().space(UiHelper.scaleDp(10.0F));
      Button viewGuildButton = WidgetFactory.sizedColorButton(this.skin, AboutLabels.viewGuildText, 12, StandardButtonTheme.BLUE);
      viewGuildButton.addListener(new CancelListener(this, callback));
      this.topContent.row();
      this.topContent.add(viewGuildButton).uniformX().fillX().space(UiHelper.scaleDp(10.0F));
      GuildRole playerRole = GameHolder.game.getPlayer().getDisplayMode();
      // The manage button appears when the player's getDisplayMode() role passes any one of the
      // four FeatureFlags checks.
      boolean hasPermissions = FeatureFlags.canManageGuild(playerRole)
         || FeatureFlags.canInvite(playerRole)
         || FeatureFlags.canRemove2(playerRole)
         || FeatureFlags.canPromote(playerRole);
      if (hasPermissions) {
         Button manageButton = WidgetFactory.sizedColorButton(this.skin, AboutLabels.manageGuildText, 12, StandardButtonTheme.BLUE);
         manageButton.addListener(new ExtraActionListener(this, callback));
         this.topContent.row();
         this.topContent.add(manageButton).uniformX().fillX().space(UiHelper.scaleDp(10.0F));
      }
   }

   /**
    * Mercenary hire popup. The gold price shown on the button is MercenaryUtils.getCountByType for
    * the server data and battle mode.
    */
   public PopupDialog(InfoData infoData, final ChangeListener mercHireListener, final BattleMode mode) {
      super(AboutLabels.hireMercenaryTitle);
      HeroPortrait icon = new HeroPortrait(this.skin, RankDisplayStyle.NORMAL);
      icon.setUnitData(infoData.unit, mode, false);
      Button hire = WidgetFactory.resourceButton(
         this.skin, AboutLabels.hireText, ResourceType.GOLD, MercenaryUtils.getCountByType(infoData.serverData, mode), StandardButtonTheme.GREEN
      );
      hire.addListener(new HireMercenaryListener(this, mercHireListener));
      CharSequence desc = "";
      // Only EXPEDITION and CRYPT set a description. Any other mode leaves desc as "", so the
      // label below is empty.
      switch(mode) {
         case EXPEDITION:
            desc = AboutLabels.expeditionSubtitle;
            break;
         case CRYPT:
            desc = AboutLabels.cryptSubtitle;
      }

      Label description = WidgetFactory.contentLabel(desc);
      description.setWrap(true);
      description.setAlignment(1);
      this.topContent.add(icon).size(UiHelper.percentOfWidth(30.0F));
      this.topContent.row();
      this.topContent.add(hire).minWidth(UiHelper.percentOfWidth(35.0F)).expandX().padTop(UiHelper.scaleDp(15.0F));
      this.topContent.row();
      this.topContent.add(description).expandX().fillX().width(UiHelper.percentOfWidth(70.0F)).pad(UiHelper.scaleDp(10.0F));
   }

   /**
    * Merchant popup. Each known merchant fills the same four values: tip text, unlock price, VIP
    * level for the permanent perk, and description text.
    */
   public PopupDialog(MerchantType merchant) {
      super(LocalizedStrings.getTraderName(merchant));
      String tipText;
      int diamondPrice;
      int masteryCap;
      String specialText;
      // Any merchant other than BLACK_MARKET or PEDDLER returns here, so the dialog keeps only its
      // title.
      if (merchant == MerchantType.BLACK_MARKET) {
         int unlockLevel = Unlockables.getRequiredLevel(Unlockable.BLACK_MARKET);
         tipText = AboutLabels.blackMarketTipFormat.format(unlockLevel);
         diamondPrice = MerchantStats.getConstant(MarketTimingKey.BLACK_MARKET_UNLOCK_COST);
         masteryCap = VIPStats.getFirstLevelWithPerk(BonusType.BLACK_MARKET_PERM);
         specialText = AboutLabels.blackMarketDescription.toString();
      } else if (merchant == MerchantType.PEDDLER) {
         int unlockLevel = Unlockables.getRequiredLevel(Unlockable.PEDDLER);
         tipText = AboutLabels.peddlerTitle.format(unlockLevel);
         diamondPrice = MerchantStats.getConstant(MarketTimingKey.PEDDLER_UNLOCK_COST);
         masteryCap = VIPStats.getFirstLevelWithPerk(BonusType.PEDDLER_PERM);
         specialText = AboutLabels.peddlerDescription.toString();
      } else {
         return;
      }

      // The tip row is added only for non-empty text, so no blank row appears above the rewards.
      if (tipText.length() > 0) {
         TextLabel header = WidgetFactory.wrappedContentLabel(tipText, 1);
         this.topContent.add(header).expandX().fillX().width(UiHelper.percentOfWidth(70.0F));
         this.topContent.row();
      }

      List<RewardDrop> displayedRewards = MerchantStats.rollDisplayRewards(merchant, GameHolder.game.getPlayer());
      Table displayedRewardsTable = new Table();

      // At most eight rewards are shown, four per row, because index 4 opens the second row. For
      // example, six rewards show as four then two, and a ninth reward is never displayed.
      for(int rewardIndex = 0; rewardIndex < 8 && rewardIndex < displayedRewards.size(); ++rewardIndex) {
         if (rewardIndex == 4) {
            displayedRewardsTable.row();
         }

         RewardIcon icon = new RewardIcon(this.skin, displayedRewards.get(rewardIndex));
         icon.enableInfo(true);
         displayedRewardsTable.add(icon).size(UiHelper.percentOfWidth(16.0F)).pad(UiHelper.scaleDp(2.0F));
      }

      this.topContent.add(displayedRewardsTable).padTop(UiHelper.scaleDp(10.0F)).padBottom(UiHelper.scaleDp(10.0F));
      this.topContent.row();
      // The unlock button and the VIP footer appear only when the unlock price is above zero.
      // masteryCap fills the footer number and is also passed to the listener.
      if (diamondPrice > 0) {
         Button buy = WidgetFactory.resourceButton(this.skin, AboutLabels.unlockText, ResourceType.DIAMONDS, diamondPrice, StandardButtonTheme.BLUE);
         buy.addListener(new BuyClickListener(this, masteryCap, merchant, diamondPrice, specialText));
         this.topContent.add(buy).minWidth(UiHelper.percentOfWidth(35.0F)).padTop(UiHelper.scaleDp(10.0F));
         TextLabel footer = WidgetFactory.contentLabel(AboutLabels.vipPermanentFormat.format(Integer.valueOf(masteryCap)));
         this.topContent.row();
         this.topContent.add(footer).expandX().padTop(UiHelper.scaleDp(5.0F));
      }
   }

   /**
    * Skill info popup for one tag on a unit. It shows a slot icon, a header, the description and
    * an optional extra text in one card, then one card per NPC status effect.
    */
   public PopupDialog(final UnitTag tag, final Rarity rarity, final UnitData unit) {
      super(LocalizedStrings.getSkillName(tag));
      // This compares the unit rarity's ordinal with the ordinal of the tier mapped from the skill
      // rarity. For example, a unit at ordinal 1 against a required tier at ordinal 2 gives false.
      boolean availableToMerc = unit.getRarity().ordinal() >= SkillStats.toRarityTier(rarity).ordinal();
      EquipmentSlot slot = new EquipmentSlot(this.skin, tag, unit.getKind());
      // The bonus count is shown only when the tier check passes and the unit's level is above
      // zero. Otherwise the header names the rarity needed to unlock the skill.
      TextLabel skillHeader = WidgetFactory.contentLabelColored(
         availableToMerc && unit.getLevel() > 0
            ? AboutLabels.bonusFormat.format(Integer.valueOf(unit.getItemCount(rarity)))
            : AboutLabels.skillUnlockFormat.format(LocalizedStrings.getRarityName(SkillStats.toRarityTier(rarity))),
         14,
         "orange"
      );
      String descriptionExtra = LocalizedStrings.getSkillExtra(unit, tag, LocalizedStrings.getLocale());
      Stack panel = WidgetFactory.panelBackground(this.skin);
      Table headerWrapper = new Table();
      headerWrapper.pad(UiHelper.scaleDp(5.0F));
      headerWrapper.add(skillHeader).expandX().left();
      headerWrapper.row();
      headerWrapper.add(WidgetFactory.wrappedContentLabel(LocalizedStrings.getSkillDescription(unit, tag), 8))
         .minWidth(UiHelper.percentOfWidth(50.0F))
         .expandX()
         .fillX();
      // The extra text must be non-null for isEmpty() to work. An empty string adds no row at all.
      if (!descriptionExtra.isEmpty()) {
         headerWrapper.row();
         headerWrapper.add(WidgetFactory.wrappedContentLabel(descriptionExtra, 8))
            .expandX()
            .fillX()
            .padTop(UiHelper.scaleDp(10.0F));
      }

      Table combined = new Table();
      combined.add(slot).top().size(UiHelper.scaleDp(56.0F)).padLeft(UiHelper.scaleDp(5.0F)).padTop(UiHelper.scaleDp(10.0F));
      combined.add(headerWrapper).expand().fill();
      panel.add(combined);
      this.scrollContent.add(panel).expandX().fillX().padTop(UiHelper.scaleDp(5.0F)).width(UiHelper.percentOfWidth(80.0F));

      // Each effect from getNpcEffects gets its own card. The icon is top-aligned so it stays
      // beside the first line of a long wrapped description.
      for(StatusEffect status : SkillStats.getNpcEffects(tag)) {
         Table buffTable = new Table();
         buffTable.add(new Image(this.skin.getDrawable(UiHelper.getBuffIconPath(status))))
            .size(UiHelper.scaleDp(25.0F))
            .padRight(UiHelper.scaleDp(5.0F))
            .top();
         buffTable.add(
               WidgetFactory.wrappedContentLabelSized(AboutLabels.buffDescriptionFormat.format("bright_blue", UiHelper.getBuffDescription(status), UiHelper.getBuffShortName(status)), 14, 8)
            )
            .expandX()
            .fillX();
         buffTable.pad(UiHelper.scaleDp(5.0F));
         Stack buffCard = WidgetFactory.panelBackground(this.skin);
         buffCard.add(buffTable);
         this.scrollContent.row();
         this.scrollContent.add(buffCard).padTop(UiHelper.scaleDp(10.0F)).expandX().fillX();
      }

      this.scrollContent.row();
      // An empty cell with a fixed height leaves 5 dp below the last card inside the scroll area.
      this.scrollContent.add().height(UiHelper.scaleDp(5.0F));
   }

   /**
    * Dungeon floor skip popup. It shows the current floor and torch count, an arrow, then the
    * target floor and the torches left after paying.
    */
   public PopupDialog(final DungeonBoard board, final DungeonGameListener listener, final int levels) {
      super(AboutLabels.skipFloorsText);
      // For example, at floor 10 skipping 3 floors with 20 torches and a cost of 6, the popup
      // shows floor 10 with 20 torches and floor 13 with 14. The after value is a plain
      // subtraction with no clamping.
      int nextLevel = board.getLevel() + levels;
      int keys = GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.TORCHES);
      final int keyCost = DungeonHelper.getTorchesForLevels(board.getLevel(), levels);
      // Despite its variable name, this button shows cancelText and uses FinishClickListener. The
      // green torch-priced button carries the skip text and the listener that receives the cost
      // and level count.
      Button skipButton = WidgetFactory.blueButton(this.skin, AboutLabels.cancelText);
      skipButton.addListener(new FinishClickListener(this));
      Button consumeButton = WidgetFactory.resourceButton(this.skin, AboutLabels.skipFloorsText, ResourceType.TORCHES, keyCost, StandardButtonTheme.GREEN);
      consumeButton.addListener(new BuyItemListener(this, keyCost, listener, levels));
      Table buttonTable = new Table();
      buttonTable.add(skipButton).minWidth(UiHelper.scaleDp(100.0F)).space(UiHelper.scaleDp(20.0F));
      buttonTable.add(consumeButton).minWidth(UiHelper.scaleDp(100.0F));
      Table curLevelCount = new Table();
      curLevelCount.add(this.createTorchCostCell(board.getLevel(), keys));
      curLevelCount.add(new Image(this.skin.getDrawable("common/common/arrow_right_white"))).size(UiHelper.scaleDp(35.0F)).space(UiHelper.scaleDp(15.0F));
      curLevelCount.add(this.createTorchCostCell(nextLevel, keys - keyCost));
      Stack stack = WidgetFactory.panelBackground(this.skin);
      stack.add(curLevelCount);
      this.topContent.add(stack).expandX().fillX();
      this.topContent.row();
      this.topContent.add(buttonTable).colspan(3).padTop(UiHelper.scaleDp(25.0F));
   }

   /**
    * Stacks the formatted floor label above a 40 dp TicketButton that shows the given torch
    * amount.
    */
   private Table createTorchCostCell(int level, int torches) {
      Table t = new Table();
      t.add(WidgetFactory.contentLabelSized(AboutLabels.floorFormat.format(UiHelper.formatCompactInt(level)), 16));
      t.row();
      t.add(new TicketButton(this, this.skin, ResourceType.TORCHES, torches)).size(UiHelper.scaleDp(40.0F));
      return t;
   }

   /**
    * Time zone picker. It adds one full-width button per zone in the array's order, with 10 dp
    * empty spacers above and below the list.
    */
   public PopupDialog(Array<TimeZone> zones, final TimeZoneCallback callback) {
      super(AboutLabels.timeZoneTitle);
      this.scrollContent.add().height(UiHelper.scaleDp(10.0F));
      this.scrollContent.row();

      // Each listener is given its own zone, so a click reports the zone of the button pressed.
      // uniformX keeps every button the same width.
      for(final TimeZone zone : zones) {
         TextButton timeZoneButton = WidgetFactory.blueButton(this.skin, (CharSequence) UiHelper.getTimeZoneLabel(zone).toString());
         timeZoneButton.addListener(new TimeZoneClickListener(this, callback, zone));
         this.scrollContent.add(timeZoneButton).space(UiHelper.scaleDp(5.0F)).fillX().uniformX();
         this.scrollContent.row();
      }

      this.scrollContent.add().height(UiHelper.scaleDp(10.0F));
   }
}
