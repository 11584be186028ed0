/*
 * buildContent creates the raid button table and pins it to the bottom of the foreground stack.
 * onShowContent then clears the overlay and rebuilds the header and enemy lineup on each show,
 * ending with selector.refreshButtons, so it must run after buildContent. Difficulty is never
 * stored on the screen: each show and each fight start reads it again from NotificationPref. The
 * static helpers serve as button actions, and the profile read at the last show is passed on to
 * the fight and difficulty screens.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.combat.DifficultyModeHelper;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.DifficultyScreen;
import com.prirevik.voxelgo.go_ui.dialogs.StartRaidWindow;
import com.prirevik.voxelgo.go_ui.widgets.RaidButtonsTable;
import com.prirevik.voxelgo.go_ui.widgets.UnitGrid;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.NotificationPref;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.simulation.formation.Lineup;

/**
 * One mountain mode (caves or summit) at the stored difficulty: its description, the enemy
 * lineup, and the raid and fight buttons. Opened from the mountain hub (MountainSelectScreen).
 */
public class MountainScreen extends ResourceBarScreen {
    /**
     * Set only in the constructor; every label, lineup and preference lookup uses it.
     */
    BattleMode mountain;
    /**
     * Null until the first onShowContent.
     */
    EventView profile;
    /**
     * Null until buildContent runs; onShowContent calls it without a check.
     */
    RaidButtonsTable selector;

    /** The raid button: the raid window, rolling raids through LootRollProvider. */
    static void startRaid(MountainScreen screen) {
        StartRaidWindow.open(new LootRollProvider(screen));
    }

    /** The fight button: the lineup screen for this mode's fight at the stored difficulty. */
    static void startFight(MountainScreen screen) {
        // The star level is read again here, so the fight uses the value stored at click time.
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new ListDialogScreen(screen.mountain, NotificationPref.getStarLevel(screen.mountain), screen.profile));
    }

    /** The difficulty button: the difficulty choice. */
    static void refreshContent(MountainScreen screen) {
        // Despite its name this rebuilds nothing in place; it shows DifficultyScreen with a
        // MountainStarLevelListener bound to this screen.
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new DifficultyScreen(screen.mountain, screen.profile, new MountainStarLevelListener(screen)));
    }

    public MountainScreen(BattleMode mountain) {
        super("MountainScreen", LocalizedStrings.getGameModeName(mountain));
        this.mountain = mountain;
        // Stamina changes refresh the raid buttons; the listener checks selector for null.
        this.registerListener(CounterAction.class, new ButtonStateListener(this));
    }

    @Override
    public void buildContent() {
        super.buildContent();
        this.selector = new RaidButtonsTable(this.skin, new SummitStatusProvider(this));
        Table buttons = new Table();
        // Height is BUTTON_WIDTH, the same value onShowContent reserves as its last row, so the
        // lineup panel ends above the buttons.
        buttons.add(this.selector).expand().bottom().fillX().height(RaidButtonsTable.BUTTON_WIDTH);
        this.foregroundStack.add(buttons);
    }

    @Override
    public void onShowContent() {
        // Taken again on every show, so the fight and difficulty screens receive the current
        // snapshot.
        this.profile = EventManager.getScheduledSnapshot();
        // Without clearing, each new show would add a second header and lineup below the old ones.
        this.overlayTable.clearChildren();
        // Read once here, so the button label and the lineup use the same difficulty.
        StarLevel starLevel = NotificationPref.getStarLevel(this.mountain);

        Table header = new Table();
        header.pad(UiHelper.scaleDp(15.0f)).padTop(UiHelper.scaleDp(10.0f));
        header.add(WidgetFactory.headingLabelSized(LocalizedStrings.getGameModeName(this.mountain), 20)).expandX().left();
        header.row();
        header.add(WidgetFactory.wrappedHeadingLabelColored(LocalizedStrings.getGameModeDescription(this.mountain), 14, "white", 8)).expandX().fillX().padTop(UiHelper.scaleDp(10.0f));
        header.row();
        Button difficultyButton = WidgetFactory.blueButton(this.skin, (CharSequence) LocalizedStrings.getDifficultyName(starLevel));
        difficultyButton.addListener(new MountainRefreshListener(this));
        header.add(difficultyButton).expandX().left().minWidth(UiHelper.percentOfWidth(35.0f)).padTop(UiHelper.scaleDp(10.0f));

        Stack lineupStack = WidgetFactory.panelBackground(this.skin);
        Table lineupTable = new Table();
        TextLabel lineupTitle = WidgetFactory.headingLabelSized(AboutLabels.lineupHeading, 20);
        // The enemies of the last stage at this difficulty.
        Lineup lineup = DifficultyModeHelper.createLineup(com.prirevik.voxelgo.GameHolder.game.getPlayer(), this.mountain, starLevel, DifficultyModeHelper.getLevelCount(this.mountain) - 1);
        UnitGrid grid = new UnitGrid(this.skin, new DialogFactory(this));
        grid.setUnits(Lineup.nonNullUnits(lineup, false), BattleMode.DEFAULT, true, UiHelper.percentOfWidth(16.0f), UiHelper.scaleDp(-4.0f));
        lineupTable.pad(UiHelper.scaleDp(15.0f)).padTop(UiHelper.scaleDp(10.0f));
        lineupTable.add(lineupTitle).expandX().left();
        lineupTable.row();
        lineupTable.add(grid).expandX().left();
        lineupStack.add(lineupTable);

        this.overlayTable.top();
        this.overlayTable.add(header).expandX().fillX();
        this.overlayTable.row();
        this.overlayTable.add(lineupStack).expand().fill().pad(UiHelper.scaleDp(10.0f));
        this.overlayTable.row();
        // Leaves room under the panel for the raid buttons in the foreground stack.
        this.overlayTable.add().height(RaidButtonsTable.BUTTON_WIDTH);
        // Runs after the layout is rebuilt, so the raid buttons match the state at each show.
        this.selector.refreshButtons();
    }
}
