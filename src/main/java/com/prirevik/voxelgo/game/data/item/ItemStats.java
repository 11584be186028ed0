/*
 * Loads per-item data from itemstats.tab when the singleton is built and answers static queries
 * through that shared instance. storeCell routes the category, rarity and content-update columns
 * into their own maps. Every other column goes into a per-item float map whose inner maps onParsed
 * creates in advance, so storeCell depends on onParsed having run. Getters fall back to HIDDEN,
 * DEFAULT, NONE or 0 for absent data. Several helpers map between related items purely by name
 * prefixes such as HERO_, STONE_, SHARD_ and REEL_, and isAvailableFor checks an item against a
 * content update.
 */
package com.prirevik.voxelgo.game.data.item;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.ValueParser;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.content.ContentUpdate;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Per-item stats loaded from itemstats.tab.
 */
public class ItemStats extends VGOGeneralStats {
    private static final ItemStats instance = new ItemStats();

    /**
     * Each item has its own inner map, created in onParsed; getValue and getValueEntries index
     * into it directly.
     */
    private Map<ItemType, Map<ItemStat, Float>> values;
    private Map<ItemType, ItemCategory> categories;
    private Map<ItemType, ItemRarity> rarities;
    /**
     * Filled in the order that category cells are stored.
     */
    private List<ItemType> trashItems;
    private Map<ItemType, ContentUpdate> contentUpdates;

    @Override
    protected final void storeCell(Object key, Object columnTypeObj, String value) {

        ItemType outputType = (ItemType) key;
        ItemStat columnType = (ItemStat) columnTypeObj;
        switch (columnType) {
            case CATEGORY:
                // An unrecognized category becomes HIDDEN, the same value getCategory returns for
                // an item with no category.
                ItemCategory category = GameHelper.enumByName(ItemCategory.class, value, ItemCategory.HIDDEN);
                categories.put(outputType, category);
                if (category == ItemCategory.TRASH) {
                    this.trashItems.add(outputType);
                }
                break;
            case RARITY:
                rarities.put(outputType, GameHelper.enumByName(ItemRarity.class, value, ItemRarity.DEFAULT));
                break;
            case CONTENT_UPDATE:
                contentUpdates.put(outputType, ContentUpdate.parse(value, ContentUpdate.NONE));
                break;
            default:
                // Empty cells store nothing, so getValue reports 0 for them.
                if (!value.isEmpty()) {
                    this.values.get(outputType).put(columnType, Float.valueOf(ValueParser.parseFloatOrDefault(value, 0f)));
                }
                break;
        }
    }

    /**
     * Skips the DEFAULT row and rows whose name starts with NUMBER_.
     */
    @Override
    protected final void logMissingRow(String key, Object rowType) {
        ItemType itemType = (ItemType) rowType;
        if (itemType != ItemType.DEFAULT && !itemType.name().startsWith("NUMBER_")) {
            super.logMissingRow(key, rowType);
        }
    }

    /**
     * Only the listed columns are passed on to the base class.
     */
    @Override
    protected final void logMissingColumn(String key, Object columnTypeObj) {
        ItemStat columnType = (ItemStat) columnTypeObj;
        switch (columnType) {
            case CATEGORY:
            case RARITY:
            case CONTENT_UPDATE:
            case VEND_VALUE:
            case DIAMOND_PRICE:
            case DIAMOND_VALUE:
            case GOLD_PRICE:
            case TOKEN_PRICE:
                super.logMissingColumn(key, columnType);
                break;
        }
    }

    public static ItemStats getInstance() {
        return instance;
    }

    private ItemStats() {
        super(new ClassRef<ItemType>(ItemType.class), new ClassRef<ItemStat>(ItemStat.class));
        this.loadFile("itemstats.tab");
    }

    @Override
    protected final void onParsed(int invalidObjects, int validObjects) {
        this.categories = new EnumMap<ItemType, ItemCategory>(ItemType.class);
        this.rarities = new EnumMap<ItemType, ItemRarity>(ItemType.class);
        this.values = new EnumMap<ItemType, Map<ItemStat, Float>>(ItemType.class);
        this.trashItems = new ArrayList<ItemType>();
        this.contentUpdates = new EnumMap<ItemType, ContentUpdate>(ItemType.class);

        for (ItemType key : ItemType.getValues()) {
            // Creating every inner map up front lets storeCell put values without a null check.
            this.values.put(key, new EnumMap<ItemStat, Float>(ItemStat.class));
        }
    }

    /**
     * An unknown DIAMOND_VALUE column is not logged.
     */
    @Override
    protected final void logUnknownColumn(String key, String columnName) {
        if (!"DIAMOND_VALUE".equals(columnName)) {
            super.logUnknownColumn(key, columnName);
        }
    }

    public static boolean isConsumable(ItemType t) {
        // t must not be null, since isSkin calls t.name().
        if (isSkin(t) || isChestRoll(t) || isCampaignBoost(t)) {
            return true;
        }

        switch (t) {
            case ALCHEMY_COST_RESET:
            case STAMINA_COST_RESET:
            case STAMINA_CONSUMABLE:
            case GUILD_TROPHY_SMALL:
            case GUILD_TROPHY_MEDIUM:
            case GUILD_TROPHY_LARGE:
            case GUILD_TROPHY_XL:
            case SHOP_REFRESH:
            case ELITE_CHANCES_COST_RESET:
                return true;
        }

        return false;
    }

    public static boolean isVendorSellable(ItemType t) {
        // The value is truncated before comparing, so a VEND_VALUE of 0.5 counts as not sellable.
        return (int) getValue(t, ItemStat.VEND_VALUE) > 0;
    }

