/*
 * Builds the hero detail panel. It has a level section with the XP bar and level-up button, a
 * stars section with the shard bar, the evolve or unlock button and a list of shard sources, and a
 * two-by-two grid of combat stats. setUnit is the entry point after construction: it stores the
 * hero, refreshes every section and decides whether values animate. updateStats, updateEvolution
 * and the static helpers all read the stored unit, so setUnit has to run first. The static methods
 * take the panel as an argument so the listener, width and callback classes in this package can
 * drive it.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.item.ItemSourceFinder;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ShopItem;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.combat.HeroActions;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.HeroSelectListener;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.Collection;

public final class HeroProgressPanel extends Table {
    /**
     * Also read by EvolveButtonWidthTable, which widens the container holding the level-up button
     * to at least this button's preferred width.
     */
    protected CountBadge evolveButton;
    /**
     * Null until the first setUnit; getLevelUpCost checks for that, while the level-up, evolve and
     * stat paths dereference it directly.
     */
    protected UnitData unit;
    /**
     * Player captured once at construction; the level-up XP checks read hero XP from it, while the
     * other methods fetch the player from GameHolder on each call.
     */
    PlayerData playerData = com.prirevik.voxelgo.GameHolder.game.getPlayer();
    /**
     * Level shown by the previous setUnit, compared with the incoming one to decide whether the XP
     * bar restarts from empty.
     */
    private int lastLevel = 0;
    private AtlasSkin uiContext;
    /**
     * Red-dot badge around the evolve button; setUnit shows it only when HeroActions.canEvolveHero
     * allows, and onEvolvePressed hides it until the next setUnit.
     */
    Table evolveContainer;
    /**
     * Level row and XP bar on a panel background, kept in a field so setUnit can attach or detach
     * it through levelSection.
     */
    private Stack levelUpStack;
    /**
     * Holds levelUpStack for heroes above level 0 and stays empty for level-0 ones.
     */
    private Table levelSection;
    private StarRating starBar;
    private Label levelLabel;
    private ValueRow evolveBar;
    /**
     * Rebuilt from scratch on every updateEvolution call.
     */
    private Table shardList;
    private ItemCell attackDamageStat;
    private ItemCell maxHpStat;
    private ItemCell attackSpeedStat;
    private ItemCell energyRegenStat;
    /**
     * Read by LevelUpButtonWidthTable, which widens the evolve button's container to at least this
     * button's preferred width.
     */
    protected CountBadge levelUpButton;
    UnitTypeListener parentScreen;
    ValueRow levelBar;

    // Floats the given amount just above the level bar's value table.
    static void showLevelBarPopup(HeroProgressPanel panel, int amount) {
        WidgetGroup valueTable = panel.levelBar.getValueTable();
        Vector2 position = valueTable.localToStageCoordinates(new Vector2());
        // Converting the origin gives the table's bottom-left corner in libGDX's y-up stage space,
        // so adding the height moves the popup anchor to its top edge.
        position.y += valueTable.getHeight();
        UiHelper.showFloatingText(UiHelper.formatSignedInt(amount), "rarity_purple", position, valueTable.getWidth());
    }

    /**
     * Package entry to updateEvolution so helper classes can refresh only the evolve section.
     */
    static void refreshEvolution(HeroProgressPanel panel, UnitData unit, boolean animate) {
        panel.updateEvolution(unit, animate);
    }

    /**
     * Only heroes above level 0 and below the maximum level qualify. The request spends everything
     * HeroActions.getMaxXpToSpend allows, and the callback receives that amount and the level
     * before the request. Calling setUnit with the same unit object then redraws at once with
     * animation.
     */
    static void requestLevelUp(HeroProgressPanel panel) {
        if (panel.unit.getLevel() != 0 && panel.unit.getLevel() < UnitStats.getMaxLevel()) {
            int xpSpentOnHero = HeroActions.getMaxXpToSpend(com.prirevik.voxelgo.GameHolder.game.getPlayer(), panel.unit);
            int heroLevel = panel.unit.getLevel();
            ServerRequests.addHeroExp(panel.unit, new ConfirmRefreshCallback(panel, xpSpentOnHero, heroLevel));
            panel.setUnit(panel.unit);
        }
    }

    /**
     * True when the player's hero XP covers getLevelUpCost, the hero is below the maximum level,
     * and it is not at the team's hero level cap with a full bar. Example: with a cap of 10, a
     * level-10 hero at 100 of 100 XP has xpNeeded 0 and is blocked; at 60 of 100 it may still fill
     * its bar.
     */
    static boolean canLevelUp(HeroProgressPanel panel) {
        int xpNeeded = UnitStats.getExpRequired(panel.unit.getLevel()) - panel.unit.getXp();
        boolean atLevelCap = panel.unit.getLevel() >= TeamLevelStats.getMaxHeroLevel(com.prirevik.voxelgo.GameHolder.game.getPlayer().getSize()) && xpNeeded <= 0;
        return panel.playerData.getCurrencyAmount(ResourceType.HERO_XP) >= panel.getLevelUpCost()
                && panel.unit.getLevel() < UnitStats.getMaxLevel()
                && panel.unit.getLevel() < UnitStats.getMaxLevel()
                && !atLevelCap;
    }

    /**
     * getXpNeeded gives the shards required and getGoldCost the shards held, so a level-0 hero is
     * unlocked only with enough shards, and nothing happens otherwise. Any other hero sends an
     * evolve request with the badge hidden.
     */
    static void onEvolvePressed(HeroProgressPanel panel) {
        if (panel.unit.getLevel() == 0) {
            if (HeroProgressPanel.getXpNeeded(panel.unit) <= HeroProgressPanel.getGoldCost(panel.unit)) {
                ServerRequests.unlockHero(panel.unit.getKind(), new ReplaceUnitCallback(panel));
            }
        } else {
            panel.evolveContainer.setVisible(false);
            ServerRequests.evolveHero(panel.unit, new ConfirmActionCallback(panel));
        }
    }

    /**
     * Shards required: the kind's total stone count to unlock a level-0 hero, otherwise the cost
     * of the next star at the current star count.
     */
    static int getXpNeeded(UnitData unit) {
        return unit.getLevel() == 0 ? UnitStats.getTotalStones(unit.getKind()) : UnitStats.getNextStoneCost(unit.getStars());
    }

    /**
     * Count of the kind's stone item that the current player owns, fetched live on each call.
     */
    static int getGoldCost(UnitData unit) {
        ItemType shardType = UnitStats.getStoneItemType(unit.getKind());
        return com.prirevik.voxelgo.GameHolder.game.getPlayer().getCountOfTier(shardType);
    }

    /**
     * Returns 0 without a unit because the constructor builds the level-up button before any
     * setUnit.
     */
    final int getLevelUpCost() {
        return this.unit == null ? 0 : HeroActions.identity(HeroActions.getMaxXpToSpend(com.prirevik.voxelgo.GameHolder.game.getPlayer(), this.unit));
    }

    public HeroProgressPanel(AtlasSkin uiContext, UnitTypeListener parentScreen) {
        this.uiContext = uiContext;
        this.parentScreen = parentScreen;
        // Starts empty; setUnit fills it with the compact-formatted level.
        this.levelLabel = WidgetFactory.headingLabelSized("", 18);
        this.starBar = new StarRating(uiContext);
        Table levelContainer = new Table();
        levelContainer.add(WidgetFactory.headingLabelSized(AboutLabels.LEVEL + ":", 18));
        levelContainer.add(this.levelLabel).padLeft(UiHelper.scaleDp(5.0f));
        Table starContainer = new Table();
        starContainer.add(WidgetFactory.headingLabelSized(AboutLabels.STARS + ":", 18));
        starContainer.add(this.starBar).size(UiHelper.scaleDp(85.0f), UiHelper.scaleDp(25.0f)).padLeft(UiHelper.scaleDp(0.0f));
        // Cost is 0 here since no unit is set yet; updateStats later shows the real cost or a
        // limit message.
        this.levelUpButton = new CountBadge(uiContext, ResourceType.HERO_XP, this.getLevelUpCost());
        this.levelUpButton.setTitle(AboutLabels.LEVEL_UP);
        ActorExtensions.setTutorialName(this.levelUpButton, ButtonId.HERO_DETAIL_LEVEL_UP_BUTTON.name());
        // Uses a hold listener rather than a change listener, so presses go through
        // LevelUpHoldListener's tick and release handling.
        this.levelUpButton.addListener(new LevelUpHoldListener(this, this.levelUpButton));
        this.evolveButton = new CountBadge(uiContext, ResourceType.GOLD, 0);
        ActorExtensions.setTutorialName(this.evolveButton, ButtonId.EVOLVE_HERO_BUTTON.toString());
        this.evolveButton.setTitle(AboutLabels.EVOLVE_TITLE);
        // A gray disabled drawable makes the setDisabled(true) calls in updateEvolution render the
        // button greyed out.
        this.evolveButton.getNormalBadge().getStyle().disabled = uiContext.getDrawable(StandardButtonTheme.GRAY.offTexture);
        this.evolveButton.addListener(new EvolveChangeListener(this));
        // Each container holds one button but reports at least the other button's preferred width.
        // As a result, the level-up button in the XP row and the evolve button in the shard row
        // end up equally wide.
        Table buttonContainer = new EvolveButtonWidthTable(this);
        Table levelUpButtonContainer = new LevelUpButtonWidthTable(this);
        levelUpButtonContainer.add(this.evolveButton).fillX().expandX();
        buttonContainer.add(this.levelUpButton).fillX().expandX();
        this.evolveContainer = WidgetFactory.redDotBadge(uiContext, this.evolveButton);
        // Bars use the smaller of 85% of the screen width and 250dp; if 85% came to 200 and 250dp
        // to 375, bars would be 200 wide.
        float levelBarWidth = Math.min(UiHelper.percentOfWidth(85.0f), UiHelper.scaleDp(250.0f));
        this.levelBar = new ValueRow(this, uiContext, "rarity_purple", buttonContainer);
        this.evolveBar = new ValueRow(this, uiContext, "evolve_bar", levelUpButtonContainer);
        Table levelBarContainer = new Table();
        levelBarContainer.add(this.levelBar).expandX().fillX();
        Image expImage = new Image(uiContext.getDrawable("common/common/icon_hero_shard"), Scaling.fit);
        this.shardList = new Table();
        Table evolveBarContainer = new Table();
        // The icon is 1.4 bar heights square, and a negative right pad of 0.7 heights pulls the
        // bar under it. With a 20-unit bar the icon is 28 wide and overlaps the bar by 14. The
        // toFront call below keeps the icon drawn over the bar.
        evolveBarContainer.add(expImage).size(this.evolveBar.getPrefHeight() * 1.4f).padRight(this.evolveBar.getPrefHeight() * -0.7f);
        evolveBarContainer.add(this.evolveBar).expandX().fillX().width(levelBarWidth);
        evolveBarContainer.row();
        // The source list spans both columns under the icon and bar.
        evolveBarContainer.add(this.shardList).colspan(2).expandX().fillX();
        expImage.toFront();
        Table levelComplexUpWidget = new Table();
        levelComplexUpWidget.pad(UiHelper.scaleDp(5.0f));
        levelComplexUpWidget.defaults().space(UiHelper.scaleDp(10.0f));
        levelComplexUpWidget.add(levelContainer).left().expandX();
        levelComplexUpWidget.row();
        levelComplexUpWidget.add(levelBarContainer).width(levelBarWidth);
        // Not added to the panel here; setUnit places it inside levelSection.
        this.levelUpStack = WidgetFactory.panelBackground(uiContext);
        this.levelUpStack.add(levelComplexUpWidget);
        this.levelSection = new Table();
        Table starLevelWidget = new Table();
        starLevelWidget.pad(UiHelper.scaleDp(5.0f));
        starLevelWidget.defaults().space(UiHelper.scaleDp(10.0f));
        starLevelWidget.add(starContainer).expandX().left();
        starLevelWidget.row();
        starLevelWidget.add(evolveBarContainer);
        this.attackDamageStat = new ItemCell(uiContext, ItemStat.ATTACK_DAMAGE);
        this.maxHpStat = new ItemCell(uiContext, ItemStat.MAX_HP);
        this.attackSpeedStat = new ItemCell(uiContext, ItemStat.ATTACK_SPEED);
        this.energyRegenStat = new ItemCell(uiContext, ItemStat.ENERGY_REGEN_PER_SEC);
        Table statTable = new Table();
        // In libGDX, Align value 1 is center; the holders below use 8, which is left.
        statTable.align(1);
        statTable.pad(UiHelper.scaleDp(5.0f)).padLeft(UiHelper.scaleDp(15.0f));
        Table cellHolder = new Table();
        cellHolder.align(8);
        cellHolder.add(this.attackDamageStat);
        Table cellHolder2 = new Table();
        cellHolder2.align(8);
        cellHolder2.add(this.attackSpeedStat);
        Table cellHolder3 = new Table();
        cellHolder3.align(8);
        cellHolder3.add(this.maxHpStat);
        Table cellHolder4 = new Table();
        cellHolder4.align(8);
        cellHolder4.add(this.energyRegenStat);
        // Two-by-two stat grid; each cell is at least 40% of the screen width, with the left
        // column pinned left and the right column right.
        statTable.add(cellHolder).minWidth(UiHelper.percentOfWidth(40.0f)).expandX().left();
        statTable.add(cellHolder2).minWidth(UiHelper.percentOfWidth(40.0f)).expandX().right();
        statTable.row();
        statTable.add(cellHolder3).minWidth(UiHelper.percentOfWidth(40.0f)).expandX().left();
        statTable.add(cellHolder4).minWidth(UiHelper.percentOfWidth(40.0f)).expandX().right();
        Table statHolder = new Table();
        statHolder.add(WidgetFactory.headingLabelSized(AboutLabels.STATS + ":", 18));
        Table t = new Table();
        t.pad(UiHelper.scaleDp(5.0f));
        t.add(statHolder).expandX().left();
        t.row();
        t.add(statTable);
        Stack starLevelStack = WidgetFactory.panelBackground(uiContext);
        starLevelStack.add(starLevelWidget);
        Stack statsStack = WidgetFactory.panelBackground(uiContext);
        statsStack.add(t);
        // Vertical order with 15dp spacing: level section (empty until setUnit), stars section,
        // stats section.
        this.defaults().space(UiHelper.scaleDp(15.0f));
        this.add(this.levelSection).expandX().fillX();
        this.row();
        this.add(starLevelStack).expandX().fillX();
        this.row();
        this.add(statsStack).expandX().fillX();
    }

    /**
     * Chooses the level-up button state in priority order: the max-level message, then the
     * team-limit message when the hero sits at the team's hero level cap with a full bar,
     * otherwise the XP cost.
     */
    public final void updateStats(boolean animate) {
        int xpNeeded = UnitStats.getExpRequired(this.unit.getLevel()) - this.unit.getXp();
        boolean maxSize = xpNeeded <= 0;
        boolean atHeroLevelCap = this.unit.getLevel() >= TeamLevelStats.getMaxHeroLevel(com.prirevik.voxelgo.GameHolder.game.getPlayer().getSize());
        // Keeps maxSize true only when the cap is reached and the bar is full.
        if (atHeroLevelCap && maxSize) {
            maxSize = true;
        } else {
            maxSize = false;
        }
        if (this.unit.getLevel() >= UnitStats.getMaxLevel()) {
            this.levelUpButton.showMessage(AboutLabels.MAX_LEVEL);
        } else if (maxSize) {
            this.levelUpButton.showMessage(AboutLabels.TEAM_LEVEL_LIMIT);
        } else {
            this.levelUpButton.setValue(this.getLevelUpCost());
        }
        UnitData our = this.unit.deepCopy();
        our.setLevel(Math.min(UnitStats.getMaxLevel(), our.getLevel() + 1));
        UnitData their = this.unit.deepCopy();
        their.setStars(Math.min(their.getStars() + 1, 5));
        // Three stats are truncated to ints and may count up animated. Attack speed is set as text
        // with two decimals in the default locale, so 0.8 shows as 0.80.
        this.attackDamageStat.setCountAnimated((int) this.unit.getItemValue(ItemStat.ATTACK_DAMAGE), animate);
        this.energyRegenStat.setCountAnimated((int) this.unit.getItemValue(ItemStat.ENERGY_REGEN_PER_SEC), animate);
        this.maxHpStat.setCountAnimated((int) this.unit.getItemValue(ItemStat.MAX_HP), animate);
        this.attackSpeedStat.setCountText(String.format("%.2f", Float.valueOf(this.unit.getItemValue(ItemStat.ATTACK_SPEED))));
    }

    public final void setUnit(UnitData unit) {
        // Animates only when the same unit object is passed again, as the level-up path does;
        // switching to another hero redraws instantly.
        boolean animate = this.unit == unit;
        boolean sameLevel = this.lastLevel == unit.getLevel();
        this.unit = unit;
        this.lastLevel = unit.getLevel();
        // Level-0 heroes get no level section; the size check re-adds levelUpStack only when it is
        // absent, so repeated calls never add it twice.
        if (unit.getLevel() == 0) {
            this.levelSection.clearChildren();
        } else if (this.levelSection.getChildren().size == 0) {
            this.levelSection.add(this.levelUpStack).expandX().fillX().padTop(UiHelper.scaleDp(10.0f));
        }
        this.levelLabel.setText(UiHelper.formatCompactInt(unit.getLevel()));
        this.updateStats(animate);
        int currentXp = unit.getXp();
        int maxXp = UnitStats.getExpRequired(unit.getLevel());
        this.levelBar.animateCurrentValue(currentXp, animate);
        this.levelBar.animateMaxValue(maxXp, animate);
        // On a level change the bar snaps to empty first so it fills upward. Going from 80/100 at
        // level 4 to 10/150 at level 5 resets it to 0, then animates it to about 0.067.
        if (!sameLevel) {
            this.levelBar.getBar().setProgressInstant(0.0f);
        }
        this.levelBar.getBar().setProgress((float)currentXp / (float)maxXp, animate, 0.25f);
        this.updateEvolution(unit, animate);
        this.starBar.setStars(unit.getStars());
        // Recomputed on every call, which also restores the badge hidden by onEvolvePressed.
        this.evolveContainer.setVisible(HeroActions.canEvolveHero(this.unit.getKind(), com.prirevik.voxelgo.GameHolder.game.getPlayer()));
    }

    /**
     * Handles three states. Five stars is final: full bar, hidden value and a disabled button with
     * the status text. Level 0 shows progress toward unlocking, and any other level shows progress
     * toward the next star. In those two, the button is enabled only when held shards reach the
     * requirement; 12 of 30 gives a 0.4 bar, the not-enough-shards message and a disabled button.
     */
    final void updateEvolution(UnitData unit, boolean animate) {
        int currentXp;
        int cost;
        this.starBar.setStars(unit.getStars());
        if (unit.getStars() == 5) {
            this.evolveBar.setTitle(AboutLabels.EVOLVE_STATUS_TEXT);
            this.evolveBar.getBar().setProgressInstant(1.0f);
            this.evolveButton.getNormalBadge().setDisabled(true);
            this.evolveBar.getValueTable().setVisible(false);
            this.evolveButton.setValueAndText(-1, AboutLabels.EVOLVE_STATUS_TEXT);
        } else if (unit.getLevel() == 0) {
            int maxXp = HeroProgressPanel.getXpNeeded(unit);
            currentXp = HeroProgressPanel.getGoldCost(unit);
            cost = UnitStats.getEvolveCost(this.unit.getStars());
            this.evolveBar.setTitle("");
            this.evolveBar.animateCurrentValue(currentXp, animate);
            this.evolveBar.animateMaxValue(maxXp, animate);
            this.evolveBar.getBar().setProgressInstant((float)currentXp / (float)maxXp);
            this.evolveBar.getValueTable().setVisible(true);
            // For unlocking, the cost text is set first and then replaced by the message when
            // shards are short.
            this.evolveButton.setValueAndText(cost, AboutLabels.EVOLVE_STATUS_TEXT);
            if (currentXp < maxXp) {
                this.evolveButton.showMessage(AboutLabels.NOT_ENOUGH_SHARDS);
                this.evolveButton.getNormalBadge().setDisabled(true);
            } else {
                this.evolveButton.setTitle(AboutLabels.UNLOCK);
                this.evolveButton.getNormalBadge().setDisabled(false);
            }
        } else {
            int maxXp = HeroProgressPanel.getXpNeeded(unit);
            currentXp = HeroProgressPanel.getGoldCost(unit);
            cost = UnitStats.getEvolveCost(this.unit.getStars());
            this.evolveBar.setTitle("");
            this.evolveBar.animateCurrentValue(currentXp, animate);
            this.evolveBar.animateMaxValue(maxXp, animate);
            this.evolveBar.getBar().setProgressInstant((float)currentXp / (float)maxXp);
            this.evolveBar.getValueTable().setVisible(true);
            this.evolveButton.setTitle(AboutLabels.EVOLVE_TITLE);
            // Here the cost is shown only once enough shards are held.
            if (currentXp < maxXp) {
                this.evolveButton.showMessage(AboutLabels.NOT_ENOUGH_SHARDS);
                this.evolveButton.getNormalBadge().setDisabled(true);
            } else {
                this.evolveButton.setValueAndText(cost, AboutLabels.EVOLVE_STATUS_TEXT);
                this.evolveButton.getNormalBadge().setDisabled(false);
            }
        }
        Collection<ShopItem> sources;
        // Cleared first so each call rebuilds the list instead of appending to the previous one.
        this.shardList.clearChildren();
        this.shardList.defaults().padBottom(UiHelper.scaleDp(5.0f));
        ItemType shardItemType = UnitStats.getStoneItemType(unit.getKind());
        // Campaign sources are fetched with no limit and the other item sources are added to the
        // same collection; the heading and rows appear only when the result is non-empty.
        sources = ItemSourceFinder.getCampaignSources(shardItemType, com.prirevik.voxelgo.GameHolder.game.getPlayer(), Integer.MAX_VALUE);
        sources.addAll(ItemSourceFinder.getItemSourcesWithBase(shardItemType, com.prirevik.voxelgo.GameHolder.game.getPlayer()));
        if (!sources.isEmpty()) {
            TextLabel srcLabel = WidgetFactory.buttonLabel(AboutLabels.SHARD_SOURCES);
            this.shardList.add(srcLabel).expandX().left().padLeft(UiHelper.scaleDp(5.0f));
            this.shardList.row();
            for (ShopItem source : sources) {
                this.shardList.add(new ShardItemRow(this.uiContext, source, null)).expandX().fillX().padLeft(UiHelper.scaleDp(5.0f)).padRight(UiHelper.scaleDp(5.0f));
                this.shardList.row();
            }
        }
    }

    public final CountBadge getEvolveButton() {
        return this.evolveButton;
    }
}
