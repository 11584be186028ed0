/*
 * Debug screen that sets up randomized battles between two lineups and launches them. The static
 * block and constructor build the shared state: a sorted list of selectable unit types, one
 * prepared UnitData per type, and every lineup slot reset to empty. buildContent wires buttons to
 * listeners that change fields on this screen or the static seed and slot maps.
 * unregisterListeners then derives the run's Random objects from the seed, fills both lineups
 * through buildTeam, logs them and shows a BattleRecordingScreen with a DisposeAndAdvanceTask as
 * its pending action. The static fields outlive the instance, so the seed, the excluded types and
 * the cache carry over to the next screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.AppFlavor;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.team.DebugFlag;
import com.prirevik.voxelgo.team.DebugFlags;
import com.prirevik.voxelgo.team.DebugLog;
import com.prirevik.voxelgo.team.editor.SelectionDialog;
import com.prirevik.voxelgo.team.editor.TeamEditor;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.combat.HeroActions;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitFlag;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.HeaderBar;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.MapBackground;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public class RandomCombatSimulatorScreen extends BaseScreen {
	private LabeledButton attackersButton;
	private LabeledButton defendersButton;
	protected FreezeType freezeMode;
	/**
	 * When true, that side's random picks may include non-hero types; when false, only heroes are
	 * picked.
	 */
	boolean npcAttackers;
	boolean npcDefenders;
	/**
	 * Target lineup size for the random fill; slots at or beyond this index are never filled
	 * randomly.
	 */
	int unitCount;
	int stageCount;
	/**
	 * When false, the random fill picks a type at most once per lineup; manually chosen types are
	 * not counted.
	 */
	boolean allowDuplicates;
	/**
	 * -1 means no fixed seed, so each run takes the next value from seedRandom instead.
	 */
	static long seed = -1;
	/**
	 * Seeded with 12345, so the sequence of default seeds repeats each time the class is loaded.
	 */
	private static final Random seedRandom;
	/**
	 * Rebuilt for every run; it drives buildTeam's random unit choices.
	 */
	private static Random runRandom;
	static Array<CharacterType> availableUnits;
	/**
	 * One prepared UnitData per type. The same instance is shared by every lineup slot that uses
	 * that type, including duplicates and both sides.
	 */
	private static HashMap<CharacterType, UnitData> unitCache;
	static Map<UnitSlot, CharacterType> lineupSelections;
	static Array<CharacterType> excludedUnits;
	static Map<UnitSlot, LabeledButton> slotButtons;
	/**
	 * Run counter; it also bounds the stage background choice in unregisterListeners.
	 */
	int numRuns;
	/**
	 * Base time in milliseconds for the elapsed-minutes figure in the progress line.
	 */
	long startTime;

	static {
		seedRandom = new Random(12345);
		runRandom = new Random();
		availableUnits = new Array<CharacterType>();
		unitCache = new HashMap<CharacterType, UnitData>();
		lineupSelections = new HashMap<UnitSlot, CharacterType>();
		excludedUnits = new Array<CharacterType>();
		CharacterType[] types;
		int count;
		int index;
		CharacterType type;
		// Every CharacterType, DEFAULT included, gets an entry, so getUnitStats finds every type.
		// Each entry gets the level count from TeamLevelStats, 5 stars and the default rarity
		// before its gear and skills are restored and synced.
		for(types = CharacterType.values(), count = types.length, index = 0; index < count; ++index) {
			type = types[index];
			UnitData stats = new UnitData();
			stats.setUnitType(type);
			stats.setLevel(TeamLevelStats.getLevelCount());
			stats.setStars(5);
			stats.setRarity(CombatHelper.DEFAULT_COLOR);
			HeroActions.restoreGear(stats);
			HeroActions.syncHeroSkills(stats);
			unitCache.put(type, stats);
		}
		
		slotButtons = new HashMap<UnitSlot, LabeledButton>();
	}

	// empties a lineup slot again (DEFAULT is an empty slot to buildTeam)
	static void clearSlot(UnitSlot slot) {
		lineupSelections.put(slot, CharacterType.DEFAULT);
		// The label is only updated if a button has been registered for this slot.
		LabeledButton button = slotButtons.get(slot);
		if (button != null) {
			button.setText(CharacterType.DEFAULT.name());
		}
	}

	// starts the run counter; each finished run adds one and starts the next
	final void runBattles(int firstRun) {
		this.numRuns = firstRun;
	}

	// opens a unit picker for the given lineup slot
	static void showUnitSelector(UnitSlot slot) {
		new SelectionDialog<>("Select Unit", availableUnits, new UnitSelectedCallback(slot), 1).show();
	}

	public RandomCombatSimulatorScreen() {
		super("RandomCombatSimulatorScreen");
		this.freezeMode = FreezeType.ATTACKERS;
		this.npcAttackers = false;
		this.npcDefenders = true;
		this.unitCount = 5;
		this.stageCount = 1;
		this.allowDuplicates = false;
		this.numRuns = 0;
		// Only the first instance fills the static list, and later screens reuse it. DEFAULT and
		// types not flagged for the combat sim are left out, and the list is then sorted by name.
		if(availableUnits.size == 0) {
			for(CharacterType type : CharacterType.values()) {
				if(type != CharacterType.DEFAULT && UnitStats.isCombatSim(type)) {
					availableUnits.add(type);
				}
			}

			availableUnits.sort(TeamEditor.nameComparator);
		}
		
		// Each new screen empties all lineup slots, while the seed and the excluded types stay as
		// they were.
		for(UnitSlot slot : UnitSlot.values()) {
			lineupSelections.put(slot, CharacterType.DEFAULT);
		}
	}
	
	@Override
	public final void buildContent() {
		Table table = new Table();
		table.setFillParent(true);

		LabeledButton backButton = WidgetFactory.sizedColorButton(skin, "Back", 12, StandardButtonTheme.ORANGE);
		backButton.addListener(new BackButtonListener(this));
		
		final LabeledButton unitCountButton = WidgetFactory.sizedColorButton(skin, "Number of Units: " + this.unitCount, 12, StandardButtonTheme.BLUE);
		unitCountButton.addListener(new UnitCountListener(this, unitCountButton));

		final LabeledButton stageCountButton = WidgetFactory.sizedColorButton(skin, "Number of Stages: " + this.stageCount, 12, StandardButtonTheme.BLUE);
		stageCountButton.addListener(new StageCountListener(this, stageCountButton));

		this.attackersButton = WidgetFactory.sizedColorButton(skin, "Attackers", 12, StandardButtonTheme.BLUE);
		this.attackersButton.addListener(new AttackersStartListener(this));

		this.defendersButton = WidgetFactory.sizedColorButton(skin, "Defenders", 12, StandardButtonTheme.BLUE);
		this.defendersButton.addListener(new DefendersStartListener(this));

		final LabeledButton npcAttackersButton = WidgetFactory.sizedColorButton(skin, "NPC Attackers: " + this.npcAttackers, 12, StandardButtonTheme.BLUE);
		npcAttackersButton.addListener(new NpcAttackersListener(this, npcAttackersButton));

		final LabeledButton npcDefendersButton = WidgetFactory.sizedColorButton(skin, "NPC Defenders: " + this.npcDefenders, 12, StandardButtonTheme.BLUE);
		npcDefendersButton.addListener(new NpcDefendersListener(this, npcDefendersButton));

		final LabeledButton freezeActivesButton = WidgetFactory.sizedColorButton(skin, "Freeze Type: " + this.freezeMode.toString(), 12, StandardButtonTheme.BLUE);
		freezeActivesButton.addListener(new FreezeTypeListener(this, freezeActivesButton));

		final LabeledButton speedButton = WidgetFactory.sizedColorButton(skin, "Speed: " + CombatScreen.getSpeedMultiplier() + "x", 12, StandardButtonTheme.BLUE);
		speedButton.addListener(new SpeedListener(this, speedButton));

		final LabeledButton seedButton = WidgetFactory.sizedColorButton(skin, "Seed: " + ((seed == -1) ? "Default" : seed), 12, StandardButtonTheme.BLUE);
		seedButton.addListener(new SeedButtonListener(this, seedButton));

		final LabeledButton duplicatesButton = WidgetFactory.sizedColorButton(skin, "Allow Duplicates: " + this.allowDuplicates, 12, StandardButtonTheme.BLUE);
		duplicatesButton.addListener(new AllowDuplicatesListener(this, duplicatesButton));
		

		final LabeledButton excludedUnitsButton = WidgetFactory.sizedColorButton(skin, "Excluded Types", 12, StandardButtonTheme.BLUE);
		excludedUnitsButton.addListener(new OpenExcludedUnitsListener(this));

		final LabeledButton debugOptionsButton = WidgetFactory.sizedColorButton(skin, "Debug Options", 12, StandardButtonTheme.BLUE);
		debugOptionsButton.addListener(new OpenHelpDialogListener(this));

		final LabeledButton resetTeamsButton = WidgetFactory.sizedColorButton(skin, "Clear Lineups", 12, StandardButtonTheme.ORANGE);
		resetTeamsButton.addListener(new ResetExcludedUnitsListener(this));

		final LabeledButton startButton = WidgetFactory.sizedColorButton(skin, "Start", 12, StandardButtonTheme.GREEN);
		startButton.addListener(new StartRunListener(this));

		HeaderBar combatSection = new HeaderBar(this.skin, "Combat");
		combatSection.add(unitCountButton).pad(UiHelper.scaleDp(5.0F));
		combatSection.add(stageCountButton).pad(UiHelper.scaleDp(5.0F));
		combatSection.row();
		combatSection.add(speedButton).pad(UiHelper.scaleDp(5.0F));
		combatSection.add(seedButton).pad(UiHelper.scaleDp(5.0F));
		combatSection.row();
		combatSection.add(freezeActivesButton).pad(UiHelper.scaleDp(5.0F));
		combatSection.add(duplicatesButton).pad(UiHelper.scaleDp(5.0F));
		combatSection.row();
		combatSection.add(debugOptionsButton).colspan(2);

		HeaderBar lineupSection = new HeaderBar(this.skin, "Lineups");
		lineupSection.add(this.attackersButton).pad(UiHelper.scaleDp(5.0F));
		lineupSection.add(this.defendersButton).pad(UiHelper.scaleDp(5.0F));
		lineupSection.row();
		lineupSection.add(npcAttackersButton).pad(UiHelper.scaleDp(5.0F));
		lineupSection.add(npcDefendersButton).pad(UiHelper.scaleDp(5.0F));
		lineupSection.row();
		lineupSection.add(excludedUnitsButton);
		lineupSection.add(resetTeamsButton);

		HeaderBar otherSection = new HeaderBar(this.skin, "Other Settings");
		// The back button is only placed when the app is not the simulator flavor; the row after
		// it is started either way.
		if(GameConfig.logLevel != AppFlavor.SIMULATOR) {
			table.add(backButton).left().top().expand();
		}
		table.row();
		table.add(combatSection).padBottom(UiHelper.scaleDp(20.0F));
		table.row();
		table.add(lineupSection).padBottom(UiHelper.scaleDp(20.0F));
		table.row();
		table.add(startButton).padTop(UiHelper.scaleDp(30.0F));
		this.foregroundStack.add(table);
	}

	public final void unregisterListeners() {
		// numBattles holds the run's seed: the fixed seed, or the next value of seedRandom when
		// seed is -1. runRandom is rebuilt from it, and its first draw seeds the battle's Random.
		// The same seed therefore repeats the same lineup picks and the same battle Random.
		long numBattles = seed;
		if(numBattles == -1L) {
			numBattles = seedRandom.nextLong();
		}

		runRandom = new Random(numBattles);
		Random random = new Random(runRandom.nextLong());
		Lineup attackerLineup = this.buildTeam(true, this.npcAttackers);
		Lineup defenderLineup = this.buildTeam(false, this.npcDefenders);
		Array<Lineup> lineups = new Array<Lineup>();

		// The same defender Lineup object is added once per stage, so every stage uses those same
		// units.
		for(int lineupsAttackers = 0; lineupsAttackers < this.stageCount; ++lineupsAttackers) {
			lineups.add(defenderLineup);
		}

		String attackersStr = "Attackers: ";
		String defendersStr = "Defenders: ";

		Iterator iter = attackerLineup.units.values().iterator();
		while(iter.hasNext()) {
			Object defenders = iter.next();
			attackersStr = attackersStr + "[" + defenders + "], ";
		}

		iter = defenderLineup.units.values().iterator();
		while(iter.hasNext()) {
			Object defenders = iter.next();
			defendersStr = defendersStr + "[" + defenders + "], ";
		}

		// Cuts the trailing ", " after the last entry. With an empty lineup it cuts ": " instead,
		// leaving just "Attackers" or "Defenders".
		attackersStr = attackersStr.substring(0, attackersStr.length() - 2);
		defendersStr = defendersStr.substring(0, defendersStr.length() - 2);
		System.out.println(attackersStr);
		System.out.println(defendersStr);
		long now = System.currentTimeMillis();
		// Whole minutes since startTime, using integer division: 150000 ms gives 2.
		long minutes = (now - this.startTime) / 1000L / 60L;
		String progress = "numRuns: " + this.numRuns + ", " + minutes + " minutes, seed: " + numBattles;
		// Printed without a newline, so the next console output continues on this line.
		System.out.print(progress);
		if(DebugFlags.flagValues.get(DebugFlag.DEBUG_LOGGING).booleanValue()) {
			DebugLog.write(attackersStr, 0L);
			DebugLog.write(defendersStr, 0L);
			DebugLog.write(progress, 0L);
		}

		BattleRecordingScreen battle = new BattleRecordingScreen(attackerLineup, lineups, random, false);
		battle.setAutoSkills(true);
		battle.getFlags().setFlag(UnitFlag.DEFENDERS_GREEN_EYES, true);
		// ATTACKERS or BOTH freezes attacker actives, and DEFENDERS or BOTH freezes defender
		// actives.
		battle.getFlags().setFlag(UnitFlag.ATTACKERS_ACTIVES_FREEZE, this.freezeMode == FreezeType.ATTACKERS || this.freezeMode == FreezeType.BOTH);
		battle.getFlags().setFlag(UnitFlag.DEFENDERS_ACTIVES_FREEZE, this.freezeMode == FreezeType.DEFENDERS || this.freezeMode == FreezeType.BOTH);
		// The run count modulo the number of backgrounds bounds the pick. With 8 backgrounds and
		// numRuns 11 the index is 3, and nextInt(3) yields 0 to 2. When the remainder is 0,
		// background 0 is used.
		int backgroundIndex = this.numRuns % MapBackground.getCachedValues().length;
		backgroundIndex = backgroundIndex > 0 ? random.nextInt(backgroundIndex) : backgroundIndex;
		battle.getFlags().setStage(MapBackground.getCachedValues()[backgroundIndex]);
		battle.setPendingAction(new DisposeAndAdvanceTask(this, battle));
		GameHolder.game.getScreenManager().showScreen(battle);
	}

	/**
	 * Builds one side's lineup. Manually chosen slots go in first. Random eligible types follow
	 * until unitCount units are placed or, without duplicates, until every eligible type has been
	 * used once.
	 */
	private Lineup buildTeam(boolean isAttacker, boolean npc) {
		Lineup lineup = new Lineup();

		for(int slotIndex = 0; slotIndex < 5; ++slotIndex) {
			// Slot index 0 to 4 maps to that side's slot 1 to 5, and a DEFAULT selection leaves
			// the index empty.
			CharacterType unitType = CharacterType.DEFAULT;
			
			switch (slotIndex) {
			case 0:
				if (isAttacker) {
					unitType = lineupSelections.get(UnitSlot.ATTACKER_1);
				} else {
					unitType = lineupSelections.get(UnitSlot.DEFENDER_1);
				}
				break;
			case 1:
				if (isAttacker) {
					unitType = lineupSelections.get(UnitSlot.ATTACKER_2);
				} else {
					unitType = lineupSelections.get(UnitSlot.DEFENDER_2);
				}
				break;
			case 2:
				if (isAttacker) {
					unitType = lineupSelections.get(UnitSlot.ATTACKER_3);
				} else {
					unitType = lineupSelections.get(UnitSlot.DEFENDER_3);
				}
				break;
			case 3:
				if (isAttacker) {
					unitType = lineupSelections.get(UnitSlot.ATTACKER_4);
				} else {
					unitType = lineupSelections.get(UnitSlot.DEFENDER_4);
				}
				break;
			case 4:
				if (isAttacker) {
					unitType = lineupSelections.get(UnitSlot.ATTACKER_5);
				} else {
					unitType = lineupSelections.get(UnitSlot.DEFENDER_5);
				}
				break;
			}
			
			if (unitType != CharacterType.DEFAULT) {
				UnitData stats = getUnitStats(unitType);
				lineup.units.put(slotIndex, stats);
			}
		}

		Array usedTypes = new Array();
		// Counts the types the random fill may pick, using the same tests as the loop below, so
		// that the loop's stop condition can be reached.
		int eligibleCount = 0;
		for(int typeIndex = 0; typeIndex < availableUnits.size; ++typeIndex) {
			CharacterType type = availableUnits.get(typeIndex);
			if(type != CharacterType.DEFAULT && !excludedUnits.contains(type, false) && (npc || UnitStats.isHero(type)) && unitCache.containsKey(type)) {
				++eligibleCount;
			}
		}

		// Manual picks count toward the size, so with unitCount 5 and two manual units at most
		// three are added, and rejected draws simply retry. Without duplicates the loop stops once
		// usedTypes holds every eligible type, even if slots remain empty. With duplicates it only
		// needs at least one eligible type.
		while(lineup.units.size < this.unitCount && (this.allowDuplicates ? eligibleCount > 0 : usedTypes.size < eligibleCount)) {
			CharacterType randomType = availableUnits.get(runRandom.nextInt(availableUnits.size));
			if(randomType != CharacterType.DEFAULT && !excludedUnits.contains(randomType, false) && (npc || !npc && UnitStats.isHero(randomType)) && unitCache.containsKey(randomType) && (this.allowDuplicates || !this.allowDuplicates && !usedTypes.contains(randomType, false))) {
				UnitData stats = getUnitStats(randomType);

				// The pick goes into the lowest empty index below unitCount. For example, with
				// slot 2 chosen manually, random units fill 0, 1, 3 and 4.
				for(int slotIndex = 0; slotIndex < this.unitCount; ++slotIndex) {
					if(!lineup.units.containsKey(slotIndex)) {
						lineup.units.put(slotIndex, stats);
						usedTypes.add(randomType);
						break;
					}
				}
			}
		}

		usedTypes.clear();
		return lineup;
	}

	/**
	 * Returns the cached instance itself, so any change to it shows in every lineup slot that uses
	 * that type.
	 */
	private static UnitData getUnitStats(CharacterType type) {
		return unitCache.get(type);
	}

	@Override
	public final void onShowContent() {
	}
}