    public static boolean isCampaignBoost(ItemType t) {
        switch (t) {
            // @formatter:off
            case VIP5_CONSUMABLE:
            case DOUBLE_DROPS_CAMPAIGN_BASIC:
            case DOUBLE_DROPS_CAMPAIGN_ELITE:
            case DOUBLE_GOLD_CAMPAIGN:
            case BONUS_HERO_XP_CAMPAIGN:
                return true;
            // @formatter:on
        }

        return false;
    }

    public static boolean isChestRoll(ItemType t) {
        switch (t) {
            // @formatter:off
            case SILVER_CHEST_ROLL_X1:
            case GOLD_CHEST_ROLL_X1:
            case EVENT_CHEST_ROLL_X1:
                return true;
            // @formatter:on
        }
        return false;
    }

    public static boolean isSkin(ItemType t) {
        // Decided by name alone, regardless of the table's category.
        return t.name().startsWith("SKIN_");
    }

    public static CharacterType getHeroType(ItemType t) {
        // @formatter:off
        switch (t) {
            // @formatter:on
            default:
                return CharacterType.DEFAULT;
        }
    }

    public static ItemCategory getCategory(ItemType t) {
        ItemCategory category = instance.categories.get(t);
        // Items absent from the table are HIDDEN.
        return category == null ? ItemCategory.HIDDEN : category;
    }

    public static ItemRarity getRarity(ItemType t) {
        ItemRarity rarity = instance.rarities.get(t);
        return rarity == null ? ItemRarity.DEFAULT : rarity;
    }

    public static ContentUpdate getContentUpdate(ItemType t) {
        ContentUpdate update = instance.contentUpdates.get(t);
        return update == null ? ContentUpdate.NONE : update;
    }

    public static Iterable<Map.Entry<ItemStat, Float>> getValueEntries(ItemType t) {
        // Returns a view of the stored map, so later stores for t show through.
        return instance.values.get(t).entrySet();
    }

    public static float getValue(ItemType t, ItemStat key) {
        Float statValue = instance.values.get(t).get(key);
        return statValue == null ? 0.0f : statValue.floatValue();
    }

    public static CharacterType getUnitTypeOfItem(ItemType t) {
        ItemCategory category = getCategory(t);
        // The substring drops the prefix length without checking the prefix itself. A HERO or
        // STONE item named HERO_X or STONE_X maps to CharacterType X, or to DEFAULT if X is no
        // such constant; other categories give DEFAULT.
        return category == ItemCategory.HERO ? GameHelper.enumByName(CharacterType.class, t.name().substring("HERO_".length()), CharacterType.DEFAULT) : category == ItemCategory.STONE ? GameHelper.enumByName(CharacterType.class, t.name().substring("STONE_".length()), CharacterType.DEFAULT) : CharacterType.DEFAULT;
    }

    public static ItemType getStoneOfHero(ItemType heroItem) {
        // Maps HERO_X to STONE_X when that constant exists, else to DEFAULT.
        return getCategory(heroItem) != ItemCategory.HERO ? ItemType.DEFAULT : GameHelper.enumByName(ItemType.class, "STONE_" + heroItem.name().substring(("" + "HERO_").length()), ItemType.DEFAULT);
    }

    public static ItemType getHeroOfStone(ItemType stoneItem) {
        return getCategory(stoneItem) != ItemCategory.STONE ? ItemType.DEFAULT : GameHelper.enumByName(ItemType.class, "HERO_" + stoneItem.name().substring("STONE_".length()), ItemType.DEFAULT);
    }

    public static ItemType getHeroOfShard(ItemType shardItem) {
        // The remainder after SHARD_ is looked up as a whole item name, so SHARD_X gives item X;
        // getShardOfItem is the reverse.
        return getCategory(shardItem) != ItemCategory.SHARD ? ItemType.DEFAULT : GameHelper.enumByName(ItemType.class, shardItem.name().substring("SHARD_".length()), ItemType.DEFAULT);
    }

    public static ItemType getReelSource(ItemType reelItem) {
        // REEL_X gives item X, by the same stripping as for shards.
        return getCategory(reelItem) != ItemCategory.REEL ? ItemType.DEFAULT : GameHelper.enumByName(ItemType.class, reelItem.name().substring("REEL_".length()), ItemType.DEFAULT);
    }

    public static ItemType getShardOfItem(ItemType t) {
        // There is no category check: any item X maps to SHARD_X if such a constant exists.
        return GameHelper.enumByName(ItemType.class, "SHARD_" + t.name(), ItemType.DEFAULT);
    }

    public static Collection<ItemType> getTrashItems() {
        // Returns the instance's own list rather than a copy.
        return instance.trashItems;
    }

    /**
     * Checks against the current content update. The call passes logOnError through.
     */
    public static boolean isAvailableNow(ItemType t, boolean logOnError) {
        return isAvailableFor(t, logOnError, ContentHelper.getContentStats().getRelease());
    }

    public static boolean isAvailableFor(ItemType t, boolean logOnError, ContentUpdate activeUpdate) {
        ContentUpdate update = getContentUpdate(t);
        // GENERIC_ORANGE is never available, and neither is any item without a content update.
        if (t != ItemType.GENERIC_ORANGE) {
            // An item becomes available once the active update reaches its number; for example, an
            // item from update 3 is available under update 5 but not under update 2.
            if (update != ContentUpdate.NONE && update.number <= activeUpdate.number) {
                return true;
            }
        }
        if (logOnError) {
            // The error is shown on whatever screen is current when the check fails.
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.ITEM_NOT_AVAILABLE);
        }
        return false;
    }
}
