/*
 * Holds the tutorial data tables: a constants table loaded through TutorialConstantStats and a
 * unit table whose rows become TutorialUnitEntry objects keyed by TutorialSlotKey. Both loaders
 * are created in static initializers, and the unit loader reads its file from its constructor, so
 * that table is read when this class is first initialized. getAllStats exposes both loaders as a
 * read-only list, and getUnitEntry and getConstants are the lookups.
 */
package com.prirevik.voxelgo.game.data.tutorial;

import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.RowGeneralStats;
import com.prirevik.common.stats.VGOConstantStats;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TutorialStats {
	
	private static VGOConstantStats<TutorialConstants> constantStats = new TutorialConstantStats("tutorial_constants.tab", TutorialConstants.class);
	private static final TutorialUnitStats unitStats = new TutorialUnitStats();
	/**
	 * Read-only list with the constants loader first and the unit loader second.
	 */
	private static final List<? extends GeneralStats<?, ?>> allStats = Collections
		.unmodifiableList(Arrays.<GeneralStats<?, ?>>asList(constantStats, unitStats));
	
	public static class TutorialConstants {
		public int ACHIEVEMENTS_CHAPTER = 0;
		public int ACHIEVEMENTS_LEVEL = 6;
		public int ACHIEVEMENTS_FORCE_CHAPTER = 0;
		public int ACHIEVEMENTS_FORCE_LEVEL = 18;
		
		public CharacterType LEVEL_UP_SKILL_HERO = CharacterType.MOTHER_NATURE;

		public int WELCOME_WEEK_DAYS = 7;
	}
	
	static TutorialConstants constants;

	public static Collection<? extends GeneralStats<?, ?>> getAllStats() {
		return allStats;
	}

	/**
	 * Builds a temporary key from the three values and returns the matching entry, or null when no
	 * row had that phase, side and slot.
	 */
	public static TutorialUnitEntry getUnitEntry(int phase, TutorialSide side, int slot) {
		return unitStats.entries.get(new TutorialSlotKey(phase, side, slot));
	}

	/**
	 * Returns whatever TutorialConstantStats last published; the static field stays null until
	 * that loader calls onStatsLoaded.
	 */
	public static TutorialConstants getConstants() {
		return constants;
	}

	static class TutorialUnitStats extends RowGeneralStats {

		ObjectMap<TutorialSlotKey, TutorialUnitEntry> entries = new ObjectMap<>();

		/**
		 * Turns one table row into an entry: PHASE, POSITION, STARS and LEVEL must parse as
		 * integers and SIDE must exactly name a TutorialSide, or parsing throws, while the UNIT
		 * and RARITY lookups pass NPC_SLAPPY_MINION and WHITE as defaults.
		 */
		@SuppressWarnings("unchecked")
		@Override
		protected final void flushRow(Object rowKey, Map columns) {
			Map<TutorialColumn, String> castColumns = columns;
			int phase = Integer.parseInt(castColumns.get(TutorialColumn.PHASE));
			TutorialSide side = TutorialSide.valueOf(castColumns.get(TutorialColumn.SIDE));
			int position = Integer.parseInt(castColumns.get(TutorialColumn.POSITION));
			TutorialSlotKey key = new TutorialSlotKey(phase, side, position);
			TutorialUnitEntry entry = new TutorialUnitEntry();
			entry.unit = GameHelper.enumByName(CharacterType.class, castColumns.get(TutorialColumn.UNIT), CharacterType.NPC_SLAPPY_MINION);
			entry.stars = Integer.parseInt(castColumns.get(TutorialColumn.STARS));
			entry.rarity = GameHelper.enumByName(ItemRarity.class, castColumns.get(TutorialColumn.RARITY), ItemRarity.WHITE);
			entry.level = Integer.parseInt(castColumns.get(TutorialColumn.LEVEL));
			entry.maxHp = Float.parseFloat(castColumns.get(TutorialColumn.MAX_HP));
			entry.attackPower = Float.parseFloat(castColumns.get(TutorialColumn.ATTACK_POWER));
			// Boolean.parseBoolean gives true only for "true" in any letter case, so a blank or
			// missing cell gives false.
			entry.boss = Boolean.parseBoolean(castColumns.get(TutorialColumn.BOSS));

			// A later row with the same phase, side and position replaces the earlier entry.
			entries.put(key, entry);
		}

		/**
		 * Reads the unit table as soon as the single instance is built by TutorialStats' static
		 * initializer.
		 */
		private TutorialUnitStats() {
			super(Parser.DEFAULT, new ClassRef<TutorialColumn>(TutorialColumn.class));
			loadFile("tutorial_units.tab");
		}

	}

}
