/*
 * Loads the campaign tables from tab files and serves lookups and reward rolls from them. Static
 * fields build the constants, the basic and elite level tables, the elite reset costs and the drop
 * tables as the class initializes. Level data answers questions such as enemy levels, loot,
 * stamina and backgrounds for each chapter and node. Reward rolls build a CampaignNodeKey and lock
 * dropTables while drawing from it. A lazily built map from item to DungeonStep, filled from the
 * major nodes of both level tables, answers where an item drops.
 */
package com.prirevik.voxelgo.game.data.campaign;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.Stat;
import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.VGOConstantStats;
import com.prirevik.common.random.RandomPicker;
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
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.LineupFormation;
import java.util.ArrayList;
import com.prirevik.common.util.ValueParser;

/**
 * Class that manages broad campaign stats
 */
public class CampaignStats {
	
	/**
	 * LOG is declared before the tables so it already exists when their loading reaches the
	 * warning in CampaignLevelStats.storeCell.
	 */
	static final Log LOG = CallerLogFactory.getLog();

	static Constants constants = new Constants();

	/**
	 * Static fields initialize in textual order, and each table constructor loads its file right
	 * away, so every file is read during class initialization.
	 */
	private static final VGOConstantStats<Constants> campaignConstants = new CampaignConstantsLoader("campaign_constants.tab", Constants.class);

	/**
	 * Campaign level data
	 */
	private static final CampaignLevelStats eliteLevels = new CampaignLevelStats("elite_levels.tab", BattleMode.CAMPAIGN_ELITE);
	private static final CampaignLevelStats basicLevels = new CampaignLevelStats("basic_levels.tab", BattleMode.CAMPAIGN_BASIC);

	/**
	 * The byte argument only selects the package-visible constructor; its value is not read.
	 */
	private static final EliteResetStats eliteResetStats = new EliteResetStats((byte) 0);

	private static final CampaignExtraStats dropTables = new CampaignExtraStats();
	
	/**
	 * Cache of level names per battle mode, keyed by (chapter << 16 | node).
	 */
	private static Map<BattleMode, IntMap<String>> levelNames = new EnumMap<>(BattleMode.class);
	static {
		levelNames.put(BattleMode.CAMPAIGN_BASIC, new IntMap<String>());
		levelNames.put(BattleMode.CAMPAIGN_ELITE, new IntMap<String>());
		
	}
	
	/**
	 * This fixed-size list holds the five loaded tables and is what getAllStats hands out, without
	 * copying it.
	 */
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
	 * Indices 5 and 7 both give the beast background, and any index outside 0 to 9, negatives
	 * included, falls back to the dwarf background.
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
	 * Any mode other than elite gets the basic table; the assert catches other modes only when
	 * assertions are enabled.
	 */
	public static CampaignLevelStats getLevelStats(BattleMode mode) {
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
		return Math.max(eliteLevels.maxLevel, basicLevels.maxLevel);
	}

	/**
	 * @return The smaller stage count of the basic and the elite campaign
	 */
	public static int getMinLevelCount() {
		return Math.min(basicLevels.getStageCount(), eliteLevels.getStageCount());
	}
	
	/**
	 * Return the name of the specified level in the given battle mode. Names are cached per mode, chapter and node.
	 */
	public static String getLevelName(BattleMode mode, int chapter, int node) {
		// Only the basic and elite modes have a map, so any other mode makes levelsMap null and
		// the get below throws.
		IntMap<String> levelsMap = levelNames.get(mode);
		// The chapter goes in the high bits and the node in the low 16, so chapter 2, node 5 gives
		// 131077. A node of 65536 or more would overlap the chapter bits and could share a key.
		int id = chapter << 16 | node;
		String name = levelsMap.get(id, null);

		// If there's no key, this is a bit slower since it means we need to create and hash a string. Every subsequent lookup will be
		// the faster one because the string will now be stored and used as the lookup
		if (name == null) {
			// For example, basic mode, chapter 2, node 5 is named "CAMPAIGN_BASIC_ch2_lvl5".
			name = mode.name() + "_ch" + chapter + "_lvl" + node;
			levelsMap.put(id, name);
		}

		return name;
	}

	public static String getResetLevelName(int chapter, int node) {
		return "RESET_ELITE_ch" + chapter + "_lvl" + node;
	}

