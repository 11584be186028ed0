/*
 * Builds the pre-battle screen for one campaign stage. It shows a stage map strip scrolled to that
 * stage, the description, the enemy lineup, reward icons with double-drop markers, and buttons for
 * fight, autoplay, elite reset and raid. The constructor stores the campaign, chapter and stage,
 * and points every CampaignScreen on the screen stack at them. buildContent may schedule
 * AutoPlayTask. onShowContent clears the overlay and rebuilds it from a fresh event snapshot each
 * time it runs. The package-private fields and helpers (stamina cost, elite attempts, reset
 * availability, next VIP level) are read by the listener classes, which hold this screen and call
 * back into it on taps.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.prirevik.voxelgo.GameContext;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.combat.ArenaUtils;
import com.prirevik.voxelgo.game.combat.DungeonStep;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.data.campaign.CampaignRewardEntry;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.dungeon.UnitState;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.PopupDialog;
import com.prirevik.voxelgo.go_ui.widgets.CampaignLevelNode;
import com.prirevik.voxelgo.go_ui.widgets.CampaignStageTable;
import com.prirevik.voxelgo.go_ui.widgets.RewardIcon;
import com.prirevik.voxelgo.go_ui.widgets.UnitGrid;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.simulation.formation.Formations;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

public class CampaignLevelInfoScreen extends ResourceBarScreen {

    /**
     * Holds the Raid button only for stages where GameContext.isSpecialLevel is true; otherwise it
     * is set to hold nothing.
     */
    private Container<WidgetGroup> raidContainer;
    /**
     * Event snapshot taken in the constructor and taken again at the start of onShowContent; it
     * supplies drop bonuses and bonus end times and is handed to the preview screen.
     */
    EventView campaignData;
    int stage;
    int chapter;
    /**
     * Passed to CampaignStageTable and to CampaignScreen.setCampaign; any non-null value forces
     * the underlying campaign screens to be updated.
     */
    private ItemType teamFilter;
    CampaignStageTable levelList;
    BattleMode campaignType;
    /**
     * Receives the table holding either the stamina fight button or the diamond reset button, plus
     * the attempts text.
     */
    private Container<WidgetGroup> actionContainer;
    /**
     * Wraps the stage map; its listeners are removed after creation, so it moves only through the
     * scrollTo call at the end of onShowContent.
     */
    private ScrollPane scrollPane6;

    public CampaignLevelInfoScreen(BattleMode campaignType, int chapter, int stage, ItemType teamFilter) {
        super("CampaignLevelInfoScreen", AboutLabels.CAMPAIGN_LEVEL_INFO);
        this.campaignData = EventManager.getScheduledSnapshot();
        this.campaignType = campaignType;
        this.chapter = chapter;
        this.stage = stage;
        this.teamFilter = teamFilter;
        // The player's current position is compared below, with index against the chapter and
        // count against the stage.
        DungeonStep currentStep = GameContext.getDungeonStep(GameHolder.game.getPlayer(), campaignType);

        // If the player isn't currently looking at this level, then update the underlying campaign screens
        if (currentStep.index != chapter || currentStep.count != stage || teamFilter != null) {
            // The loop does not stop at the first match, so each CampaignScreen instance anywhere
            // in the stack is updated.
            for (BaseScreen next : GameHolder.game.getScreenManager().getScreenStack()) {
                if (next instanceof CampaignScreen) {
                    ((CampaignScreen) next).setCampaign(campaignType, chapter, stage, teamFilter);
                }
            }
        }
    }

    @Override
    public final void buildContent() {
        super.buildContent();
        // Brings the header stack back above the content that super.buildContent has just added.
        headerStack.toFront();
        // These flags are checked once per build; the scheduled task repeats the stamina check
        // before it acts.
        if (GameHolder.game.autoRetry || GameHolder.game.autoPlayRepeat) {
            UiHelper.runAfterDelay(new AutoPlayTask(this), 0.5f);
        }
    }

    @Override
    public final void onShowContent() {
        // Taken again so that drop bonuses and timers reflect the current event schedule each time
        // the screen is shown.
        campaignData = EventManager.getScheduledSnapshot();
        overlayTable.clearChildren();
        // The map keeps a fixed aspect tied to screen height, for example a height of 720 gives a
        // width of about 1079.7.
        float scalingWidth = UiHelper.percentOfHeight(100f) * 1.49962f;
        float scalingHeight = UiHelper.percentOfHeight(100f);
        levelList = new CampaignStageTable(skin, false, campaignType, chapter, teamFilter);
        for (CampaignLevelNode node : levelList.getNodes()) {
            // Every node except the one for this stage is hidden but stays in the layout, so the
            // node positions used for scrolling do not change.
            node.setVisible(node.getLevel() == stage);
        }
        Table list = new StageHighlightTable(this);
        list.add(levelList).width(scalingWidth).height(scalingHeight);
        scrollPane6 = new ScrollPane(list);
        scrollPane6.clearListeners();
        Stack levelDescBg = WidgetFactory.panelBackground(skin);
        Table levelDescContainer = new Table();
        levelDescContainer.add(WidgetFactory.wrappedContentLabelSized(LocalizedStrings.getCampaignDescription(campaignType, chapter, stage), 14, 8))
                .pad(UiHelper.scaleDp(5f)).expandX().fillX();
        levelDescBg.add(levelDescContainer);
        Array<UnitData> enemies = new Array<UnitData>();
        com.prirevik.voxelgo.game.data.campaign.CampaignStats.CampaignLevelStats levelStats = CampaignStats.getLevelStats(campaignType);
        Lineup enemyLineup = new Lineup();
        // The same value 2 is passed to the formation, enemy list and enemy level lookups so that
        // all three describe the same lineup.
        int numCols = 2;
        enemyLineup.formation = levelStats.getEnemyFormation(chapter, stage, numCols);
        for (CampaignRewardEntry entry : levelStats.getStageEnemies(chapter, stage, numCols)) {
            UnitData unit = new UnitData();
            unit.setUnitType(entry.lootType);
            unit.setPromoted(entry.isGuaranteed);
            unit.setRarity(levelStats.getEnemyRarity(chapter, stage));
            unit.setLevel(levelStats.getEnemyLevel(chapter, stage, numCols));
            unit.setStars(levelStats.getEnemyStars(chapter, stage));
            // Each unit is keyed by the count of units already stored, so keys run 0, 1, 2 in the
            // order the enemies are listed.
            enemyLineup.units.put(enemyLineup.units.size, unit);
        }
        // Compacting runs before the slot scan, so the loop below reads the lineup in its final
        // slot order.
        Formations.compactLineup(enemyLineup);
        // Only keys from 0 up to the formation's slot count are read; empty slots and units of
        // kind DEFAULT are skipped.
        for (int index = 0; index < Formations.getTotalSlots(enemyLineup.formation); index++) {
            UnitData unit = enemyLineup.units.get(index);
            if (unit != null && unit.getKind() != CharacterType.DEFAULT) {
                enemies.add(unit);
            }
        }
        TextLabel enemyTitle = WidgetFactory.headingLabel(AboutLabels.ENEMIES);
        Table enemyTitleRow = new Table();
        enemyTitleRow.add(enemyTitle).expand().top().left().padLeft(UiHelper.scaleDp(10f)).padTop(UiHelper.scaleDp(3f));
        Table enemyTable = new Table();
        enemyTable.add(enemyTitleRow).expandX().left().colspan(5);
        enemyTable.row();
        // Each enemy card is one sixth of the screen width; for example 1080 px gives 180 px
        // cards.
        float cardWidth = UiHelper.percentOfWidth(100f) / 6f;
        UnitGrid enemyList = new UnitGrid(skin, new PanelFactory(this));
        List<UnitData> enemiesConverted = new ArrayList<>();
        // UnitGrid takes a java.util.List, so the libGDX Array is turned into one here.
        enemiesConverted.addAll(java.util.Arrays.asList(enemies.toArray(UnitData.class)));
        enemyList.setUnits(enemiesConverted, BattleMode.DEFAULT, true, cardWidth, UiHelper.scaleDp(-5f));
        enemyTable.add(enemyList).left();
        Stack enemyListStk = WidgetFactory.panelBackground(skin);
        enemyListStk.add(enemyTable);
        TextLabel rewardsTitle = WidgetFactory.headingLabel(AboutLabels.REWARDS);
        Table rewardsTitleRow = new Table();
        rewardsTitleRow.add(rewardsTitle).expand().top().left().padLeft(UiHelper.scaleDp(10f)).padTop(UiHelper.scaleDp(3f));
        Table rewardsTable = new Table();
        rewardsTable.padBottom(UiHelper.scaleDp(5f));
        rewardsTable.add(rewardsTitleRow).expandX().left().colspan(4);
        rewardsTable.row();
        boolean doubleDropActive = false;
        // Counts the reward cells still free out of four; each exp and loot icon decrements it,
        // and whatever remains is filled with blank cells.
        int numItems = 4;
        RewardIcon itemIcon;
        boolean doubleDrop;
        // Starts at 1, so the row break below falls after the 4th and 8th exp icons.
        int slotIndex = 1;

        // Exp rewards are placed first, each as a 50 dp icon with the info popup enabled.
        for (UnitState exp : CampaignStats.rollExpRewards(this.gameSession, campaignType, chapter, stage, campaignData)) {
            itemIcon = new RewardIcon(skin, exp.toMessage());
            // An item counts as double drop when the event's drop bonus for it is 2 or the
            // item-based double drops tier is 2; any one such item turns on the double drops
            // banner.
            doubleDrop = campaignData.getDropBonusForItem(campaignType, exp.primaryType) == 2 || ItemUsage.getDoubleDropsTier(this.gameSession, campaignType, campaignData) == 2;
            if (doubleDrop) {
                doubleDropActive = true;
            }

            itemIcon.setDoubleDrop(doubleDrop);
            itemIcon.enableInfo(true);
            rewardsTable.add(itemIcon).size(UiHelper.scaleDp(50f)).padRight(UiHelper.scaleDp(4f)).padTop(UiHelper.scaleDp(5f)).padBottom(UiHelper.scaleDp(5f));
            // With 5 exp rewards, slotIndex reaches 4 on the fourth icon and the fifth starts a
            // new row. Loot icons continue on whatever row the last exp icon left open.
            if (slotIndex % 4 == 0) {
                rewardsTable.row();
            }

            --numItems;
            ++slotIndex;
        }

        Array<ItemType> items = new Array<ItemType>();
        CampaignStats.getLevelStats(campaignType).fillLoot(chapter, stage, items);
        Iterator<ItemType> itemIterable = items.iterator();

        while (itemIterable.hasNext()) {
            ItemType itemType = itemIterable.next();
            // Items that have a shard are shown as that shard, one unit each.
            ItemType shardType = ItemStats.getShardOfItem(itemType);
            if (shardType != ItemType.DEFAULT) {
                itemType = shardType;
            }

            RewardDrop drop = new RewardDrop();
            drop.itemType = itemType;
            drop.quantity = 1;
            itemIcon = new RewardIcon(skin, drop);
            doubleDrop = campaignData.getDropBonusForItem(campaignType, itemType) == 2 || ItemUsage.getDoubleDropsTier(this.gameSession, campaignType, campaignData) == 2;
            if (doubleDrop) {
                doubleDropActive = true;
            }

            itemIcon.setDoubleDrop(doubleDrop);
            itemIcon.enableInfo(true);
            // Loot cells are uniform and expand, so they share the row width equally with the
            // blank filler cells added below.
            rewardsTable.add(itemIcon).size(UiHelper.scaleDp(50f)).expand().fill().uniform().padLeft(UiHelper.scaleDp(4f)).padRight(UiHelper.scaleDp(4f));
            --numItems;
        }

        // With 1 exp and 1 loot reward, numItems is 2 and two blank cells are added. If there are
        // more than four rewards, numItems is negative and none are added.
        for (int slot = 0; slot < numItems; ++slot) {
            rewardsTable.add().expand().fill().uniform().padLeft(UiHelper.scaleDp(4f)).padRight(UiHelper.scaleDp(4f));
        }

        // A trailing cell that only takes up the spare height.
        rewardsTable.add().expandY();
        this.raidContainer = new Container();
        this.raidContainer.fillX();
        Table sideTable = new Table();
        sideTable.add(this.raidContainer).expandX().fillX();
        sideTable.row();
        // A blank label that reserves one text line of height under the raid container.
        sideTable.add(WidgetFactory.contentLabelSized(" ", 14));
        this.actionContainer = new Container();
        this.actionContainer.fillX();
        Table bottomInnerTbl = new Table();

        if (doubleDropActive) {
            TimedCountdownLabel bonusTimerLabel;
            // The end time of the event's drop bonus entry is used when one exists; otherwise the
            // end time comes from ItemUsage.
            if (campaignData.getDropBonusEntry(campaignType) != null) {
                bonusTimerLabel = WidgetFactory.numberBadge(campaignData.getDropBonusEntry(campaignType).endTime, FontStyle.Heading, 14, "green");
            } else {
                bonusTimerLabel = WidgetFactory.numberBadge(ItemUsage.getDoubleDropsEndTime(this.gameSession, campaignType, campaignData), FontStyle.Heading, 14, "green");
            }
            bottomInnerTbl.add(WidgetFactory.headingLabelColored(AboutLabels.DOUBLE_DROPS, 14, "green"));
            bottomInnerTbl.row();
            bottomInnerTbl.add(bonusTimerLabel);
        }

        // This blue button is kept only by the final branch; each earlier branch replaces it with
        // a freshly themed one.
        Button autoplayButton = WidgetFactory.blueButton(skin, (CharSequence) LocalizedStrings.getKoreanFeature("CAMPAIGN_AUTO_PLAY"));
        // Branch order matters: fewer than 3 stars wins over the elite attempts check, which wins
        // over the stamina check.
        if (GameContext.getStarCount(this.gameSession, campaignType, chapter, stage) < 3) {
            autoplayButton = WidgetFactory.colorButton(skin, (CharSequence) LocalizedStrings.getKoreanFeature("CAMPAIGN_AUTO_PLAY"), StandardButtonTheme.GRAY);
            autoplayButton.addListener(new AutoplayStarsListener(this));
        } else if (campaignType == BattleMode.CAMPAIGN_ELITE && this.getEliteAttemptsLeft() == 0) {
            autoplayButton = WidgetFactory.colorButton(skin, (CharSequence) LocalizedStrings.getKoreanFeature("CAMPAIGN_AUTO_PLAY"), StandardButtonTheme.BLUE);
            autoplayButton.addListener(new StartBattleListener(this));
        } else if (this.getStaminaCost() > GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.STAMINA)) {
            autoplayButton = WidgetFactory.colorButton(skin, (CharSequence) LocalizedStrings.getKoreanFeature("CAMPAIGN_AUTO_PLAY"), StandardButtonTheme.GRAY);
            autoplayButton.addListener(new ShowMessageListener(this));
        } else {
            autoplayButton.addListener(new ConfirmAutoplayListener(this));
        }

        Table buttonsTbl = new Table();
        buttonsTbl.add(sideTable).width(UiHelper.scaleDp(100f));
        buttonsTbl.add(autoplayButton).width(UiHelper.scaleDp(100f)).expandX().top();
        buttonsTbl.add(actionContainer).width(UiHelper.scaleDp(100f));
        Stack rewardBg = WidgetFactory.panelBackground(skin);
        rewardBg.add(rewardsTable);
        Stack panelFooterOverlay = new Stack();
        panelFooterOverlay.add(WidgetFactory.colorSquareRgba(skin, 0.161f, 0.224f, 0.322f, 0.5f));
        TextLabel panelFooterLabel = WidgetFactory.headingLabelSized(LocalizedStrings.getCampaignName(campaignType, chapter, stage), 18);
        Table panelFooterLabelContainer = new Table();
        panelFooterLabelContainer.add(panelFooterLabel).expandX().left().pad(UiHelper.scaleDp(5f)).padLeft(UiHelper.scaleDp(10f));
        panelFooterOverlay.add(panelFooterLabelContainer);
        Stack topStk = new Stack();
        topStk.add(scrollPane6);
        topStk.add(new Container<>(panelFooterOverlay).fillX().bottom());
        Drawable shadowDrawable = skin.getDrawable("common/common/shadow_top");
        Image shadowImage = new Image(shadowDrawable);
        shadowImage.getColor().a = 0.6f;
        Table shadowContainer = new Table();
        shadowContainer.add(shadowImage).expand().top().padTop(UiHelper.scaleDp(0f)).fillX().height(UiHelper.scaleDp(5f));
        topStk.add(shadowContainer);
        Table contentTable = new Table();
        contentTable.add(topStk).expandX().fillX().height(UiHelper.percentOfHeight(28f)).top();
        contentTable.row();
        Drawable drawable = skin.getDrawable("base/panels/panel_shadow");
        contentTable.add(new Image(drawable)).expandX().fillX();
        contentTable.row();
        // Defaults are set only after the map and shadow rows are added, so only the later rows
        // get the side padding and spacing.
        contentTable.defaults().expandX().fillX().padLeft(UiHelper.scaleDp(10f)).padRight(UiHelper.scaleDp(10f)).space(UiHelper.scaleDp(10f));
        contentTable.add(levelDescBg);
        contentTable.row();
        contentTable.add(enemyListStk).fillY().expandY();
        contentTable.row();
        contentTable.add(rewardBg).fillY().expandY();
        contentTable.row();
        // An empty expanding row with no spacing pushes the double drops banner and the buttons to
        // the bottom.
        contentTable.add().expand().space(0f);
        contentTable.row();
        contentTable.add(bottomInnerTbl).expandX().fillX();
        contentTable.row();
        contentTable.add(buttonsTbl).expandX().fillX().padBottom(UiHelper.scaleDp(-4f));
        overlayTable.add(contentTable).expand().fill();
        // The fight button shows the stage's stamina cost; StaminaCheckListener receives the
        // button itself as well as the screen.
        Button staminaButton = WidgetFactory.resourceButton(skin, AboutLabels.FIGHT, ResourceType.STAMINA, this.getStaminaCost(), StandardButtonTheme.GREEN);
        staminaButton.addListener(new StaminaCheckListener(this, staminaButton));
        ActorExtensions.setTutorialName(staminaButton, ButtonId.FIGHT_BUTTON.toString());
        // Reset button priced in diamonds for this chapter and stage; it is blue when
        // hasEnoughStars is true and gray otherwise.
        Button raidButton = WidgetFactory.resourceButton(skin, AboutLabels.RESET_ATTEMPTS, ResourceType.DIAMONDS, GameHolder.getEliteResetCost(GameHolder.game.getPlayer(), this.chapter, this.stage), this.hasEnoughStars() ? StandardButtonTheme.BLUE : StandardButtonTheme.GRAY);
        raidButton.addListener(new DiamondButtonListener(this));
        Label raidText = WidgetFactory.contentLabelSized("", 14);
        if (campaignType == BattleMode.CAMPAIGN_ELITE) {
            // For elite stages the text reads attempts left against the default limit looked up by
            // the elite level name.
            raidText.setText(AboutLabels.ATTEMPTS_LEFT.format(Integer.valueOf(this.getEliteAttemptsLeft()),
                    Integer.valueOf(ArenaUtils.getDefaultLimit(CampaignStats.getLevelName(BattleMode.CAMPAIGN_ELITE, chapter, stage)))));
        }

        // An elite stage with no attempts left keeps the reset button unless no reset remains and
        // no higher VIP level offers one. In that case a gray fight button that only shows
        // NO_RESETS_LEFT takes its place and the attempts text is cleared. Every other stage gets
        // the stamina fight button.
        if (campaignType == BattleMode.CAMPAIGN_ELITE && this.getEliteAttemptsLeft() == 0) {
            if (!this.hasEnoughStars() && this.getNextVipResetLevel() <= 0) {
                raidButton = WidgetFactory.colorButton(skin, AboutLabels.FIGHT, StandardButtonTheme.GRAY);
                raidButton.addListener(new InfoMessageListener(this));
                raidText.setText("");
            }
        } else {
            raidButton = staminaButton;
        }

        Table raidTable = new Table();
        raidTable.add(raidButton).expandX().fillX();
        raidTable.row();
        raidTable.add(raidText);
        this.actionContainer.setActor(raidTable);
        // The action table is emptied, showing no fight or reset button, when GameHolder.f is false for
        // this stage, the value from GameHolder.game is above 0, and CAMPAIGN_UNLOCKED is off.
        if (!GameContext.isSpecialLevel(this.stage) && GameContext.getStarCount(this.gameSession, this.campaignType, this.chapter, this.stage) > 0
                && !GameHolder.game.getPlayer().isSettingEnabled(PlayerFlag.CAMPAIGN_UNLOCKED)) {
            raidTable.clearChildren();
        }

        int stars = GameContext.getStarCount(this.gameSession, this.campaignType, this.chapter, this.stage);
        // Elite stages gate the raid on attempts left; other campaigns use the raid ticket count,
        // so tickets are checked twice there.
        int attempts = this.campaignType == BattleMode.CAMPAIGN_ELITE ? this.getEliteAttemptsLeft() : GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.RAID_TICKETS);
        int raidTickets = GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.RAID_TICKETS);
        // Blue only when all three hold: for example 3 stars, 2 attempts and 5 tickets gives blue,
        // while 3 stars and 0 tickets gives gray.
        Button raidLevelButton = WidgetFactory.colorButton(skin, AboutLabels.RAID, stars >= 3 && attempts != 0 && raidTickets != 0 ? StandardButtonTheme.BLUE : StandardButtonTheme.GRAY);
        // The listener keeps the star and ticket counts read here; elite attempts are read again
        // on each tap.
        raidLevelButton.addListener(new RaidClickListener(this, stars, raidTickets));
        // The Raid button is only placed when GameHolder.f holds for this stage. Otherwise the container
        // is left empty.
        if (GameContext.isSpecialLevel(this.stage)) {
            this.raidContainer.setActor(raidLevelButton);
        } else {
            this.raidContainer.setActor(null);
        }

        // Layout is validated first so that node positions and sizes are known before scrolling.
        foregroundStack.validate();
        // scroll the stage map to the node of the shown level
        CampaignLevelNode selectedNode = null;

        // The loop does not break, so if several nodes share the stage number the last one is
        // used.
        for (CampaignLevelNode node : this.levelList.getNodes()) {
            if (node.getLevel() == this.stage) {
                selectedNode = node;
            }
        }

        if (selectedNode != null) {
            // Converts the node origin into levelList coordinates, which are the coordinates
            // scrollTo expects for the pane's content.
            Vector2 point = selectedNode.localToAscendantCoordinates(this.levelList, new Vector2());
            // Both centering flags are true, and updateVisualScroll jumps to the target at once
            // instead of animating.
            this.scrollPane6.scrollTo(point.x, point.y, selectedNode.getWidth(), selectedNode.getHeight(), true, true);
            this.scrollPane6.updateVisualScroll();
        }

        // Done again because the overlay content was just added and could otherwise cover the
        // header.
        this.headerStack.toFront();
    }

    /**
     * True while the session's stored value for this stage's reset name is still below the reset
     * limit that ArenaUtils gives for that name.
     */
    final boolean hasEnoughStars() {
        String currentResetLevel = CampaignStats.getResetLevelName(this.chapter, this.stage);
        return this.gameSession.getNamedValue(currentResetLevel) < ArenaUtils.getResetLimit(this.gameSession, currentResetLevel);
    }

    /**
     * Scans VIP levels above the current one, stopping before getMaxLevel, and returns the first
     * whose ELITE_RESET perk is larger than the current one. For example, current level 3 with
     * perk 1, level 4 with perk 1 and level 5 with perk 2 returns 5. It returns -1 when no such
     * level exists.
     */
    final int getNextVipResetLevel() {
        int currentVipLevel = this.gameSession.getPriority();
        int resetLevel = VIPStats.getPerkValue(currentVipLevel, BonusType.ELITE_RESET);

        for (int nextLevel = currentVipLevel + 1; nextLevel < VIPStats.getMaxLevel(); ++nextLevel) {
            if (VIPStats.getPerkValue(nextLevel, BonusType.ELITE_RESET) > resetLevel) {
                return nextLevel;
            }
        }
        int nextLevel = -1;
        return nextLevel;
    }

    /**
     * Read from the level stats for this campaign type each time it is called, so it is not
     * cached.
     */
    final int getStaminaCost() {
        return CampaignStats.getLevelStats(this.campaignType).getStaminaCost(this.chapter, this.stage);
    }

    /** Fight (the listeners' accessor name): the lineup screen for this level. */
    static void access$3100(CampaignLevelInfoScreen screen) {
        // Passes the screen's current event snapshot on, so the preview uses the same bonus data
        // this screen showed.
        GameHolder.game.getScreenManager().showScreen(new CampaignLevelPreviewScreen(screen.campaignType, screen.chapter, screen.stage, screen.campaignData));
    }

    /** Autoplay with no elite attempts left: the reset of the attempts (requestSweep). */
    static void access$4000(CampaignLevelInfoScreen screen) {
        screen.requestSweep();
    }

    /**
     * Opens a PopupDialog for this chapter and stage and attaches RefreshFour, bound to this
     * screen, as its callback.
     */
    final void requestSweep() {
        new PopupDialog(this.chapter, this.stage).show().withCallback(new RefreshFour(this));
    }

    /**
     * Always uses the elite level name, whatever the campaign type; the result is 0 when no
     * attempts remain.
     */
    final int getEliteAttemptsLeft() {
        String attemptsName = CampaignStats.getLevelName(BattleMode.CAMPAIGN_ELITE, this.chapter, this.stage);
        return this.gameSession.getNamedCount(attemptsName);
    }

    @Override
    protected final boolean hasHeaderSection() {
        return true;
    }

    /**
     * Returns a new set of three types, diamonds, gold and stamina, on each call.
     */
    @Override
    protected final EnumSet<ResourceType> releaseFocus() {
        return EnumSet.of(ResourceType.DIAMONDS, ResourceType.GOLD, ResourceType.STAMINA);
    }

    @Override
    public void show() {
        super.show();
        // Music starts after super.show, each time the screen is shown.
        GameHolder.game.getSoundManager().playMusic(SoundId.campaign_music.getPath());
    }

    @Override
    public final boolean isIdle() {
        // Always false for this screen.
        return false;
    }
}
