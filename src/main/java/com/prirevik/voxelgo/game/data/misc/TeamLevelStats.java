/*
 * A singleton that loads teamlevelstats.tab, with one row per team level, into parallel arrays for
 * experience, hero level cap, stamina cap, stamina gain and pool experience per stamina. The
 * static getters index those arrays directly by team level. getMaxLevel also caps the row count by
 * the content stats' maximum team level.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.data.content.ContentHelper;

public class TeamLevelStats extends VGOGeneralStats {
	private static final TeamLevelStats instance = new TeamLevelStats();
	
	private int levelCount;
	private int[] expToNextLevel, maxHeroLevel, maxStamina, staminaGainOnLevel, poolExpPerStamina;
	
	private TeamLevelStats() {
		super(Parser.DEFAULT, new ClassRef<>(StaminaStat.class));
		loadFile("teamlevelstats.tab");
	}
	
	@Override
	protected final void onParsed(int rowCount, int colCount) {
		this.levelCount = rowCount;
		// Each array has rowCount + 1 slots, so row keys 0 through rowCount index directly.
		this.expToNextLevel = new int[rowCount + 1];
		this.maxHeroLevel = new int[rowCount + 1];
		this.maxStamina = new int[rowCount + 1];
		this.staminaGainOnLevel = new int[rowCount + 1];
		this.poolExpPerStamina = new int[rowCount + 1];
	}
	
	@Override
	protected final void storeCell(Object o, Object colType, String value) {
		Integer level = (Integer) o;
		StaminaStat stat = (StaminaStat) colType;
		
		switch (stat) {
		case EXP_TO_NEXT_LEVEL:
			// Every column falls back to a formula of the level when its cell does not parse: here
			// 100 per level, so level 7 becomes 700.
			expToNextLevel[level] = ValueParser.parseIntOrDefault(value, level * 100);
			break;
		case MAX_HERO_LEVEL:
			maxHeroLevel[level] = ValueParser.parseIntOrDefault(value, level);
			break;
		case MAX_STAMINA:
			// The fallback is the level plus 59, so level 1 gives 60.
			maxStamina[level] = ValueParser.parseIntOrDefault(value, level + 59);
			break;
		case STAMINA_GAIN_ON_LEVEL:
			staminaGainOnLevel[level] = ValueParser.parseIntOrDefault(value, level * 2);
			break;
		case POOL_EXP_PER_STAMINA:
			// Integer division, so levels 0 to 4 fall back to 0 and level 12 falls back to 2.
			poolExpPerStamina[level] = ValueParser.parseIntOrDefault(value, level / 5);
			break;
		}
	}

	public static TeamLevelStats getInstance() {
		return instance;
	}
	
	/**
	 * There is no bounds check; a team level outside 0 to getLevelCount() throws
	 * ArrayIndexOutOfBoundsException, and the same holds for the other per-level getters.
	 */
	public static int getExpToNextLevel(int teamLevel) {
		return instance.expToNextLevel[teamLevel];
	}
	
	public static int getMaxHeroLevel(int teamLevel) {
		return instance.maxHeroLevel[teamLevel];
	}
	
	public static int getMaxStamina(int teamLevel) {
		return instance.maxStamina[teamLevel];
	}
	
	public static int getStaminaGainOnLevel(int teamLevel) {
		return instance.staminaGainOnLevel[teamLevel];
	}
	
	/**
	 * Returns the smaller of the row count and the content stats' maximum team level; the assert,
	 * active only with assertions on, requires that rows were loaded.
	 */
	public static int getMaxLevel() {
		assert instance.levelCount > 0;
		return Math.min(instance.levelCount, ContentHelper.getContentStats().getMaxTl());
	}
	
	public static int getLevelCount() {
		return instance.levelCount;
	}
	
	public static int getPoolExpPerStamina(int teamLevel) {
		return instance.poolExpPerStamina[teamLevel];
	}
}