	public static int getEliteResetCost(int timesPurchased) {
		// The index is one past the purchase count, capped at the last entry. With five costs, 0
		// purchases reads costs[1] and 10 purchases reads costs[4]; costs[0] is only read when the
		// table has a single entry.
		return eliteResetStats.costs[Math.min(timesPurchased + 1, eliteResetStats.costs.length - 1)];
	}
	
	private static Map<ItemType, Array<DungeonStep>> lootSources = null;

	public static List<UnitState> rollExpRewards(PlayerContext ctx, BattleMode campaignType, int chapterIndex, int gameLevel, EventView eventView) {
		CampaignNodeKey dropKey = new CampaignNodeKey(ctx, campaignType, chapterIndex, gameLevel);

		Map<String, Stat> stats;
		// The drop table is shared, so the lock covers only the draw; the conversion below runs
		// outside it.
		synchronized (dropTables) {
			stats = dropTables.getResult().collectStats(dropKey, RandomPicker.getRandom());
		}

		// Elite rolls pass a multiplier of 2 to the loot conversion; basic rolls pass 1.
		float statMult = 1;
		if (campaignType == BattleMode.CAMPAIGN_ELITE) {
			statMult = 2;
		}
		return GameHelper.rollLootEntries(ctx, stats.values(), campaignType, eventView, statMult);
	}

	public static List<RewardDrop> rollLootRewards(PlayerContext ctx, BattleMode mode, int chapterIndex, int gameLevel, Map<RewardDrop, Float> bonusOdds, EventView eventView) {
		CampaignNodeKey dropKey = new CampaignNodeKey(ctx, mode, chapterIndex, gameLevel);

		List<BehaviorAction> actions;
		// One random source comes from the player context for this call, and both elite draws
		// below use it, so the second draw continues its sequence.
		Random random = ctx.createRandom(LootSource.LOOT);
		synchronized (dropTables) {
			actions = dropTables.getResult().generate(dropKey, random);
		}

		List<RewardDrop> rewards = GameHelper.rollRewardsWithOdds(ctx, actions, false, mode, eventView, bonusOdds);

		// Elite levels roll the drop table a second time
		if (mode == BattleMode.CAMPAIGN_ELITE) {

			List<BehaviorAction> newActions;
			synchronized (dropTables) {
				// The same key and random drive a second draw for elite, and mergeRewards folds
				// its results into the first list.
				newActions = dropTables.getResult().generate(dropKey, random);
			}

			List<RewardDrop> eliteRewards = GameHelper.rollRewardsWithOdds(ctx, newActions, false, mode, eventView, bonusOdds);
			GameHelper.mergeRewards(rewards, eliteRewards);
		}
		return rewards;
	}

	/**
	 * Returns a collection of dungeon steps that have the given loot item.
	 */
	public static Collection<DungeonStep> getLootSources(ItemType item) {
		
		// Stones are looked up in the content stats, not in lootSources.
		if (ItemStats.getCategory(item) == ItemCategory.STONE) {
			return ContentHelper.getContentStats().getNodeEntries(item);
		}
		else {
			// The map is built on first use and kept for later calls.
			if (lootSources == null) {
				buildLootSourceMap();
			}

			Array<DungeonStep> sources = lootSources.get(item);
			if (sources != null)
				return java.util.Arrays.asList(sources.toArray(DungeonStep.class));
			
			return Collections.emptyList();
		}
	}
	
