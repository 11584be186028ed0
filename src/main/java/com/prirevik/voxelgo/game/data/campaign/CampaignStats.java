package com.prirevik.voxelgo.game.data.campaign;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.prirevik.common.behavior.Action2;
import com.prirevik.common.behavior.Stat;
import com.prirevik.common.logging.LogFactory2;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.VGOConstantStats;
import com.prirevik.common.random.RandomUtils2;
import com.prirevik.voxelgo.game.combat.DungeonStep;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.UnitState;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.MapBackground;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.logging.Log;

/**
 * Class that manages broad campaign stats
 */
public class CampaignStats {
	
	static final Log LOG = LogFactory2.getLog();

	static CampaignStats$Constants constants = new CampaignStats$Constants();

	private static final VGOConstantStats<CampaignStats$Constants> campaignConstants = new CampaignConstantsLoader("campaign_constants.tab", CampaignStats$Constants.class);

	/**
	 * Campaign level data
	 */
	private static final CampaignStats$CampaignLevelStats eliteLevels = new CampaignStats$CampaignLevelStats("elite_levels.tab", BattleMode.CAMPAIGN_ELITE);
	private static final CampaignStats$CampaignLevelStats basicLevels = new CampaignStats$CampaignLevelStats("basic_levels.tab", BattleMode.CAMPAIGN_BASIC);

	private static final CampaignStats$EliteResetStats eliteResetStats = new CampaignStats$EliteResetStats((byte) 0);

	private static final CampaignExtraStats dropTables = new CampaignExtraStats();
	
	/**
	 * Cache of level names per battle mode, keyed by (chapter << 16 | node).
	 */
	private static Map<BattleMode, IntMap<String>> levelNames = new EnumMap<>(BattleMode.class);
	static {
		levelNames.put(BattleMode.CAMPAIGN_BASIC, new IntMap<String>());
		levelNames.put(BattleMode.CAMPAIGN_ELITE, new IntMap<String>());
		
	}
	
	private static final List<? extends GeneralStats<?, ?>> allStats = Arrays.<GeneralStats<?, ?>>asList(
			campaignConstants,
			eliteLevels,
			basicLevels,
			eliteResetStats,
			dropTables
	);

	public static Collection<? extends GeneralStats<?, ?>> getAllStats() {
		return CampaignStats.allStats;
	}

	/**
	 * Both 5 and 7 map to CAMPAIGN_BEAST, and any index outside 0 to 9, including negatives, falls
	 * back to CAMPAIGN_DWARF.
	 */
	public static MapBackground toRegion(int region) {
		switch(region) {
			case 0: return MapBackground.CAMPAIGN_DWARF;
			case 1: return MapBackground.CAMPAIGN_GIANT;
			case 2: return MapBackground.CAMPAIGN_ELEMENTAL;
			case 3: return MapBackground.CAMPAIGN_HUMAN;
			case 4: return MapBackground.CAMPAIGN_ELF;
			case 5: return MapBackground.CAMPAIGN_BEAST;
			case 6: return MapBackground.CAMPAIGN_ISLAND;
			case 7: return MapBackground.CAMPAIGN_BEAST;
			case 8: return MapBackground.CAMPAIGN_GHOST_LANDS;
			case 9: return MapBackground.CAMPAIGN_DESERT_OASIS;
			default: return MapBackground.CAMPAIGN_DWARF;
		}
	}

	/**
	 * Every mode other than CAMPAIGN_ELITE gets the basic table; the assert only checks this when
	 * assertions are enabled.
	 */
	public static CampaignStats$CampaignLevelStats getLevelStats(BattleMode mode) {
		if (mode == BattleMode.CAMPAIGN_ELITE) {
			return eliteLevels;
		} else {
			assert mode == BattleMode.CAMPAIGN_BASIC;
			return basicLevels;
		}
	}


	/**
	 * @return The highest level index found in either the basic or the elite campaign
	 */
	public static int getMaxLevelNumber() {
		// maxLevel holds the highest node index seen in any chapter, not a chapter count.
		return Math.max(eliteLevels.maxLevel, basicLevels.maxLevel);
	}

	/**
	 * @return The smaller stage count of the basic and the elite campaign
	 */
	public static int getMinLevelCount() {
		// Each table's stage count is already capped by the content level count.
		return Math.min(basicLevels.getStageCount(), eliteLevels.getStageCount());
	}
	
