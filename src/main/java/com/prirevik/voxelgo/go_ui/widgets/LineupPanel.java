/*
 * Builds a two-tab panel for the player's hero lineups. The first tab edits a five-slot lineup
 * seeded from the saved SPAR_DEFENSE lineup. Its slots live in lineupMap, and HeroSelectHandler,
 * LineupGrid and RefreshHandler reach back into this panel's package-private fields to change and
 * redraw them. The second tab lists each lineup from battleModes that has heroes and non-zero
 * power, with DEFAULT replaced by a strongest team computed from the inventory. Tab listeners swap
 * contentTable's child between the two views and rebuild the chosen one each time.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.ui.widgets.GradientBackground;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.combat.Formation;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.UnitComparators;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.ZeroSizeImage;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.HeroChooserScreen;
import com.prirevik.voxelgo.go_ui.screens.Refreshable;
import com.prirevik.voxelgo.go_ui.screens.SlotFilter;
import com.prirevik.voxelgo.localization.NotificationPref;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.LineupFormation;
import com.prirevik.voxelgo.network.messages.LineupMessage;
import com.prirevik.voxelgo.simulation.formation.Formations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LineupPanel extends Table {

    private AtlasSkin uiContext;
    /**
     * Holds only the active tab's view; the tab listeners clear it and add a freshly built one.
     */
    Table contentTable;
    /**
     * Receives onCancel when lineup slots change and when the lineup tab is selected again.
     */
    ChallengeListener changeListener;
    /**
     * The saved SPAR_DEFENSE lineup, read once here; only the first buildLineupPanel call uses it,
     * to seed lineupMap.
     */
    LineupMessage lineupData;
    LineupFormation formation;
    /**
     * Replaced by every buildLineupPanel call, as heroPicker is.
     */
    FormationGrid slotGrid;
    private List<UnitData> lockedUnits;
    /**
     * Maps slot index 0 to 4 to its unit, with an empty UnitData in free slots so every key stays
     * present. It is created once and kept across rebuilds, so edits survive a tab switch.
     */
    Map<Integer, UnitData> lineupMap;
    HeroChooserPanel heroPicker;
    Button firstTab;
    Button secondTab;

    /**
     * Display order of the all-lineups tab; a type without a label case in buildModePanel shows
     * its enum name.
     */
    private List<BattleType> battleModes = new ArrayList<BattleType>();

    public LineupPanel(AtlasSkin context, ChallengeListener listener) {
        battleModes.add(BattleType.SPAR_DEFENSE);
        battleModes.add(BattleType.DEFAULT);
        battleModes.add(BattleType.BATTLE_ARENA_ATTACK);
        battleModes.add(BattleType.BATTLE_ARENA_DEFENSE);
        battleModes.add(BattleType.CAMPAIGN);
        battleModes.add(BattleType.EXPEDITION);
        battleModes.add(BattleType.CASTLE_WAR_DEFENSE_1);
        battleModes.add(BattleType.CASTLE_WAR_DEFENSE_2);
        battleModes.add(BattleType.CASTLE_WAR_DEFENSE_3);
        battleModes.add(BattleType.CASTLE_WAR_DEFENSE_4);
        this.uiContext = context;
        this.changeListener = listener;

        this.contentTable = new Table();
        this.lineupData = GameHolder.game.getPlayer().getSlotState(BattleType.SPAR_DEFENSE);
        this.formation = LineupFormation.FRONT_2_BACK_3;

        // With a minimum check count of 1, the group keeps one tab checked, so clicking the active
        // tab cannot leave both unchecked.
        ButtonGroup bg = new ButtonGroup();
        bg.setMinCheckCount(1);

        this.firstTab = WidgetFactory.tabButton(context, AboutLabels.lineupTab, 14, bg);
        this.firstTab.addListener(new OwnerTabListener(this));
        this.secondTab = WidgetFactory.tabButton(context, AboutLabels.allLineupsTab, 14, bg);
        this.secondTab.addListener(new SecondTabListener(this));

        // Builds the lineup view directly, which also creates lineupMap, slotGrid and heroPicker
        // before any listener runs.
        this.contentTable.add(buildLineupPanel()).expand().fill();

        Table buttonRow = new Table();
        buttonRow.add(firstTab).width(UiHelper.scaleDp(100)).space(UiHelper.scaleDp(5)).expandX().right();
        buttonRow.add(secondTab).width(UiHelper.scaleDp(100));

        add(buttonRow).expandX().fillX().right().padRight(UiHelper.scaleDp(10));
        row();
        add(contentTable).expand().fill();
    }

    public final List<UnitData> getUnits() {
        // Delegates to the current grid. slotGrid is set in the constructor through
        // buildLineupPanel.
        return slotGrid.getHeroesBySlot();
    }

    /**
     * One entry per saved hero, in saved order. A hero that cannot be looked up becomes an empty
     * UnitData, so later heroes keep their positions.
     */
    private List<UnitData> collectUnits() {

        List<UnitData> units = new ArrayList<UnitData>();

        PlayerData state = GameHolder.game.getPlayer();
        for (CharacterType type : lineupData.heroes) {
            UnitData unit = state.getHero(type);
            if (unit != null) units.add(unit);
            else units.add(new UnitData());
        }

        return units;
    }

    /**
     * Builds the lineup tab from scratch on each call, but reuses lineupMap and lockedUnits and
     * creates them only when they are null.
     */
    public final Table buildLineupPanel() {

        Table wrapperTable = new Table();
        TextLabel progressLabel = WidgetFactory.headingLabelColored("", 16, "green");

        int maxPower = 0;
        // First build only: slots 0 to 4 take the saved heroes in order, and heroes past five are
        // dropped. With three saved heroes of power 100, 150 and 90, slots 3 and 4 get empty units
        // and the label starts at 340.
        if (lineupMap == null) {

            lineupMap = new HashMap<Integer, UnitData>();
            List<UnitData> units = collectUnits();
            for (int i = 0; i < 5; i++) {
                if (units.size() > i) {
                    lineupMap.put(i, units.get(i));
                    maxPower += units.get(i).getPower();
                } else {
                    lineupMap.put(i, new UnitData());
                }
            }
        } else {
            // Later builds total getPower over every slot, empty ones included.
            for (UnitData s : lineupMap.values()) {
                maxPower += s.getPower();
            }
        }

        progressLabel.setValue(maxPower, false, 0.0f);

        if (lockedUnits == null) {
            lockedUnits = new ArrayList<UnitData>();
        }

        // The inventory is copied into a libGDX Array for the picker on each build, so the picker
        // shows the inventory as it is at build time.
        Array<UnitData> units = new Array<UnitData>();
        for (UnitData u : GameHolder.game.getPlayer().getInventories()) {
            units.add(u);
        }
        SlotFilter handler = new HeroSelectHandler(this);
        Refreshable refreshHandler = new RefreshHandler(this);

        // heroPicker is assigned before slotGrid; the handler and refresher reach both through
        // this panel only when they are invoked.
        this.heroPicker = new HeroChooserPanel(uiContext, units, handler, refreshHandler, BattleMode.SPAR, BattleType.SPAR_DEFENSE, true);
        this.slotGrid = new LineupGrid(this, uiContext, lineupMap, formation, BattleMode.SPAR, heroPicker, lockedUnits, null, progressLabel);

        Table bgTable = new Table();
        bgTable.setRound(false);

        for (int i = 0; i < 4; i++) {
            bgTable.add(new ZeroSizeImage(uiContext.getDrawable("base/retheme/main_bg_texture"))).expand().fill();
            bgTable.row();
        }

        // The gradient and four stretched texture rows are stacked and added as a plain actor
        // filling the table, so they sit behind the cells instead of taking a cell.
        GradientBackground bg = new GradientBackground(new Color(0x254148ff), new Color(0x384f68ff));
        Stack layers = new Stack();
        layers.add(bg);
        layers.add(bgTable);
        layers.setFillParent(true);

        wrapperTable.addActor(layers);

        Image onScreenImg = new Image(uiContext.getDrawable("base/new_hero_chooser/aspect_diagram"));
        PressableStack onScreenImgStack = new PressableStack();
        onScreenImgStack.add(onScreenImg);
        onScreenImgStack.addListener(new AspectClickListener(this));
        // The diagram opens help pages on tap and is shown only while the ASPECT_SORT_ON
        // preference is enabled.
        onScreenImgStack.setVisible(NotificationPref.ASPECT_SORT_ON.isEnabled());

        Table headerTable = new Table();
        headerTable.add(HeroChooserScreen.createTitleStack(uiContext, GameHolder.game.getPlayer().getPlayerName())).left().top().expandX();
        headerTable.add(onScreenImgStack).size(UiHelper.percentOfWidth(16)).right().top().padRight(UiHelper.scaleDp(5));

        Table progressTable = new Table();
        progressTable.add(WidgetFactory.headingLabelSized(AboutLabels.teamPowerHeading, 12));
        progressTable.row();
        progressTable.add(progressLabel);

        Table displayProgressTable = new Table();
        displayProgressTable.add(progressTable).expandX();

        wrapperTable.add(WidgetFactory.wrappedContentLabelSized(AboutLabels.lineupDescription, 14, 1)).expand().fillX().pad(UiHelper.scaleDp(10));
        wrapperTable.row();
        wrapperTable.add(WidgetFactory.colorSquare(uiContext, HeroChooserScreen.DIVIDER_COLOR)).expandX().fillX().height(UiHelper.scaleDp(5));
        wrapperTable.row();
        wrapperTable.add(headerTable).expandX().fillX();
        wrapperTable.row();
        // Negative top padding pulls the power display up so it overlaps the header row.
        wrapperTable.add(displayProgressTable).expandX().fillX().padLeft(UiHelper.scaleDp(10)).padRight(UiHelper.scaleDp(10)).padTop(UiHelper.scaleDp(-15));
        wrapperTable.row();
        wrapperTable.add(slotGrid).expandX().fillX().bottom().padBottom(UiHelper.scaleDp(70));

        // Moved last among wrapperTable's children, so it draws above the header it overlaps.
        displayProgressTable.toFront();

        return wrapperTable;
    }

    /**
     * Builds the all-lineups tab with one SparringDialog row per battle type whose lineup is worth
     * showing, over the same layered background as the lineup tab.
     */
    public final Table buildModePanel() {

        Table mainTable = new Table();
        Table bg = new Table();
        bg.setRound(false);

        for (int i = 0; i < 4; i++) {
            Drawable d = uiContext.getDrawable("base/retheme/main_bg_texture");
            ZeroSizeImage img = new ZeroSizeImage(d);
            bg.add(img).expand().fill();
            bg.row();
        }

        GradientBackground gradient = new GradientBackground(new Color(0x254148ff), new Color(0x384f68ff));
        Stack mixer = new Stack();
        mixer.add(gradient);
        mixer.add(bg);
        mixer.setFillParent(true);

        mainTable.addActor(mixer);

        PlayerData prof = GameHolder.game.getPlayer();
        // Counts only the rows actually added, so skipped types leave no gaps in the offsets
        // passed to SparringDialog.
        int offset = 0;

        for (BattleType type : battleModes) {

            LineupMessage msg = prof.getSlotState(type);

            // DEFAULT shows a computed lineup instead of the saved one, but only once some
            // formation yields power above zero.
            if (type == BattleType.DEFAULT) {
                // Compute strongest team
                LineupMessage testSlot = null;
                int testPower = 0;
                // Tries every valid formation and keeps the first with the highest power. Ties
                // keep the earlier formation because the comparison is strict.
                for (LineupFormation form : Formations.getValidFormations()) {
                    testSlot = new LineupMessage();
                    int frontSlots = Formations.getFrontSlots(form);
                    int backSlots = Formations.getBackSlots(form);

                    // Sort the heroes
                    Array<UnitData> sortedUnitStates = new Array<>();
                    for (UnitData u : GameHolder.game.getPlayer().getInventories()) {
                        sortedUnitStates.add(u);
                    }
                    sortedUnitStates.sort(Formation.unitComparator);

                    // Takes units greedily in comparator order until that side's slot count is
                    // used up, and never picks units whose side is neither FRONT nor BACK. With 2
                    // front and 3 back slots, the first two FRONT and first three BACK units are
                    // taken.
                    for (UnitData state : sortedUnitStates) {
                        switch (UnitStats.getPanelSide(state.getKind())) {
                            case BACK:
                                if (backSlots > 0) {
                                    testSlot.heroes.add(state.getKind());
                                    backSlots--;
                                }
                                break;
                            case FRONT:
                                if (frontSlots > 0) {
                                    testSlot.heroes.add(state.getKind());
                                    frontSlots--;
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    // Reorders the chosen kinds with byTeamRank before the power is summed and the
                    // lineup is shown.
                    Collections.sort(testSlot.heroes, UnitComparators.byTeamRank);
                    int currTestPower = sumPower(testSlot);
                    if (currTestPower > testPower) {
                        testPower = currTestPower;
                        msg = testSlot;
                    }
                }
            }

            // Leaves out empty lineups and lineups whose heroes sum to zero power.
            if (!msg.heroes.isEmpty() && sumPower(msg) != 0) {

                CharSequence battleName;
                // Maps each type to its label; a type without a case, such as CASTLE_WAR_DEFENSE_4
                // in battleModes, shows its enum name.
                switch (type) {
                    case BATTLE_ARENA_ATTACK:
                        battleName = AboutLabels.battleArenaAttack;
                        break;
                    case BATTLE_ARENA_DEFENSE:
                        battleName = AboutLabels.battleArenaDefense;
                        break;
                    case CAMPAIGN:
                        battleName = AboutLabels.campaign;
                        break;
                    case EXPEDITION:
                        battleName = AboutLabels.expedition;
                        break;
                    case SPAR_DEFENSE:
                        battleName = AboutLabels.sparDefense;
                        break;
                    case CASTLE_WAR_DEFENSE_1:
                        battleName = AboutLabels.castleWarDefense1;
                        break;
                    case CASTLE_WAR_DEFENSE_2:
                        battleName = AboutLabels.castleWarDefense2;
                        break;
                    case CASTLE_WAR_DEFENSE_3:
                        battleName = AboutLabels.castleWarDefense3;
                        break;
                    case DEFAULT:
                        battleName = AboutLabels.defaultLineup;
                        break;
                    default:
                        battleName = type.name();
                }

                // Each row gets its own listener bound to this panel, and offset gives the row's
                // position among the rows shown.
                ChallengeListenerImpl listener = new ChallengeListenerImpl(this);
                SparringDialog rep = new SparringDialog(this, uiContext, battleName, msg, listener, offset);
                mainTable.add(rep).expandX().fillX();
                mainTable.row();
                offset++;
            }
        }

        // An empty expanding cell takes the leftover space, keeping the rows packed at the top.
        mainTable.add().expand();
        return mainTable;
    }

    /**
     * Sums getPower over the lineup's heroes, counting heroes that cannot be found as zero.
     * Sizes 120 and 80 plus one missing hero give 200.
     */
    static int sumPower(LineupMessage msg) {
        int power = 0;
        for (CharacterType u : msg.heroes) {
            // Power comes from the player's current hero of each kind.
            UnitData state = GameHolder.game.getPlayer().getHero(u);
            if (state != null) {
                power += state.getPower();
            }
        }
        return power;
    }
}