	/**
	 * Returns true if the given loot item can be found in the given dungeon node.
	 */
	public static boolean isLootFrom(BattleMode mode, int index, int count, ItemType item) {
		int dungeonIndex = index;
		int dungeonCount = count;
		// Non-stone items are matched against the lazy map, and stones against the content stats.
		// In both cases a step matches only when mode, index and count all agree.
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
		
		// The field is assigned before it is filled, and any later caller sees whatever it holds
		// once this method returns.
		lootSources = new EnumMap<ItemType, Array<DungeonStep>>(ItemType.class);
		
		// One event snapshot serves every experience roll below.
		EventView eventView = EventManager.buildSnapshot();
		
		// First inspect basic stages
		int numAreas = basicLevels.getStageCount();
		// This list is reused for each node; fillLoot clears it before refilling it.
		Array<ItemType> lootItems = new Array<ItemType>();
		for (int area = 0; area < numAreas; ++area) {
			int numStages = basicLevels.getLevelCount(area);
			for (int stage = 0; stage < numStages; ++stage) {
				// Only major nodes count as loot sources.
				if (!basicLevels.isMajor(area, stage)) {
					continue;
				}
				DungeonStep step = new DungeonStep(BattleMode.CAMPAIGN_BASIC, area, stage);
				
				// Update drops from this step into the map
				basicLevels.fillLoot(area, stage, lootItems);
				// The step is added once per listed item, so an item listed twice for a node adds
				// the step twice.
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
				
				// Experience items can only be found by rolling against a player, so without a
				// player the map holds table loot only.
				if (com.prirevik.voxelgo.GameHolder.game.getPlayer() == null) {
					continue;
				}

				// These entries come from a random roll, so the experience items recorded here
				// depend on what that roll produced.
				Iterable<UnitState> hits = rollExpRewards(com.prirevik.voxelgo.GameHolder.game.getPlayer(), BattleMode.CAMPAIGN_BASIC, area, stage, eventView);
				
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
					// From elite nodes only stones are recorded; elite loot also includes the node
					// hero item appended by fillLoot.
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

	/**
	 * Holds one level table, basic or elite, as CampaignLevelData per chapter. Each column is kept
	 * in its own map keyed by node, and lookups return a fixed default when the chapter or node is
	 * absent.
	 */
	public static class CampaignLevelStats extends VGOGeneralStats {

		/**
		 * This is the highest node index seen in any row of any chapter, not a chapter count.
		 */
		int maxLevel = 0;

		private static final Parser<CampaignLevelKey> rowKeyFactory = new CampaignLevelKeyParser();

		final IntMap<CampaignLevelData> levels = new IntMap<>();

		private BattleMode type;

		protected CampaignLevelStats(String file, BattleMode battleMode) {
			super(rowKeyFactory, new ClassRef<>(CampaignLevelField.class));
			this.type = battleMode;
			this.loadFile(file);
		}

		public int getLevelCount(int chapter) {
			CampaignLevelData data = this.levels.get(chapter);
			// The count is the node after the highest node loaded for the chapter, so nodes 0 to 3
			// give 4, and an unknown chapter gives 0.
			return data == null ? 0 : data.maxNode + 1;
		}

		public int getStageCount() {
			// The count of loaded chapters is capped by the content's chapter limit.
			return Math.min(this.levels.size, ContentHelper.getContentStats().getMaxChapter());
		}

		/**
		 * Only enemy indices 0 to 2 have columns; any other index, a missing chapter or a missing
		 * node all give level 1.
		 */
		public int getEnemyLevel(int chapter, int node, int enemyIdx) {
			CampaignLevelData data = this.levels.get(chapter);
			if (data == null) {
				return 1;
			}
			switch(enemyIdx) {
				case 0: return data.enemyLevelOne.get(node, 1);
				case 1: return data.enemyLevelTwo.get(node, 1);
				case 2: return data.enemyLevelThree.get(node, 1);
				default: return 1;
			}
		}

		public int getEnemyStars(int chapter, int node) {
			CampaignLevelData data = this.levels.get(chapter);
			return data == null ? 1 : data.enemyStars.get(node, 1);
		}

		public ItemRarity getEnemyRarity(int chapter, int node) {
			CampaignLevelData data = this.levels.get(chapter);
			return data == null ? ItemRarity.WHITE : data.enemyRarity.get(node, ItemRarity.WHITE);
		}

		public LineupFormation getEnemyFormation(int chapter, int node, int enemyIdx) {
			// A missing chapter, node or enemy index keeps this default formation.
			LineupFormation formation = LineupFormation.FRONT_2_BACK_3;
			CampaignLevelData data = this.levels.get(chapter);
			if (data != null) {
				switch(enemyIdx) {
					case 0: formation = data.enemyFormationOne.get(node, formation); break;
					case 1: formation = data.enemyFormationTwo.get(node, formation); break;
					case 2: formation = data.enemyFormationThree.get(node, formation); break;
					default:
				}
			}
			return formation;
		}

		/**
		 * The stage must be 0, 1 or 2. The list comes back as stored, not copied, so a caller that
		 * changes it changes the table.
		 */
		public List<CampaignRewardEntry> getStageEnemies(int chapter, int node, int stage) {
			CampaignLevelData data = this.levels.get(chapter);
			if (data == null) {
				return Collections.emptyList();
			}

			IntMap<ArrayList<CampaignRewardEntry>> stageMap;
			switch(stage) {
				case 0: stageMap = data.stageOne; break;
				case 1: stageMap = data.stageTwo; break;
				case 2: stageMap = data.stageThree; break;
				default: return Collections.emptyList();
			}

			ArrayList<CampaignRewardEntry> stageList = stageMap.get(node);
			if (stageList == null) {
				return Collections.emptyList();
			}
			return stageList;
		}

		public int getStaminaCost(int chapter, int node) {
			CampaignLevelData data = this.levels.get(chapter);
			return data == null ? 0 : data.staminaCost.get(node, 0);
		}

		public int getLossStaminaCost(int chapter, int node) {
			CampaignLevelData data = this.levels.get(chapter);
			return data == null ? 0 : data.lossStaminaCost.get(node, 0);
		}

		public int getExpReward(int chapter, int node) {
			CampaignLevelData data = this.levels.get(chapter);
			return data == null ? 0 : data.expReward.get(node, 0);
		}

		public void fillLoot(int chapter, int node, Array<ItemType> itemTypes) {
			// Clearing happens first, so a missing chapter or node leaves the list empty instead
			// of holding the previous node's items.
			itemTypes.clear();
			CampaignLevelData data = this.levels.get(chapter);
			if (data == null) {
				return;
			}

			List<ItemType> items = data.primaryLoot.get(node);
			if (items == null) {
				return;
			}
			int count = items.size();
			// The extra slot makes room for the elite hero item added below.
			itemTypes.ensureCapacity(count + 1);
			for (int i = 0; i < count; i++) {
				itemTypes.add(items.get(i));
			}

			if (this.type == BattleMode.CAMPAIGN_ELITE) {
				ItemType eliteLootItem = ContentHelper.getContentStats().getNodeHero(chapter, node);
				if (eliteLootItem != null) {
					itemTypes.add(eliteLootItem);
				}
			}

		}

		public boolean isMajor(int chapter, int node) {
			CampaignLevelData data = this.levels.get(chapter);
			return data == null ? false : data.majorNodes.contains(node);
		}

		public MapBackground getEnvironment(int chapter, int node) {
			CampaignLevelData data = this.levels.get(chapter);
			if (data == null) {
				return MapBackground.DEFAULT;
			}

			MapBackground background = data.environment.get(node);

			if (background == null) {
				return MapBackground.DEFAULT;
			} else {
				return background;
			}

		}

		/**
		 * Called per cell. It creates the chapter's data on its first cell and parses the text by
		 * column. Integers go through parseInt and formations and rarities through valueOf, so
		 * malformed or unknown text throws.
		 */
		@Override
		protected final void storeCell(Object _key, Object _column, String value) {
			CampaignLevelKey key = (CampaignLevelKey)_key;
			CampaignLevelField column = (CampaignLevelField)_column;

			CampaignLevelData data = this.levels.get(key.chapter);
			if (data == null) {
				data = new CampaignLevelData();
				this.levels.put(key.chapter, data);
			}

			switch(column) {
				case ENEMY_LEVEL_ONE: data.enemyLevelOne.put(key.node, Integer.parseInt(value)); break;
				case ENEMY_LEVEL_TWO: data.enemyLevelTwo.put(key.node, Integer.parseInt(value)); break;
				case ENEMY_LEVEL_THREE: data.enemyLevelThree.put(key.node, Integer.parseInt(value)); break;
				case ENEMY_FORMATION_ONE: data.enemyFormationOne.put(key.node, Enum.valueOf(LineupFormation.class, value)); break;
				case ENEMY_FORMATION_TWO: data.enemyFormationTwo.put(key.node, Enum.valueOf(LineupFormation.class, value)); break;
				case ENEMY_FORMATION_THREE: data.enemyFormationThree.put(key.node, Enum.valueOf(LineupFormation.class, value)); break;
				case STAGE_ONE: data.stageOne.put(key.node, parseStageList(value)); break;
				case STAGE_TWO: data.stageTwo.put(key.node, parseStageList(value)); break;
				case STAGE_THREE: data.stageThree.put(key.node, parseStageList(value)); break;
				case ENEMY_STARS: data.enemyStars.put(key.node, Integer.parseInt(value)); break;
				case ENEMY_RARITY: data.enemyRarity.put(key.node, ItemRarity.valueOf(value)); break;
				case PRIMARY_LOOT: data.primaryLoot.put(key.node, parseLootList(value)); break;
				case SECONDARY_LOOT: data.secondaryLoot.put(key.node, parseLootList(value)); break;
				case EXP_REWARD: data.expReward.put(key.node, Integer.parseInt(value)); break;
				// For the environment, DEFAULT is the fallback passed to enumByName.
				case ENVIRONMENT: data.environment.put(key.node, GameHelper.enumByName(MapBackground.class, value, MapBackground.DEFAULT)); break;
				case STAMINA_COST:
					data.staminaCost.put(key.node, Integer.parseInt(value)); break;
				case LOSS_STAMINA_COST:
					data.lossStaminaCost.put(key.node, Integer.parseInt(value)); break;
				// Only the exact text "1" marks a node as major; other text, such as "true" or "
				// 1", leaves it non-major.
				case IS_MAJOR:
					// if value is anything not 1, we treat it as false
					if (value.equals("1")) {
						data.majorNodes.add(key.node);
					}
					break;
				default: CampaignStats.LOG.warn("Unknown column in CampaignLevelStats: " + column); assert false;
			}

			// Both maxima grow for every stored cell, whatever the column.
			data.maxNode = Math.max(data.maxNode, key.node);
			this.maxLevel = Math.max(this.maxLevel, key.node);
		}

		@Override
		protected final void onParsed(int minLevel, int maxLevel) {
			this.levels.clear();
		}

		/**
		 * Entries are split on commas and trimmed, and names that enumByName does not resolve are
		 * skipped, so the list can come back shorter or empty.
		 */
		private static List<ItemType> parseLootList(String raw) {
			List<ItemType> itemList = new ArrayList<ItemType>();
			String[] split = raw.split(",");
			for (int i = 0, n = split.length; i < n; ++i) {
				String itemString = split[i].trim().trim();
				ItemType itemType = GameHelper.enumByName(ItemType.class, itemString, null);
				if (itemType != null) {
					itemList.add(itemType);
				}
			}
			return itemList;
		}

		/**
		 * Each comma-separated entry may end in "[boss]" to mark that enemy as a boss. The flag is
		 * reset for every entry, so it never carries over to the next one. Names that do not
		 * resolve to a character type are dropped.
		 */
		private static ArrayList<CampaignRewardEntry> parseStageList(String value) {
			boolean isBoss = false;
			ArrayList<CampaignRewardEntry> newList = new ArrayList<CampaignRewardEntry>();
			for (String item : value.split(",")) {
				item = item.trim();

				if (item.endsWith("[boss]")) {
					item = item.replace("[boss]", "");
					isBoss = true;
				} else {
					isBoss = false;
				}

				CharacterType type = GameHelper.enumByName(CharacterType.class, item.trim(), null);
				if (type != null) {
					newList.add(new CampaignRewardEntry(type, isBoss));
				}
			}
			return newList;
		}

	}

	/**
	 * These are default constants; the four experience amounts, A to D, each have a matching
	 * chance.
	 */
	public static class Constants {
		public int LOOT_LIMIT = 7;
		public int EXP_AMOUNT_A = 7500;
		public int EXP_AMOUNT_B = 1500;
		public int EXP_AMOUNT_C = 300;
		public int EXP_AMOUNT_D = 60;
		public float EXP_CHANCE_A = .20f;
		public float EXP_CHANCE_B = .20f;
		public float EXP_CHANCE_C = .20f;
		public float EXP_CHANCE_D = .20f;
	}

	/**
	 * Holds the elite reset costs in an array indexed by row key. Only the cost column is stored.
	 */
	public static class EliteResetStats extends VGOGeneralStats {

		int[] costs;

		// Package-level entry point used by CampaignStats; the no-arg constructor stays private
		EliteResetStats(byte unused) {
			this();
		}

		private EliteResetStats() {
			super(Parser.DEFAULT, new ClassRef<>(CampaignCostType.class));
			// Loading starts in the constructor, which runs during CampaignStats initialization.
			this.loadFile("elite_reset_costs.tab");
		}

		@Override
		protected final void storeCell(Object _key, Object _column, String value) {
			Integer key = (Integer) _key;
			CampaignCostType column = (CampaignCostType) _column;
			switch (column) {
				// storeCell writes into the array that onParsed allocates, so it relies on
				// onParsed having run. A row key past maxRow would go out of bounds, and text that
				// cannot be parsed falls back to 500.
				case COST: costs[key] = ValueParser.parseIntOrDefault(value, 500); break;
				default: break;
			}
		}

		@Override
		protected final void onParsed(int maxRow, int maxColumn) {
			// The array is sized so that row keys 0 to maxRow are valid indices.
			this.costs = new int[maxRow + 1];
		}
	}
}
