/*
 * Builds the screen for one battle mode. The constructor keeps the star levels the player has
 * unlocked and subscribes to counter events. buildContent pins a raid-button bar to the bottom.
 * onShowContent rebuilds the overlay on every show, in three parts: a header with a difficulty
 * button, the lineup panel and the reward panel. It compares the unlocked levels with a per-user,
 * per-mode preference to decide whether a "new" badge appears. openDifficultySelect stores the
 * highest level seen so far, which hides that badge on the next rebuild. The static helpers read
 * stats, so they need onShowContent to have run first.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.combat.DifficultyModeHelper;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.dungeon.UnitState;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.DifficultyScreen;
import com.prirevik.voxelgo.go_ui.dialogs.StartRaidWindow;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.CampaignNodeWidget;
import com.prirevik.voxelgo.go_ui.widgets.RaidButtonsTable;
import com.prirevik.voxelgo.go_ui.widgets.RewardCell;
import com.prirevik.voxelgo.go_ui.widgets.UnitGrid;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.simulation.formation.Lineup;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.NotificationPref;

import java.util.ArrayList;
import java.util.List;

public class ChallengesModeScreen extends ResourceBarScreen {

    /**
     * Stays null until buildContent runs; ChallengeEventListener checks for that before
     * refreshing.
     */
    RaidButtonsTable challengeView;
    /**
     * Snapshot taken again on every onShowContent; the dialogs opened by the static helpers and
     * the reward cells read it.
     */
    EventView stats;
    /**
     * Filled once in the constructor, in StarLevel.getValues() order, and never refreshed
     * afterwards.
     */
    List<StarLevel> availableDifficulties = new ArrayList<StarLevel>();
    BattleMode difficulty;

    /**
     * Opens the raid start window with a callback that wraps this screen.
     */
    static void showChallengeDialog(ChallengesModeScreen screen) {
        StartRaidWindow.open(new ChallengeDialogCallback(screen));
    }

    static void openChallengeStartScreen(ChallengesModeScreen screen) {
        // Opens the start screen at the star level saved in NotificationPref, not at the highest
        // available level.
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new ListDialogScreen(screen.difficulty, NotificationPref.getStarLevel(screen.difficulty), screen.stats));
    }

    static void openDifficultySelect(ChallengesModeScreen screen) {
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new DifficultyScreen(screen.difficulty, screen.stats, new DifficultySelectedCallback(screen)));
        // remember the highest difficulty seen so the "new" badge is hidden next time
        int highestSeen = 0;
        // Counts levels from 1. For example, available ordinals 0 and 2 give 3, and an empty list
        // stores 0.
        for (StarLevel level : screen.availableDifficulties) {
            highestSeen = Math.max(highestSeen, level.ordinal() + 1);
        }
        Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
        // Flushed at once so the value survives a restart; onShowContent compares against it under
        // the same key.
        prefs.putInteger(getPreferenceKey(screen.difficulty), highestSeen);
        prefs.flush();
    }

    public ChallengesModeScreen(BattleMode difficulty) {
        super("ChallengesModeScreen", LocalizedStrings.getGameModeName(difficulty));
        this.difficulty = difficulty;
        // A level is kept only if it passes both the mode's level check and the player's unlock
        // check.
        for(StarLevel difficulty1 : StarLevel.getValues()) {
            if(DifficultyModeHelper.isUnlockedForLevel(difficulty, difficulty1) && Unlockables.isUnlockedForActivity(com.prirevik.voxelgo.GameHolder.game.getPlayer(), difficulty, difficulty1)) {
                this.availableDifficulties.add(difficulty1);
            }
        }
        // Lets counter events refresh the raid buttons while this screen exists.
        this.registerListener(CounterAction.class, new ChallengeEventListener(this));
    }

    @Override
    public void buildContent() {
        super.buildContent();
        this.challengeView = new RaidButtonsTable(this.skin, new ChallengeButtonModel(this));
        this.challengeView.refreshButtons();
        Table popupTable = new Table();
        // The bar is anchored to the bottom at height BUTTON_WIDTH; onShowContent adds a spacer
        // row of the same height so the overlay is not hidden behind it.
        popupTable.add(this.challengeView).expand().bottom().fillX().height(RaidButtonsTable.BUTTON_WIDTH);
        this.foregroundStack.add(popupTable);
    }

    @Override
    public void onShowContent() {
        this.stats = EventManager.getScheduledSnapshot();
        StarLevel selectedDifficulty = StarLevel.ONE;
        // Clearing first makes repeated shows rebuild the overlay instead of adding a second copy.
        this.overlayTable.clearChildren();
        boolean isNew = false;
        Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
        
        // With nothing stored this defaults to 1, so on a first visit any available level with
        // ordinal 1 or above sets the badge. For example, ordinals 0 and 1 give 2 > 1, so isNew is
        // true.
        int highestAvailable = 1;
        if (prefs.contains(getPreferenceKey(this.difficulty))) {
            highestAvailable = prefs.getInteger(getPreferenceKey(this.difficulty));
        }
        for (StarLevel level : availableDifficulties) {
            if (level.ordinal() + 1 > highestAvailable) {
                isNew = true;
            }
        }
        
        Stack cutStack = new Stack();
        // Picks the highest available level for the node icon; starting from ONE means an empty
        // list still yields ONE.
        for (int i = 0; i < this.availableDifficulties.size(); i++) {
            StarLevel level = this.availableDifficulties.get(i);
            if (level.ordinal() + 1 > selectedDifficulty.ordinal() + 1) {
                selectedDifficulty = level;
            }
        }
        cutStack.add(CampaignNodeWidget.createNodeIcon(difficulty, selectedDifficulty));
        cutStack.add(WidgetFactory.borderFrame(skin));
        TextLabel title = WidgetFactory.headingLabelSized(AboutLabels.challengeModeHeading, 20);
        TextLabel description = WidgetFactory.wrappedHeadingLabelColored(LocalizedStrings.getGameModeDescription(this.difficulty), 14, "white", 8);
        Image icon = new Image(this.skin.getDrawable(UiHelper.getChallengeIconPath(this.difficulty)), Scaling.fit);
        Table labels = new Table();
        labels.add(title).expandX().left();
        labels.row();
        labels.add(description).expandX().fillX().padTop(UiHelper.scaleDp(10.0f));
        // The saved level, not the highest available one, drives the button label, the lineup and
        // the reward list below.
        StarLevel savedDifficulty = NotificationPref.getStarLevel(this.difficulty);
        Button selectDifficultyButton = WidgetFactory.blueButton(this.skin, (CharSequence) LocalizedStrings.getDifficultyName(savedDifficulty));
        selectDifficultyButton.addListener(new RefreshChangeListener(this));
        Label newLabel = WidgetFactory.headingLabelSized(AboutLabels.difficultyButtonCaption, 16);
        Table badgeTable = new Table();
        badgeTable.setFillParent(true);
        // The negative top pad lifts the caption above the button by 60% of the caption's own
        // height.
        badgeTable.add(newLabel).expand().top().padTop(newLabel.getPrefHeight() * -0.6f);
        selectDifficultyButton.addActor(badgeTable);
        // The red dot shows only when some unlocked level exceeds the stored highest seen level.
        WidgetFactory.redDotBadge(this.skin, selectDifficultyButton).setVisible(isNew);
        Table unclutteredTable = new Table();
        unclutteredTable.pad(UiHelper.scaleDp(15.0f)).padTop(UiHelper.scaleDp(10.0f));
        unclutteredTable.add(labels).expand().top().fillX();
        unclutteredTable.add(icon).size(UiHelper.percentOfWidth(40.0f)).padBottom(UiHelper.scaleDp(-5.0f));
        unclutteredTable.row();
        unclutteredTable.add(selectDifficultyButton).expandX().left().minWidth(UiHelper.percentOfWidth(35.0f)).colspan(2);
        cutStack.add(unclutteredTable);
        Stack listStack = WidgetFactory.panelBackground(this.skin);
        Table mainTable = new Table();
        TextLabel titleLabel = WidgetFactory.headingLabelSized(AboutLabels.lineupHeading, 20);
        Table innerTable = new Table();
        // The lineup is built for the last level index of the mode, which is the level count minus
        // one.
        Lineup challengeLineup = DifficultyModeHelper.createLineup(com.prirevik.voxelgo.GameHolder.game.getPlayer(), this.difficulty, savedDifficulty, DifficultyModeHelper.getLevelCount(this.difficulty) - 1);
        UnitGrid groupedGrid = new UnitGrid(this.skin, new PopupFactory(this));
        groupedGrid.setUnits(Lineup.nonNullUnits(challengeLineup, false), BattleMode.DEFAULT, true, UiHelper.percentOfWidth(16.0f), UiHelper.scaleDp(-4.0f));
        innerTable.add(groupedGrid).left();
        mainTable.pad(UiHelper.scaleDp(15.0f)).padTop(UiHelper.scaleDp(10.0f));
        mainTable.add(titleLabel).expandX().left();
        mainTable.row();
        mainTable.add(innerTable).expandX().left();
        listStack.add(mainTable);
        Stack bStack = WidgetFactory.panelBackground(this.skin);
        Table segTable = new Table();
        TextLabel aLabel = WidgetFactory.headingLabelSized(AboutLabels.aboutRewards, 20);
        Table cellTable = new Table();
        for(UnitState state : DifficultyModeHelper.getUnitStates(com.prirevik.voxelgo.GameHolder.game.getPlayer(), this.difficulty, savedDifficulty, this.stats)) {
            RewardCell cell = new RewardCell(this.skin, state);
            // A cell is grayed when the snapshot's drop bonus for its item in this mode equals
            // exactly 2; every cell is highlighted.
            boolean dimmed = this.stats.getDropBonusForItem(this.difficulty, state.primaryType) == 2;
            cell.getRewardWidget().setGrayed(dimmed);
            cell.getRewardWidget().setHighlighted(true);
            cellTable.add(cell).height(UiHelper.percentOfWidth(13.0f)).width(UiHelper.percentOfWidth(10.0f)).padRight(UiHelper.scaleDp(5.0f));
        }
        // An empty expanding cell pushes the reward cells to the left.
        cellTable.add().expandX();
        segTable.pad(UiHelper.scaleDp(15.0f)).padTop(UiHelper.scaleDp(10.0f));
        segTable.add(aLabel).expandX().left();
        segTable.row();
        segTable.add(cellTable).expandX().fillX().padTop(UiHelper.scaleDp(5.0f));
        bStack.add(segTable);
        this.overlayTable.top();
        this.overlayTable.add(cutStack).expandX().fillX();
        this.overlayTable.row();
        this.overlayTable.add(listStack).expand().fill().padTop((UiHelper.scaleDp(20.0f))).padLeft((UiHelper.scaleDp(10.0f))).padRight((UiHelper.scaleDp(10.0f)));
        this.overlayTable.row();
        this.overlayTable.add(bStack).expandX().fillX().padTop((UiHelper.scaleDp(10.0f))).padBottom((UiHelper.scaleDp(15.0f))).padLeft((UiHelper.scaleDp(10.0f))).padRight((UiHelper.scaleDp(10.0f)));
        this.overlayTable.row();
        // A spacer of BUTTON_WIDTH height keeps the last panel clear of the raid-button bar added
        // in buildContent.
        this.overlayTable.add().height(RaidButtonsTable.BUTTON_WIDTH);
        // Refreshed after the rebuild so the buttons match the new stats snapshot.
        this.challengeView.refreshButtons();
    }
    
    /**
     * Combines a fixed prefix, the player's user id and the mode name, so each player and mode
     * keeps its own highest seen level.
     */
    private static String getPreferenceKey(BattleMode mode) {
        return "highestAvailableDifficulty" + "_" + com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId() + "_" + mode.name();
    }
}
