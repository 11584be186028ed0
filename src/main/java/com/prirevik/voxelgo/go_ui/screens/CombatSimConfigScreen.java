/*
 * Builds the combat simulator's setup screen: four team editors (attackers, then three defender
 * stages) plus buttons whose listeners call back into this class. startBattle turns the editors'
 * contents into an attacker Lineup and a list of defender Lineups, saves the whole setup as JSON
 * under LAST_BATTLE, and shows a new battle screen seeded from seed. The DebugProfile in config is
 * the record that serializeBattle writes and applyConfigJson reads back, along with the global
 * DebugFlags map. Panels exist only after buildContent, so startBattle, the randomizers and
 * applyConfigJson all need it to have run first.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter.OutputType;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.random.RandomPicker;
import com.prirevik.voxelgo.AppFlavor;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitFlag;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.team.DebugFlag;
import com.prirevik.voxelgo.team.DebugFlags;
import com.prirevik.voxelgo.team.editor.DebugProfile;
import com.prirevik.voxelgo.team.editor.FormationConfig;
import com.prirevik.voxelgo.team.editor.HeroConfig;
import com.prirevik.voxelgo.team.editor.SelectionDialog;
import com.prirevik.voxelgo.team.editor.TeamEditor;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.LineupFormation;
import com.prirevik.voxelgo.network.messages.MapBackground;
import com.prirevik.voxelgo.network.messages.PanelSide;
import com.prirevik.voxelgo.simulation.formation.Formations;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import com.prirevik.voxelgo.GameHolder;

import java.util.EnumSet;
import java.util.Random;
import java.util.Set;

public class CombatSimConfigScreen extends BaseScreen {
    /**
     * Holds the battle screen made by the latest startBattle; null until a battle has been
     * started.
     */
    AttackScreen combatSimulator;
    Array<TeamEditor> teamPanels = new Array<>();
    /** The same editors, under the name the refresh listener reads them by. */
    final Array<TeamEditor> teamEditors = teamPanels;
    /**
     * Unseeded source for the Random buttons, kept apart from seed, which drives only the battle
     * itself.
     */
    Random random = new Random();
    /**
     * Stays 42 until applyConfigJson loads a saved timestamp; it is copied into config.timestamp
     * on every save, so a reloaded battle runs with the same seed.
     */
    protected long seed = 42L;
    /**
     * Passed to setStage when a battle starts; EnvironmentSelectListener replaces it when the user
     * picks another environment.
     */
    protected MapBackground environment = MapBackground.FOREST_1;
    /**
     * Filled by startBattle just before the battle screen is built from it; the defender list
     * holds one Lineup per non-empty stage panel, in panel order.
     */
    protected Lineup attackerState;
    protected Array<Lineup> battleStates;

    /**
     * Profile that serializeBattle writes; its formationConfig and formationHistory entries are
     * the same objects handed to the team editors in buildContent.
     */
    DebugProfile config = new DebugProfile();
    /**
     * Kept as a field so applyConfigJson can relabel it after loading flags; it is assigned only
     * in buildContent.
     */
    LabeledButton energyButton;
    private Table mainTable;

    public CombatSimConfigScreen() {
        super("CombatSimulatorConfigScreen");
        // One defender config per Stage panel; buildContent reads indexes 0 to 2 of this list.
        config.formationHistory.add(new FormationConfig());
        config.formationHistory.add(new FormationConfig());
        config.formationHistory.add(new FormationConfig());
    }

    // Starts the simulation with the lineups currently entered in the panels
    void startBattle() {
        // load from the previous save if both the attacker and the first defender panel are empty
        if (teamPanels.get(0).buildSquad().units.size == 0 && teamPanels.get(1).buildSquad().units.size == 0) {
            loadBattleFrom("LAST_BATTLE", "COMBAT_SIM");
        }

        // Checked after the possible load, so a restored defender lineup skips the dummy; the
        // dummy takes slot 0 with the default rarity, 5 stars and the top level count.
        if (teamPanels.get(1).buildSquad().units.size == 0) {
            // If no defender was set in the defender panel, add a training dummy
            HeroConfig sdDummy = HeroConfig.create(CharacterType.TEST_DUMMY, CombatHelper.DEFAULT_COLOR, 5, TeamLevelStats.getLevelCount());
            teamPanels.get(1).setSlot(sdDummy, 0);
        }

        // The battle starts only when both the attacker and first-stage panels yield units;
        // otherwise nothing happens and nothing is saved.
        if (teamPanels.get(0).buildSquad().units.size > 0  && teamPanels.get(1).buildSquad().units.size > 0) {
            // Start the simulation
            battleStates = new Array<>();

            // Starts at 1 to skip the attacker panel; empty stages are left out, so with stages 1
            // and 3 filled and stage 2 empty the list has two entries.
            for (int i = 1; i < teamPanels.size; i++) {
                Lineup lineup = teamPanels.get(i).buildSquad();
                if (lineup.units.size > 0) {
                    if (DebugFlags.flagValues.get(DebugFlag.NORMALIZE_FORMATIONS)) {
                        Formations.compactLineup(lineup);
                    }
                    battleStates.add(lineup);
                }
            }

            // The attacker lineup is built after the defenders and compacted only after energy has
            // been set.
            attackerState = teamPanels.get(0).buildSquad();

            // Set every attacker to full energy
            if (DebugFlags.flagValues.get(DebugFlag.FULL_ENERGY)) {
                for (UnitData attacker : attackerState.units.values()) {
                    // The cap comes from the MAX_ENERGY value cast to int, so a value of 99.7
                    // becomes 99.
                    attacker.setItemCap(BattleMode.DEFAULT, (int)attacker.getItemValue(ItemStat.MAX_ENERGY));
                }
            }

            if (DebugFlags.flagValues.get(DebugFlag.NORMALIZE_FORMATIONS)) {
                Formations.compactLineup(attackerState);
            }

            // Must come after attackerState and battleStates are set, since the new battle screen
            // is built from them together with a Random seeded from seed.
            combatSimulator = unregisterListeners();
            config.timestamp = seed;

            // Saved before the screen switch so Load Last Battle and the empty-panel fallback
            // above can restore this exact setup, seed included.
            saveBattleTo("LAST_BATTLE", "COMBAT_SIM");
            combatSimulator.getGameState().setStage(environment);
            combatSimulator.getGameState().setFlag(UnitFlag.DEFENDERS_GREEN_EYES, true);
            combatSimulator.getGameState().setFlag(UnitFlag.ATTACKERS_ACTIVES_FREEZE, DebugFlags.flagValues.get(DebugFlag.ATTACKERS_FREEZE));
            combatSimulator.getGameState().setFlag(UnitFlag.DEFENDERS_ACTIVES_FREEZE, DebugFlags.flagValues.get(DebugFlag.DEFENDERS_FREEZE));
            appContext.alwaysAuto = DebugFlags.flagValues.get(DebugFlag.ALWAYS_AUTO);
            GameHolder.game.getScreenManager().showScreen(combatSimulator);
        }
    }

    // The environment button's listener calls the picker by this name
    static void updateEnvironment(CombatSimConfigScreen screen, LabeledButton button) {
        screen.showEnvironmentPicker(button);
    }

    // Lets the user pick the battle environment; the choice is shown on the given button
    void showEnvironmentPicker(LabeledButton button) {
        // Names are sorted alphabetically, so the dialog lists them by name rather than
        // declaration order; EnvironmentSelectListener maps the picked name back with valueOf.
        Array<String> environmentNames = new Array<>();
        for (MapBackground background : MapBackground.values()) {
            environmentNames.add(background.name());
        }
        environmentNames.sort();
        new SelectionDialog<>("Select Environment", environmentNames, new EnvironmentSelectListener(this, button), 2).show();
    }

    // Fills the front and back slots of the panel with distinct random units
    static void randomizeTeam(Random rand, TeamEditor panel, ItemRarity rarity, int stars, int level) {
        LineupFormation formation = panel.getFormation();
        // Front slots come first: back slot i is written at index i plus the front capacity, so 2
        // front and 3 back slots fill indexes 2, 3 and 4.
        int frontLineCapacity = Formations.getFrontSlots(formation);
        int backLineCapacity = Formations.getBackSlots(formation);

        // DEFAULT must stay out of the pool because pickRandomUnit returns it to signal that the
        // pool is empty.
        Set<CharacterType> availableUnits = EnumSet.allOf(CharacterType.class);
        for(CharacterType type : CharacterType.values()) {
            if(type == CharacterType.DEFAULT ||
                    type == CharacterType.TEST_DUMMY || !UnitStats.isCombatSim(type) ||
                    UnitStats.getPanelSide(type) != PanelSide.FRONT) {
                availableUnits.remove(type);
            }
        }
        // Each pick is removed from the pool, so no type repeats within this line; once the pool
        // runs dry the remaining slots are cleared, e.g. 4 slots with 3 eligible types leave slot
        // 3 empty.
        for(int i = 0; i < frontLineCapacity; i++) {
            CharacterType picked = pickRandomUnit(rand, availableUnits);
            if(picked == CharacterType.DEFAULT) {
                panel.setSlot(null, i);
            } else {
                availableUnits.remove(picked);
                panel.setSlot(HeroConfig.create(picked, rarity, stars, level), i);
            }
        }

        // A fresh pool for the back line; since each type reports a single panel side, no type can
        // land in both lines.
        availableUnits = EnumSet.allOf(CharacterType.class);
        for(CharacterType type : CharacterType.values()) {
            if(type == CharacterType.DEFAULT ||
                    type == CharacterType.TEST_DUMMY || !UnitStats.isCombatSim(type) ||
                    UnitStats.getPanelSide(type) != PanelSide.BACK) {
                availableUnits.remove(type);
            }
        }
        for(int i = 0; i < backLineCapacity; i++) {
            CharacterType picked = pickRandomUnit(rand, availableUnits);
            if(picked == CharacterType.DEFAULT) {
                panel.setSlot(null, i + frontLineCapacity);
            } else {
                availableUnits.remove(picked);
                panel.setSlot(HeroConfig.create(picked, rarity, stars, level), i + frontLineCapacity);
            }
        }
    }

    /**
     * Builds a new battle screen on each call from the current lineups and a fresh Random seeded
     * with seed, so equal seeds give the same random sequence; the DEBUG_TEXT flag is passed
     * through.
     */
    protected BattleRecordingScreen unregisterListeners() {
        return new BattleRecordingScreen(attackerState, battleStates, new Random(seed), DebugFlags.flagValues.get(DebugFlag.DEBUG_TEXT));
    }

    @Override
    public void buildContent() {
        // Nothing is built when the log level is DEVELOPMENT, which leaves teamPanels and
        // energyButton empty.
        if (GameConfig.logLevel != AppFlavor.DEVELOPMENT) {
            Table container = new Table();
            container.setFillParent(true);
            Image background = new Image(skin.getDrawable("base/panels/panel_bg"), Scaling.fill);
            background.setFillParent(true);
            foregroundStack.add(background);

            Table teamsTable = new Table();
            ScrollPane teamScroll = new ScrollPane(teamsTable);
            teamScroll.setFillParent(true);

            // Panel order is fixed: index 0 is the attackers, 1 to 3 the stages; startBattle, the
            // Random listeners and applyConfigJson all index by it.
            teamPanels.add(new TeamEditor(skin, "Attackers", config.formationConfig));
            teamPanels.add(new TeamEditor(skin, "Stage 1", config.formationHistory.get(0)));
            teamPanels.add(new TeamEditor(skin, "Stage 2", config.formationHistory.get(1)));
            teamPanels.add(new TeamEditor(skin, "Stage 3", config.formationHistory.get(2)));

            for (TeamEditor editorPanel : teamPanels) {
                teamsTable.add(editorPanel).pad(UiHelper.scaleDp(10)).expand().bottom();
            }

            container.add(teamScroll).fill().top();

            LabeledButton startBattle = WidgetFactory.sizedColorButton(skin, "Start Battle", 12, StandardButtonTheme.GREEN);
            startBattle.addListener(new CombatSimStartListener(this));

            LabeledButton randomParty = WidgetFactory.sizedColorButton(skin, "Random", 12, StandardButtonTheme.BLUE);
            randomParty.addListener(new RandomListener(this));

            LabeledButton randomMaxParty = WidgetFactory.sizedColorButton(skin, "Random (Max)", 12, StandardButtonTheme.BLUE);
            randomMaxParty.addListener(new RandomMaxListener(this));

            LabeledButton clearTeams = WidgetFactory.sizedColorButton(skin, "Clear Lineups", 12, StandardButtonTheme.GREEN);
            clearTeams.addListener(new RefreshEntriesListener(this));

            // The label mirrors the FULL_ENERGY flag at build time; applyConfigJson updates it
            // after loading flags.
            energyButton = WidgetFactory.sizedColorButton(skin, DebugFlags.flagValues.get(DebugFlag.FULL_ENERGY) ? "Attacker Energy: Full" : "Attacker Energy: 0", 12, StandardButtonTheme.BLUE);
            energyButton.addListener(new ToggleEnergyListener(this));

            LabeledButton debugOptions = WidgetFactory.sizedColorButton(skin, "Debug Options", 12, StandardButtonTheme.BLUE);
            debugOptions.addListener(new OpenDialogListener(this));

            LabeledButton loadLastBattle = WidgetFactory.sizedColorButton(skin, "Load Last Battle", 12, StandardButtonTheme.BLUE);
            loadLastBattle.addListener(new LoadLastBattleListener(this));

            LabeledButton showFileOps = WidgetFactory.sizedColorButton(skin, "File Ops", 12, StandardButtonTheme.BLUE);
            showFileOps.addListener(new OpenFileOperationsListener(this));

            LabeledButton copyBattle = WidgetFactory.blueButton(skin, "Export Battle");
            copyBattle.addListener(new CopyBattleListener(this));

            LabeledButton importBattle = WidgetFactory.blueButton(skin, "Import Battle");
            importBattle.addListener(new ImportBattleListener(this));

            LabeledButton back = null;
            // The Back button is offered in every flavor except PRODUCTION.
            if (releaseFocus()) {
                back = WidgetFactory.sizedColorButton(this.skin, "Back", 12, StandardButtonTheme.BLUE);
                back.addListener(new BackListener(this));
            }

            LabeledButton specialOptions = WidgetFactory.sizedColorButton(skin, "Special Options", 12, StandardButtonTheme.BLUE);
            specialOptions.addListener(new SpecialOptionsListener(this));

            Table rowTwo = new Table();
            rowTwo.add(copyBattle);
            rowTwo.add(importBattle);

            Table rowThree = new Table();
            rowThree.add(specialOptions);
            rowThree.add(debugOptions);

            Table rowFour = new Table();
            rowFour.add(energyButton);
            rowFour.add(randomParty);
            rowFour.add(randomMaxParty);

            Table rowFive = new Table();
            rowFive.add(startBattle);
            rowFive.add(loadLastBattle);
            rowFive.add(clearTeams);

            // File ops are only offered on desktop
            if (Gdx.app.getType() == ApplicationType.Desktop) {
                rowThree.add(showFileOps);
            }

            // awkward is the single lazily created main table; rows stack top to bottom, with Back
            // last and left-aligned when present.
            Table awkward = acquireFocus();
            awkward.add(rowTwo).row();
            awkward.add(rowThree).row();
            awkward.add(rowFour).row();
            awkward.add(rowFive).row();
            if (back != null) {
                awkward.add(back).left();
                awkward.row();
            }

            ScrollPane ok = new ScrollPane(awkward);
            // Overscroll is turned off so the button list does not bounce, and its height is
            // capped by UiHelper.percentOfHeight(45f) so the team editors keep the upper part.
            ok.setOverscroll(false, false);
            container.row();
            container.add(ok).expand().bottom().maxHeight(UiHelper.percentOfHeight(45f));
            foregroundStack.add(container);
        }
    }

    /**
     * Creates the table on the first call and returns that same instance on every later call.
     */
    protected final Table acquireFocus() {
        if (this.mainTable == null) {
            this.mainTable = new Table();
        }
        return this.mainTable;
    }

    /**
     * True in every flavor except PRODUCTION; buildContent uses it to decide whether to add Back.
     */
    protected boolean releaseFocus() {
        return GameConfig.logLevel != AppFlavor.PRODUCTION;
    }

    @Override
    public final void onShowContent() {
    }

    protected final void loadBattle(String key) {
        loadBattleFrom(key, "COMBAT_SIM");
    }

    protected final void loadBattleFrom(String key, String file) {
        try {
            // The name COMBAT_SIM opens preferences of that name; any other name gets the
            // /combatsim/ prefix, so file "arena" reads preferences "/combatsim/arena".
            Preferences prefs = file.equals("COMBAT_SIM") ? Gdx.app.getPreferences(file) : Gdx.app.getPreferences("/combatsim/" + file);
            // A missing key yields an empty string, which is passed on as is.
            String jsonConfig = prefs.getString(key, "");

            applyConfigJson(jsonConfig);
        } catch (Exception e) {
            System.out.println("Failed to parse the saved data");
            e.printStackTrace();
        }
    }

    protected final void applyConfigJson(String jsonConfig) {
        Json json = new Json();
        DebugProfile debugProfile = json.fromJson(DebugProfile.class, jsonConfig);

        // A null profile leaves the panels, seed and flags untouched.
        if (debugProfile != null) {
            // Load attacking squad
            this.teamPanels.get(0).setTeam(debugProfile.formationConfig.teams, debugProfile.formationConfig.formation);

            // Load defenders
            for (int k = 0; k < debugProfile.formationHistory.size(); k++) {
                FormationConfig formationConfig = debugProfile.formationHistory.get(k);
                // Stage k goes to panel k + 1, so the history may hold no more entries than there
                // are stage panels.
                this.teamPanels.get(k + 1).setTeam(formationConfig.teams, formationConfig.formation);
            }

            // Restoring the seed makes the next startBattle run with the saved random sequence.
            this.seed = debugProfile.timestamp;

            // Load flag overrides
            for (DebugFlag flag : DebugFlags.flagValues.keySet()) {
                if (debugProfile.flagOverrides != null && debugProfile.flagOverrides.containsKey(flag)) {
                    DebugFlags.flagValues.put(flag, debugProfile.flagOverrides.get(flag));
                }
            }

            // Set debug enabled flag
            for (Boolean isEnabled : DebugFlags.flagValues.values()) {
                if (isEnabled) {
                    if (!DebugFlags.flagValues.get(DebugFlag.HIDE_DEBUG)) {
                        DebugFlags.enabled = true;
                    }
                }
            }

            // Refresh the energy button label
            this.energyButton.setText(DebugFlags.flagValues.get(DebugFlag.FULL_ENERGY) ? "Attacker Energy: Full" : "Attacker Energy: 0");
        }
    }

    /**
     * Returns false when the platform offers no clipboard, and true once the JSON has been placed
     * on it.
     */
    protected final boolean copyBattleToClipboard() {
        boolean success = false;
        Clipboard systemClipboard = Gdx.app.getClipboard();
        if (systemClipboard != null) {
            systemClipboard.setContents(this.serializeBattle());
            success = true;
        }
        return success;
    }

    protected final void saveBattleTo(String key, String file) {
        // Uses the same name mapping as loadBattleFrom, so saves and loads under a given file name
        // meet in one preferences store; flush writes the change out at once.
        Preferences prefs = file.equals("COMBAT_SIM") ? Gdx.app.getPreferences(file) : Gdx.app.getPreferences("/combatsim/" + file);
        prefs.putString(key, this.serializeBattle());
        prefs.flush();
    }

    protected final String serializeBattle() {
        // Save the random seed
        this.config.timestamp = this.seed;

        // Stores the global flag map itself rather than a copy, so the saved overrides are the
        // flags as they stand at save time.
        this.config.flagOverrides = DebugFlags.flagValues;

        // Serialize the profile as pretty-printed JSON
        Json json = new Json();
        // OutputType.json writes standard quoted JSON, which applyConfigJson parses back with
        // Json.fromJson.
        json.setOutputType(OutputType.json);
        return json.prettyPrint(this.config);
    }

    /**
     * DEFAULT marks an empty pool; it cannot be confused with a real pick because randomizeTeam
     * removes DEFAULT from every pool.
     */
    private static CharacterType pickRandomUnit(Random random, Set<CharacterType> pool) {
        return pool.isEmpty() ? CharacterType.DEFAULT : RandomPicker.pickRandom(random, pool);
    }

    /**
     * Never returns null: a missing clipboard and null contents both give an empty string.
     */
    public static String getClipboardText() {
        String clipboardText = "";
        Clipboard systemClipboard = Gdx.app.getClipboard();
        if (systemClipboard != null) {
            String contents = systemClipboard.getContents();
            if (contents != null) {
                clipboardText = contents;
            }
        }
        return clipboardText;
    }

    @Override
    public final InputProcessor[] getInputProcessors() {
        // A new shortcut processor bound to this screen is created on each call.
        return new InputProcessor[]{new KeyboardShortcutInput(this)};
    }
}