	/**
	 * Return the name of the specified level in the given battle mode. Names are cached per mode, chapter and node.
	 */
	public static String getLevelName(BattleMode mode, int chapter, int node) {
		// Only CAMPAIGN_BASIC and CAMPAIGN_ELITE have a cache, so any other mode makes levelsMap
		// null and the lookup throws.
		IntMap<String> levelsMap = levelNames.get(mode);
		// The node takes the low 16 bits, so it must be between 0 and 65535 or ids collide; for
		// example, chapter 3 and node 5 give 0x30005.
		int id = chapter << 16 | node;
		String name = levelsMap.get(id, null);

		// If there's no key, this is a bit slower since it means we need to create and hash a string. Every subsequent lookup will be
		// the faster one because the string will now be stored and used as the lookup
		if (name == null) {
			// For example, this gives "CAMPAIGN_BASIC_ch3_lvl5".
			name = mode.name() + "_ch" + chapter + "_lvl" + node;
			levelsMap.put(id, name);
		}

		return name;
	}

	public static String getResetLevelName(int chapter, int node) {
		return "RESET_ELITE_ch" + chapter + "_lvl" + node;
	}

	public static int getEliteResetCost(int timesPurchased) {
		// The index is timesPurchased + 1, clamped to the last entry, so the first purchase
		// already reads costs[1]. With 5 costs, 0 purchases read costs[1] and 10 purchases read
		// costs[4].
		return eliteResetStats.costs[Math.min(timesPurchased + 1, eliteResetStats.costs.length - 1)];
	}
	
	/**
	 * This is built lazily on first use and never rebuilt afterwards.
	 */
	private static Map<ItemType, Array<DungeonStep>> lootSources = null;

	public static List<UnitState> rollExpRewards(PlayerContext ctx, BattleMode campaignType, int chapterIndex, int gameLevel, EventView eventView) {
		CampaignNodeKey dropKey = new CampaignNodeKey(ctx, campaignType, chapterIndex, gameLevel);

		Map<String, Stat> stats;
		// The shared drop table is only rolled while holding its own lock.
		synchronized (dropTables) {
			stats = dropTables.getResult().collectStats(dropKey, RandomUtils2.getRandom());
		}

		float statMult = 1;
		// Elite exp rolls pass a doubled stat multiplier.
		if (campaignType == BattleMode.CAMPAIGN_ELITE) {
			statMult = 2;
		}
		return GameHelper.rollLootEntries(ctx, stats.values(), campaignType, eventView, statMult);
	}


	public static List<RewardDrop> rollLootRewards(PlayerContext ctx, BattleMode mode, int chapterIndex, int gameLevel, Map<RewardDrop, Float> bonusOdds, EventView eventView) {
		CampaignNodeKey dropKey = new CampaignNodeKey(ctx, mode, chapterIndex, gameLevel);

		List<Action2> actions;
		// This Random is reused for the elite second roll, so both rolls draw from one sequence.
		Random random = ctx.createRandom(LootSource.LOOT);
		synchronized (dropTables) {
			actions = dropTables.getResult().generate(dropKey, random);
		}

		List<RewardDrop> rewards = GameHelper.rollRewardsWithOdds(ctx, actions, false, mode, eventView, bonusOdds);

		// Elite levels roll the drop table a second time
		if (mode == BattleMode.CAMPAIGN_ELITE) {

			List<Action2> newActions;
			synchronized (dropTables) {
				newActions = dropTables.getResult().generate(dropKey, random);
			}

			List<RewardDrop> eliteRewards = GameHelper.rollRewardsWithOdds(ctx, newActions, false, mode, eventView, bonusOdds);
			// rewards receives the merged elite drops and is what gets returned.
			GameHelper.mergeRewards(rewards, eliteRewards);
		}
		return rewards;
	}

	/**
	 * Returns a collection of dungeon steps that have the given loot item.
	 */
	public static Collection<DungeonStep> getLootSources(ItemType item) {
		
		// Stone sources come from content stats, not from the campaign map built here.
		if (ItemStats.getCategory(item) == ItemCategory.STONE) {
			return ContentHelper.getContentStats().getNodeEntries(item);
		}
		else {
			if (lootSources == null) {
				buildLootSourceMap();
			}

			Array<DungeonStep> sources = lootSources.get(item);
			// This is the cached Array itself, so changing it changes later lookups.
			if (sources != null)
				return java.util.Arrays.asList(sources.toArray(DungeonStep.class));
			
			return Collections.emptyList();
		}
	}
	
