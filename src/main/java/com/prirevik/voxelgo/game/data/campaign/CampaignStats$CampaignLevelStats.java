package com.prirevik.voxelgo.game.data.campaign;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LineupFormation;
import com.prirevik.voxelgo.network.messages.MapBackground;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Level data for one battle mode, keyed by chapter, with per-node values inside each chapter.
 */
public class CampaignStats$CampaignLevelStats extends VGOGeneralStats {

	int maxLevel = 0;

	private static final Parser<CampaignLevelKey> rowKeyFactory = new CampaignLevelKeyParser();

	final IntMap<CampaignLevelData> levels = new IntMap<>();

	private BattleMode type;

	protected CampaignStats$CampaignLevelStats(String file, BattleMode battleMode) {
		super(rowKeyFactory, new ClassRef<>(CampaignLevelField.class));
		this.type = battleMode;
		this.loadFile(file);
	}

	public int getLevelCount(int chapter) {
		CampaignLevelData data = this.levels.get(chapter);
		// The count is the highest node index plus one, so gaps in node numbering still count.
		return data == null ? 0 : data.maxNode + 1;
	}

	public int getStageCount() {
		return Math.min(this.levels.size, ContentHelper.getContentStats().getMaxChapter());
	}

	/**
	 * Missing chapters, missing nodes and enemy indexes outside 0 to 2 all give level 1.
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

	/**
	 * This default is kept for missing data and for enemy indexes outside 0 to 2.
	 */
	public LineupFormation getEnemyFormation(int chapter, int node, int enemyIdx) {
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
		// The stored list is returned directly, not a copy.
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
		// Cleared first, so the caller gets an empty list when the chapter or node has no loot.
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
		// The extra slot leaves room for the elite loot item added below.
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
			// Integer.parseInt and Enum.valueOf throw on bad text. ENVIRONMENT instead falls back
			// to MapBackground.DEFAULT.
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
			case ENVIRONMENT: data.environment.put(key.node, GameHelper.enumByName(MapBackground.class, value, MapBackground.DEFAULT)); break;
			case STAMINA_COST:
				data.staminaCost.put(key.node, Integer.parseInt(value)); break;
			case LOSS_STAMINA_COST:
				data.lossStaminaCost.put(key.node, Integer.parseInt(value)); break;
			case IS_MAJOR:
				// if value is anything not 1, we treat it as false
				if (value.equals("1")) {
					data.majorNodes.add(key.node);
				}
				break;
			default: CampaignStats.LOG.warn("Unknown column in CampaignLevelStats: " + column); assert false;
		}

		data.maxNode = Math.max(data.maxNode, key.node);
		this.maxLevel = Math.max(this.maxLevel, key.node);
	}

	@Override
	protected final void onParsed(int minLevel, int maxLevel) {
		// Drops chapter data from any earlier load; maxLevel is left as it was.
		this.levels.clear();
	}

	/**
	 * Splits comma-separated item names. Names that are not ItemType constants are skipped, so bad
	 * text yields a shorter or empty list.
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
	 * Comma-separated character names. A trailing "[boss]" marks that entry as a boss, and the
	 * flag is reset for each entry.
	 */
	private static ArrayList<CampaignRewardEntry> parseStageList(String value) {
		boolean isBoss = false;
		ArrayList<CampaignRewardEntry> newList = new ArrayList<CampaignRewardEntry>();
		for (String item : value.split(",")) {
			item = item.trim();

			if (item.endsWith("[boss]")) {
				// replace removes every "[boss]" in the entry, not just the trailing one.
				item = item.replace("[boss]", "");
				isBoss = true;
			} else {
				isBoss = false;
			}

			// Unknown character names are dropped rather than failing the parse.
			CharacterType type = GameHelper.enumByName(CharacterType.class, item.trim(), null);
			if (type != null) {
				newList.add(new CampaignRewardEntry(type, isBoss));
			}
		}
		return newList;
	}

}
