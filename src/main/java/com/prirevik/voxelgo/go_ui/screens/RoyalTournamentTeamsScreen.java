/*
 * Lets the player set up three royal tournament attack teams of five slots each, editing one at a
 * time as chosen by selectedTier. The constructor loads the three lists from the player's saved
 * lineups, asks the server for the opponent and wires the footer. Until onKeyEvent receives a
 * RoyalTournamentOpponent, the content is only a no-tournament label. selectedTier picks which
 * team the shared hero area writes into and which opponent lineup loadHeroes reads. The team lists
 * are read and changed by the button listeners and handed to the hero chooser panel. They reach
 * the server through setDefenseLineup in commitSelection and autoFillTeams, before onSetup opens
 * RoyalTournamentScreen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.CombatContext;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.UnitComparators;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.HeroChooserFooter;
import com.prirevik.voxelgo.go_ui.widgets.HeroChooserPanel;
import com.prirevik.voxelgo.go_ui.widgets.RoyalTournamentHeroChooser;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.LineupData;
import com.prirevik.voxelgo.network.messages.PanelSide;
import com.prirevik.voxelgo.network.messages.PlacementMode;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;
import com.prirevik.voxelgo.network.messages.RoyalTournamentOpponent;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoyalTournamentTeamsScreen extends HeroChooserScreen {
    /**
     * Built lazily by getHeroGrid, so it stays null until the grid is first requested;
     * onShowContent checks for that.
     */
    RoyalTournamentHeroChooser teamPanel;
    /**
     * Null until the server's opponent reply arrives; while null, startFight does nothing and
     * onShowContent shows only the no-tournament label.
     */
    private RoyalTournamentOpponent teamsMessage;
    private RoyalTournamentInfo battleSetup;
    private String screenTitle;
    private int sessionIndex;
    /**
     * Opponent lineups, read by index 0, 1 or 2 in loadHeroes to match selectedTier.
     */
    private List<LineupData> serverTeams;
    /**
     * Index of the team being edited, starting at 0; it also sets which wave button starts
     * checked. removeFromOtherTeams, loadHeroes and onShowContent act only on 0, 1 or 2, while
     * autoFillTeams treats every other value as the third team.
     */
    int selectedTier;
    /**
     * Slot lists for the three waves. Slot position matters, so edits replace entries in place
     * rather than removing them, and blank slots are new UnitData objects; package-visible so
     * BattleButtonListener can count them.
     */
    ArrayList<UnitData> attack1Team;
    ArrayList<UnitData> attack2Team;
    ArrayList<UnitData> attack3Team;

    // After a hero is placed in the selected team: it leaves the other two teams.
    static void updateSlotView(RoyalTournamentTeamsScreen screen, UnitData unit) {
        screen.removeFromOtherTeams(unit);
    }

    // Replaces the unit with a blank slot in the teams other than the selected one.
    final void removeFromOtherTeams(UnitData unit) {
        // Only the first match in each other team is replaced, since indexOf stops there; a tier
        // outside 0 to 2 changes nothing.
        if (this.selectedTier == 0) {
            if (this.attack2Team.contains(unit)) {
                // Adding the blank at the unit's index and then removing index + 1 swaps it in
                // place: with the unit at 2, the blank takes 2, the unit shifts to 3 and is
                // removed, so later slots keep their positions.
                int index = this.attack2Team.indexOf(unit);
                this.attack2Team.add(index, new UnitData());
                this.attack2Team.remove(index + 1);
            }
            if (this.attack3Team.contains(unit)) {
                int index = this.attack3Team.indexOf(unit);
                this.attack3Team.add(index, new UnitData());
                this.attack3Team.remove(index + 1);
            }
        } else if (this.selectedTier == 1) {
            if (this.attack1Team.contains(unit)) {
                int index = this.attack1Team.indexOf(unit);
                this.attack1Team.add(index, new UnitData());
                this.attack1Team.remove(index + 1);
            }
            if (this.attack3Team.contains(unit)) {
                int index = this.attack3Team.indexOf(unit);
                this.attack3Team.add(index, new UnitData());
                this.attack3Team.remove(index + 1);
            }
        } else if (this.selectedTier == 2) {
            if (this.attack1Team.contains(unit)) {
                int index = this.attack1Team.indexOf(unit);
                this.attack1Team.add(index, new UnitData());
                this.attack1Team.remove(index + 1);
            }
            if (this.attack2Team.contains(unit)) {
                int index = this.attack2Team.indexOf(unit);
                this.attack2Team.add(index, new UnitData());
                this.attack2Team.remove(index + 1);
            }
        }
    }

    /**
     * The base screen gets an empty title and ROYAL_T_ATTACK_1 as its chooser type; the last
     * argument is kept as battleSetup and only passed on to RoyalTournamentScreen in onSetup.
     */
    public RoyalTournamentTeamsScreen(long instanceId, boolean isAttacking, String title, int sessionIndex, RoyalTournamentInfo warning) {
        super("", BattleMode.ROYAL_TOURNAMENT, BattleType.ROYAL_T_ATTACK_1, null);
        this.battleSetup = warning;
        this.screenTitle = title;
        this.sessionIndex = sessionIndex;
        this.selectedTier = 0;
        this.attack1Team = new ArrayList<UnitData>();
        this.attack2Team = new ArrayList<UnitData>();
        this.attack3Team = new ArrayList<UnitData>();
        for (int i = 0; i < 5; ++i) {
            // When a saved lineup has no unit at i, that team gets a blank at slot i; the other
            // teams are filled independently.
            if (com.prirevik.voxelgo.GameHolder.game.getPlayer().getSlotState(BattleType.ROYAL_T_ATTACK_1).heroes.size() <= i) {
                this.attack1Team.add(i, new UnitData());
            } else {
                // Each saved entry is resolved through getHero. A saved lineup of three heroes
                // gives slots 0 to 2 from getHero and blanks at 3 and 4, so each team starts with
                // five entries.
                this.attack1Team.add(com.prirevik.voxelgo.GameHolder.game.getPlayer().getHero(com.prirevik.voxelgo.GameHolder.game.getPlayer().getSlotState(BattleType.ROYAL_T_ATTACK_1).heroes.get(i)));
            }
            if (com.prirevik.voxelgo.GameHolder.game.getPlayer().getSlotState(BattleType.ROYAL_T_ATTACK_2).heroes.size() <= i) {
                this.attack2Team.add(i, new UnitData());
            } else {
                this.attack2Team.add(com.prirevik.voxelgo.GameHolder.game.getPlayer().getHero(com.prirevik.voxelgo.GameHolder.game.getPlayer().getSlotState(BattleType.ROYAL_T_ATTACK_2).heroes.get(i)));
            }
            if (com.prirevik.voxelgo.GameHolder.game.getPlayer().getSlotState(BattleType.ROYAL_T_ATTACK_3).heroes.size() <= i) {
                this.attack3Team.add(i, new UnitData());
            } else {
                this.attack3Team.add(com.prirevik.voxelgo.GameHolder.game.getPlayer().getHero(com.prirevik.voxelgo.GameHolder.game.getPlayer().getSlotState(BattleType.ROYAL_T_ATTACK_3).heroes.get(i)));
            }
        }
        // The reply is handled in onKeyEvent; until it comes, teamsMessage stays null.
        ServerRequests.getRoyalTOpponent(instanceId, isAttacking);
        // Both footer listeners hold this screen: the Battle one reads the team lists, the
        // auto-fill one calls autoFillTeams.
        this.fightControl = new HeroChooserFooter(this.skin, new BattleButtonListener(this), SoundId.ui_pill_button, new AutoFillButtonListener(this));
        // The footer count comes from the first team only. It sums getPower over its non-null
        // entries.
        int heroCount = 0;
        for (int i = 0; i < this.attack1Team.size(); ++i) {
            if (this.attack1Team.get(i) == null) continue;
            heroCount += this.attack1Team.get(i).getPower();
        }
        this.fightControl.setValue(heroCount);
    }

    @Override
    protected final void startFight() {
        // Blocks a fight start until the opponent reply has arrived.
        if (this.teamsMessage != null) {
            super.startFight();
        }
    }

    @Override
    protected final void onSetup() {
        // Pads and saves all three teams first, since validateHeroes reads slots 0 to 4 of each
        // list and a shorter list would fail there.
        this.commitSelection();
        this.screenManager.showScreen(new RoyalTournamentScreen(this.validateHeroes(), this.selectedTier, CombatContext.current(), this.teamsMessage, this.sessionIndex, this.battleSetup));
    }

    /**
     * Builds one Lineup per team, all sharing this screen's formation and slot placement modes.
     * Slots that are null or of kind DEFAULT are left out of units, but every slot 0 to 4 still
     * gets a slotInfos entry, DEFAULT when slotStates has none.
     */
    private Array<Lineup> validateHeroes() {
        Array<Lineup> toSend = new Array<Lineup>();
        for (int attackNum = 0; attackNum < 3; ++attackNum) {
            UnitData attacker;
            toSend.add(new Lineup());
            toSend.get(attackNum).formation = this.formation;
            for (int slot = 0; slot < 5; ++slot) {
                attacker = null;
                if (attackNum == 0) {
                    attacker = this.attack1Team.get(slot);
                } else if (attackNum == 1) {
                    attacker = this.attack2Team.get(slot);
                } else if (attackNum == 2) {
                    attacker = this.attack3Team.get(slot);
                }
                if (attacker != null && attacker.getKind() != CharacterType.DEFAULT) {
                    toSend.get(attackNum).units.put(slot, attacker);
                }
                PlacementMode sMode = this.slotStates.get(slot);
                toSend.get(attackNum).slotInfos.put(slot, sMode == null ? PlacementMode.DEFAULT : sMode);
            }
        }
        return toSend;
    }

    @Override
    public final boolean isInteractive() {
        return false;
    }

    @Override
    public final boolean onKeyEvent(Message message) {
        // Keeps the opponent and its lineups for loadHeroes, then rebuilds the content; true marks
        // the message as handled, and any other message returns false.
        if (message instanceof RoyalTournamentOpponent) {
            this.teamsMessage = (RoyalTournamentOpponent)message;
            this.serverTeams = this.teamsMessage.lineups;
            this.onShowContent();
            return true;
        }
        return false;
    }

    @Override
    protected final CharSequence getTitle() {
        return AboutLabels.royalTournamentTitle;
    }

    @Override
    protected final List<UnitData> loadHeroes(int page) {
        ArrayList<UnitData> heroes = new ArrayList<UnitData>();
        if (this.selectedTier == 0) {
            if (this.serverTeams != null) {
                for (int i = 0; i < this.serverTeams.get(0).units.size(); ++i) {
                    heroes.add(GameHelper.unitToState(this.serverTeams.get(0).units.get(i)));
                }
            }
        } else if (this.selectedTier == 1) {
            if (this.serverTeams != null) {
                for (int i = 0; i < this.serverTeams.get(1).units.size(); ++i) {
                    heroes.add(GameHelper.unitToState(this.serverTeams.get(1).units.get(i)));
                }
            }
        } else if (this.selectedTier == 2 && this.serverTeams != null) {
            for (int i = 0; i < this.serverTeams.get(2).units.size(); ++i) {
                heroes.add(GameHelper.unitToState(this.serverTeams.get(2).units.get(i)));
            }
        }
        return heroes;
    }

    @Override
    public final String getScreenTitle() {
        return this.screenTitle;
    }

    @Override
    public final void onShowContent() {
        // Rebuilt from scratch on each call, so a call before the reply shows the placeholder and
        // the call from onKeyEvent shows the chooser.
        this.contentTable.clearChildren();
        if (this.teamsMessage == null) {
            this.fightControl.setVisible(false);
            this.contentTable.add(WidgetFactory.contentLabel(AboutLabels.noTournamentText));
        } else {
            this.fightControl.setVisible(true);
            super.onShowContent();
            boolean empty = this.teamPanel == null;
            if (!empty) {
                this.teamPanel.setHeroLists(this.attack1Team, this.attack2Team, this.attack3Team);
            }
            // The hero area's current list replaces the selected team, so edits made in the shared
            // area are kept in that team's list.
            if (this.selectedTier == 0) {
                if (this.heroArea != null) {
                    this.attack1Team.clear();
                    for (int i = 0; i < this.heroArea.getHeroList().size(); ++i) {
                        this.attack1Team.add(this.heroArea.getHeroList().get(i));
                    }
                }
            } else if (this.selectedTier == 1) {
                if (this.heroArea != null) {
                    this.attack2Team.clear();
                    for (int i = 0; i < this.heroArea.getHeroList().size(); ++i) {
                        this.attack2Team.add(this.heroArea.getHeroList().get(i));
                    }
                }
            } else if (this.selectedTier == 2 && this.heroArea != null) {
                this.attack3Team.clear();
                for (int i = 0; i < this.heroArea.getHeroList().size(); ++i) {
                    this.attack3Team.add(this.heroArea.getHeroList().get(i));
                }
            }
            for (int i = 0; i < this.attack2Team.size(); ++i) {
                if (this.teamPanel != null) {
                    this.teamPanel.setUnitChecked(this.attack2Team.get(i), false, true);
                }
            }
            this.slotsView.refreshSlots();
            this.heroArea.rebuild();
        }
    }

    @Override
    public final void buildContent() {
        super.buildContent();
        // Only an empty first saved lineup triggers auto-fill, which also sends all three teams to
        // the server.
        if (com.prirevik.voxelgo.GameHolder.game.getPlayer().getSlotState(BattleType.ROYAL_T_ATTACK_1).heroes.isEmpty()) {
            this.autoFillTeams();
        }
    }

    @Override
    protected final void createHeroSource() {
        this.heroSource = new RoyalTournamentSlotFilter(this);
    }

    @Override
    protected final void buildModeButtons() {
        // The buttons are grouped and laid out in first, second, third order, and max check count
        // 1 keeps a single wave selected. One shared TeamTabListener receives all three buttons,
        // and only the second and third get tutorial names.
        Table bottomTable = new Table();
        TextLabel title = WidgetFactory.titleLabel(AboutLabels.waveLabel);
        Button third = WidgetFactory.filterButton(this.skin, LocalizedStrings.formatAbbreviated(3), 15, StandardButtonTheme.ORANGE);
        ActorExtensions.setTutorialName(third, ButtonId.TOURNAMENT_WAVE_3_BUTTON.name());
        Button second = WidgetFactory.filterButton(this.skin, LocalizedStrings.formatAbbreviated(2), 15, StandardButtonTheme.RED);
        ActorExtensions.setTutorialName(second, ButtonId.TOURNAMENT_WAVE_2_BUTTON.name());
        Button first = WidgetFactory.filterButton(this.skin, LocalizedStrings.formatAbbreviated(1), 15, StandardButtonTheme.GREEN);
        ButtonGroup<Button> group = new ButtonGroup<Button>(first, second, third);
        group.setMaxCheckCount(1);
        // Group index follows constructor order, so selectedTier 0 checks the green first button
        // and 2 the orange third one.
        group.getButtons().get(this.selectedTier).setChecked(true);
        TeamTabListener listener = new TeamTabListener(this, first, second, third);
        first.addListener(listener);
        second.addListener(listener);
        third.addListener(listener);
        bottomTable.add(title).expandX().center();
        bottomTable.defaults().size(UiHelper.scaleDp(30.0f)).space(UiHelper.scaleDp(10.0f)).bottom();
        bottomTable.padBottom(UiHelper.scaleDp(-1.0f));
        bottomTable.add(first);
        bottomTable.add(second);
        bottomTable.add(third);
        Table tabTable = new Table();
        tabTable.add(bottomTable).expandX().right().padRight(UiHelper.scaleDp(20.0f));
        this.headerStack.add(tabTable);
    }

    @Override
    protected final boolean commitSelection() {
        // Padding comes first so each list sent holds five slots; each team goes to the server
        // under its own battle type, and the result is always true.
        this.canStartWithSelection();
        ServerRequests.setDefenseLineup(BattleType.ROYAL_T_ATTACK_1, GameHelper.buildSnapshotList(this.attack1Team));
        ServerRequests.setDefenseLineup(BattleType.ROYAL_T_ATTACK_2, GameHelper.buildSnapshotList(this.attack2Team));
        ServerRequests.setDefenseLineup(BattleType.ROYAL_T_ATTACK_3, GameHelper.buildSnapshotList(this.attack3Team));
        return true;
    }

    @Override
    public final HeroChooserPanel getHeroGrid() {
        // Created once and reused; it receives the three team lists along with the shared hero
        // data.
        if (this.teamPanel == null) {
            this.teamPanel = new RoyalTournamentHeroChooser(this.skin, this.allHeroes, this.heroSource, this.handler, this.chooserType, true, this.attack1Team, this.attack2Team, this.attack3Team);
        }
        return this.teamPanel;
    }

    // Pads every team to five slots, replacing missing or null entries with blanks.
    final void canStartWithSelection() {
        for (int i = 0; i < 5; ++i) {
            if (this.attack1Team.size() <= i) {
                this.attack1Team.add(i, new UnitData());
            } else if (this.attack1Team.get(i) == null) {
                this.attack1Team.add(i, new UnitData());
                this.attack1Team.remove(i + 1);
            }
            if (this.attack2Team.size() <= i) {
                this.attack2Team.add(i, new UnitData());
            } else if (this.attack2Team.get(i) == null) {
                this.attack2Team.add(i, new UnitData());
                this.attack2Team.remove(i + 1);
            }
            if (this.attack3Team.size() <= i) {
                this.attack3Team.add(i, new UnitData());
                // The continue skips the null check for a slot that was just appended.
                continue;
            }
            if (this.attack3Team.get(i) != null) continue;
            this.attack3Team.add(i, new UnitData());
            this.attack3Team.remove(i + 1);
        }
    }

    @Override
    protected final void durationFor(CharSequence level) {
        // Clears the subtitle whatever level is given.
        this.subtitleLabel.setText("");
    }

    final void autoFillTeams() {
        // Clearing first matters because placeUnit only appends; without it each team would grow
        // past five entries.
        this.attack1Team.clear();
        this.attack2Team.clear();
        this.attack3Team.clear();
        List<UnitData> allHeroes = new ArrayList<UnitData>();
        for (UnitData unitState2 : com.prirevik.voxelgo.GameHolder.game.getPlayer().getInventories()) {
            allHeroes.add(unitState2);
        }
        // Each round places one hero per team, in the order team 1, 2, 3. Two FRONT rounds sorted
        // by power fill slots 0 and 1, then three BACK rounds sorted by count fill slots 2 to 4.
        // Placed heroes leave the pool, so no hero lands twice, and a team with no fitting hero
        // gets a blank, so each team ends with exactly five entries.
        Collections.sort(allHeroes, UnitComparators.byPower);
        allHeroes = this.placeUnit(allHeroes, 0, PanelSide.FRONT);
        allHeroes = this.placeUnit(allHeroes, 1, PanelSide.FRONT);
        allHeroes = this.placeUnit(allHeroes, 2, PanelSide.FRONT);
        Collections.sort(allHeroes, UnitComparators.byPower);
        allHeroes = this.placeUnit(allHeroes, 0, PanelSide.FRONT);
        allHeroes = this.placeUnit(allHeroes, 1, PanelSide.FRONT);
        allHeroes = this.placeUnit(allHeroes, 2, PanelSide.FRONT);
        Collections.sort(allHeroes, UnitComparators.byCount);
        allHeroes = this.placeUnit(allHeroes, 0, PanelSide.BACK);
        allHeroes = this.placeUnit(allHeroes, 1, PanelSide.BACK);
        allHeroes = this.placeUnit(allHeroes, 2, PanelSide.BACK);
        // i runs over 3 and 4, adding the last two back slots of each team.
        for (int i = 3; i < 5; ++i) {
            allHeroes = this.placeUnit(allHeroes, 0, PanelSide.BACK);
            allHeroes = this.placeUnit(allHeroes, 1, PanelSide.BACK);
            allHeroes = this.placeUnit(allHeroes, 2, PanelSide.BACK);
        }
        // Pushes the selected team into the hero area with the matching battle type; any tier
        // other than 0 or 1 counts as the third.
        if (this.selectedTier == 0) {
            this.chooserType = BattleType.ROYAL_T_ATTACK_1;
            this.setHeroes(this.attack1Team);
        } else if (this.selectedTier == 1) {
            this.chooserType = BattleType.ROYAL_T_ATTACK_2;
            this.setHeroes(this.attack2Team);
        } else {
            this.chooserType = BattleType.ROYAL_T_ATTACK_3;
            this.setHeroes(this.attack3Team);
        }
        // All three teams are saved at once, as in commitSelection but without padding, since each
        // already has five entries here.
        ServerRequests.setDefenseLineup(BattleType.ROYAL_T_ATTACK_1, GameHelper.buildSnapshotList(this.attack1Team));
        ServerRequests.setDefenseLineup(BattleType.ROYAL_T_ATTACK_2, GameHelper.buildSnapshotList(this.attack2Team));
        ServerRequests.setDefenseLineup(BattleType.ROYAL_T_ATTACK_3, GameHelper.buildSnapshotList(this.attack3Team));
    }

    // Moves the first hero on the given side into the target team, or adds a blank if none fits.
    private List<UnitData> placeUnit(List<UnitData> heroes, int target, PanelSide side) {
        // Scans in the list's current sort order, so the first hero whose getBaseStats equals side
        // wins; the team 2 branch also skips a hero already in attack1Team. Removing by object
        // drops the first equal element, and the same list is returned.
        for (int i = 0; i < heroes.size(); ++i) {
            if (target == 0 && heroes.get(i).getBaseStats().equals(side)) {
                this.attack1Team.add(heroes.get(i));
                heroes.remove(heroes.get(i));
                return heroes;
            }
            if (target == 1 && heroes.get(i).getBaseStats().equals(side)) {
                if (this.attack1Team.contains(heroes.get(i))) continue;
                this.attack2Team.add(heroes.get(i));
                heroes.remove(heroes.get(i));
                return heroes;
            }
            if (target != 2 || !heroes.get(i).getBaseStats().equals(side)) continue;
            this.attack3Team.add(heroes.get(i));
            heroes.remove(heroes.get(i));
            return heroes;
        }
        // With no match, a blank keeps this team's slot count in step with the round; for example,
        // no BACK hero left in the third round gives that team's slot 2 a blank.
        UnitData blank = new UnitData();
        if (target == 0) {
            this.attack1Team.add(blank);
        } else if (target == 1) {
            this.attack2Team.add(blank);
        } else {
            this.attack3Team.add(blank);
        }
        return heroes;
    }

    @Override
    protected final boolean showsBottomBar() {
        return TutorialManager.isActive(TutorialType.ROYAL_TOURNAMENT);
    }
}