	/**
	 * Returns true if the given loot item can be found in the given dungeon node.
	 */
	public static boolean isLootFrom(BattleMode mode, int index, int count, ItemType item) {
		// A step matches only when mode, index and count all match exactly.
		int dungeonIndex = index;
		int dungeonCount = count;
		if (ItemStats.getCategory(item) != ItemCategory.STONE) {
			if (lootSources == null) {
				buildLootSourceMap();
			}
			
			Array<DungeonStep> steps = lootSources.get(item);
			if (steps != null) {
				for (DungeonStep step : steps) {
					if (step.dungeonType == mode && step.index == dungeonIndex && step.count == dungeonCount) {
						return true;
					}
				}
			}
		}
		else {
			Collection<DungeonStep> steps = ContentHelper.getContentStats().getNodeEntries(item);
			for (DungeonStep step : steps) {
				if (step.dungeonType == mode && step.index == dungeonIndex && step.count == dungeonCount) {
					return true;
				}
			}
		}	
		return false;
	}
	
	/**
	 * Iterates over all area levels and works out the dungeon nodes that drop
	 * a given item.
	 */
	private static void buildLootSourceMap() {
		
		// Maps every non-stone item to the major basic nodes that drop it, plus its exp-roll
		// nodes. For stone items it records the elite nodes that drop them.
		lootSources = new EnumMap<ItemType, Array<DungeonStep>>(ItemType.class);
		
		EventView eventView = EventManager.buildSnapshot();
		
		// First inspect basic stages
		int numAreas = basicLevels.getStageCount();
		// fillLoot clears this list on every call, so one buffer serves every node.
		Array<ItemType> lootItems = new Array<ItemType>();
		for (int area = 0; area < numAreas; ++area) {
			int numStages = basicLevels.getLevelCount(area);
			for (int stage = 0; stage < numStages; ++stage) {
				// Only major nodes are listed as loot sources.
				if (!basicLevels.isMajor(area, stage)) {
					continue;
				}
				DungeonStep step = new DungeonStep(BattleMode.CAMPAIGN_BASIC, area, stage);
				
				// Update drops from this step into the map
				basicLevels.fillLoot(area, stage, lootItems);
				for (ItemType item : lootItems) {
					Array<DungeonStep> sources = lootSources.get(item);
					if (sources == null) {
						sources = new Array<DungeonStep>();
						sources.add(step);
						lootSources.put(item, sources);
					} else {
						sources.add(step);
					}
				}
				
				if (android.support.a.a_2.a.getPlayer() == null) {
					continue;
				}

				// The exp roll uses a random source, so the items recorded from it can differ from
				// one build to the next.
				Iterable<UnitState> hits = rollExpRewards(android.support.a.a_2.a.getPlayer(), BattleMode.CAMPAIGN_BASIC, area, stage, eventView);
				
				for (UnitState hit : hits) {
					if (hit.primaryType == null
							|| hit.primaryType == ItemType.DEFAULT) {
						continue;
					}
					ItemType item = hit.primaryType;
					Array<DungeonStep> sources = lootSources.get(item);
					if (sources == null) {
						sources = new Array<DungeonStep>();
						sources.add(step);
						// experience item has a spot in elite too
						sources.add(new DungeonStep(BattleMode.CAMPAIGN_ELITE, area, stage));
						lootSources.put(item, sources);
					} else {
						sources.add(step);
					}					
				}
				
			}
		}
		
		int numEliteAreas = eliteLevels.getStageCount();
		for (int area = 0; area < numEliteAreas; ++area) {
			// Every elite stage is visited. A level count of 4 visits stages 0, 1, 2 and
			// 3.
			int numStages = eliteLevels.getLevelCount(area);
			for (int stage = 0; stage < numStages; ++stage) {
				if (!eliteLevels.isMajor(area, stage)) {
					continue;
				}
				DungeonStep step = new DungeonStep(BattleMode.CAMPAIGN_ELITE, area, stage);
				
				eliteLevels.fillLoot(area, stage, lootItems);
				for (ItemType item : lootItems) {
					// From elite nodes, only stone items are recorded.
					if (ItemStats.getCategory(item) != ItemCategory.STONE) {
						continue;
					}
					Array<DungeonStep> sources = lootSources.get(item);
					if (sources == null) {
						sources = new Array<DungeonStep>();
						sources.add(step);
						lootSources.put(item, sources);
					} else {
						sources.add(step);
					}
				}
			}
		}
	}
}
