/*
 * Loads crafting recipes from craftingstats.tab when the singleton is built, then answers static
 * queries about them. The base loader hands each cell to storeCell with an ItemType row key and a
 * CraftingRewardType column. storeCell writes into the maps that onParsed creates, so those maps
 * must exist before any cell is stored. Each recipe has a gold cost and up to four parts, and each
 * part is kept as a type map plus a quantity map. The static getters read these maps through the
 * shared instance and number the parts 0 to 3.
 */
package com.prirevik.voxelgo.game.data.item;

import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.ValueParser;
import com.prirevik.voxelgo.game.combat.GameFlags;
import com.prirevik.voxelgo.game.data.korea.KoreaConfigStats;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.EnumMap;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * Crafting recipes: gold cost and up to four parts per output item.
 */
public class CraftingStats extends VGOGeneralStats {
    private static final Log log = CallerLogFactory.getLog();
    /**
     * Built during class initialization, so the table is loaded the first time any static member
     * of this class is used.
     */
    private static final CraftingStats instance = new CraftingStats();

    /**
     * Maps each output item to its gold cost; getGoldCost turns a missing entry into 0.
     */
    private Map<ItemType, Integer> goldCosts;
    /**
     * Quantity maps are keyed by output item; partN here is part index N-1 in the getters.
     */
    private Map<ItemType, Integer> part1Quantities;
    private Map<ItemType, Integer> part2Quantities;
    private Map<ItemType, Integer> part3Quantities;
    private Map<ItemType, Integer> part4Quantities;
    /**
     * A part counts as present only when its type map has an entry; getPartCount and hasRecipe
     * test these maps, not the quantities.
     */
    private Map<ItemType, ItemType> part1Types;
    private Map<ItemType, ItemType> part2Types;
    private Map<ItemType, ItemType> part3Types;
    private Map<ItemType, ItemType> part4Types;

    @Override
    protected final void storeCell(Object key, Object columnTypeObj, String value) {
        ItemType outputType = (ItemType) key;
        CraftingRewardType columnType = (CraftingRewardType) columnTypeObj;
        // The switch has no default, so columns other than those listed are ignored.
        switch (columnType) {
            case CRAFTING_GOLD:
                // Gold is stored even for an empty cell, unlike the part columns below.
                goldCosts.put(outputType, ValueParser.parseIntOrDefault(value, 0));
                break;
            case PART1_QUANTITY:
                // Empty part cells leave no entry, so the getters later see null and report the
                // part as absent or its quantity as 0.
                if (!value.isEmpty()) {
                    part1Quantities.put(outputType, ValueParser.parseIntOrDefault(value, 0));
                }
                break;
            case PART1_TYPE:
                if (!value.isEmpty()) {
                    // An unknown name is still stored, as ItemType.DEFAULT, so that part still
                    // counts in getPartCount.
                    part1Types.put(outputType, parseItemType(outputType, columnType, value));
                }
                break;
            case PART2_QUANTITY:
                if (!value.isEmpty()) {
                    part2Quantities.put(outputType, ValueParser.parseIntOrDefault(value, 0));
                }
                break;
            case PART2_TYPE:
                if (!value.isEmpty()) {
                    part2Types.put(outputType, parseItemType(outputType, columnType, value));
                }
                break;
            case PART3_QUANTITY:
                if (!value.isEmpty()) {
                    part3Quantities.put(outputType, ValueParser.parseIntOrDefault(value, 0));
                }
                break;
            case PART3_TYPE:
                if (!value.isEmpty()) {
                    part3Types.put(outputType, parseItemType(outputType, columnType, value));
                }
                break;
            case PART4_QUANTITY:
                if (!value.isEmpty()) {
                    part4Quantities.put(outputType, ValueParser.parseIntOrDefault(value, 0));
                }
                break;
            case PART4_TYPE:
                if (!value.isEmpty()) {
                    part4Types.put(outputType, parseItemType(outputType, columnType, value));
                }
                break;
        }
    }

    /**
     * Row keys are not passed on to the base class.
     */
    @Override
    protected final void logMissingRow(String key, Object rowTypeObj) {

    }

    public static CraftingStats getInstance() {
        return instance;
    }

    protected CraftingStats() {
        super(new ClassRef<ItemType>(ItemType.class), new ClassRef<CraftingRewardType>(CraftingRewardType.class));
        // The whole table is parsed here, before getInstance can hand out the instance.
        this.loadFile("craftingstats.tab");
    }

    @Override
    protected final void onParsed(int validObjects, int invalidObjects) {
        // Fresh empty maps replace any previous ones; the valid and invalid counts are not used.
        this.goldCosts = new EnumMap<ItemType, Integer>(ItemType.class);
        this.part1Quantities = new EnumMap<ItemType, Integer>(ItemType.class);
        this.part1Types = new EnumMap<ItemType, ItemType>(ItemType.class);
        this.part2Quantities = new EnumMap<ItemType, Integer>(ItemType.class);
        this.part2Types = new EnumMap<ItemType, ItemType>(ItemType.class);
        this.part3Quantities = new EnumMap<ItemType, Integer>(ItemType.class);
        this.part3Types = new EnumMap<ItemType, ItemType>(ItemType.class);
        this.part4Quantities = new EnumMap<ItemType, Integer>(ItemType.class);
        this.part4Types = new EnumMap<ItemType, ItemType>(ItemType.class);
        new EnumMap<ItemType, Integer>(ItemType.class);
    }

    private static ItemType parseItemType(ItemType row, CraftingRewardType column, String value) {
        // enumByName falls back to ItemType.DEFAULT, which then serves as the not-found signal
        // checked next.
        ItemType unchecked = GameHelper.enumByName(ItemType.class, value, ItemType.DEFAULT);
        if (unchecked == ItemType.DEFAULT) {
            log.warn("No ItemType found for " + value + " in [" + row + "," + column + "]");
        }
        return unchecked;
    }

    /**
     * Returns the number of parts in this crafting recipe.
     */
    public static int getPartCount(ItemType outputType) {
        // Tests from the highest part down and returns the first present index plus one. For
        // example, types in parts 1 and 2 only give 2, and a type in part 4 alone gives 4.
        return instance.part4Types.get(outputType) != null ? 4 : instance.part3Types.get(outputType) != null ? 3 : instance.part2Types.get(outputType) != null ? 2 : instance.part1Types.get(outputType) != null ? 1 : 0;
    }

    /**
     * Returns the type of the requested part
     */
    public static ItemType getPartType(ItemType outputType, int part) {
        ItemType type = null;
        // Part is 0-based; any value outside 0 to 3 falls through and returns null.
        switch (part) {
            case 0:
                type = instance.part1Types.get(outputType);
                break;
            case 1:
                type = instance.part2Types.get(outputType);
                break;
            case 2:
                type = instance.part3Types.get(outputType);
                break;
            case 3:
                type = instance.part4Types.get(outputType);
                break;
        }
        return type;
    }

    /**
     * Returns the quantity of the requested part
     */
    public static int getPartQuantity(ItemType outputType, int part) {
        Integer quantity = null;
        switch (part) {
            case 0:
                quantity = instance.part1Quantities.get(outputType);
                break;
            case 1:
                quantity = instance.part2Quantities.get(outputType);
                break;
            case 2:
                quantity = instance.part3Quantities.get(outputType);
                break;
            case 3:
                quantity = instance.part4Quantities.get(outputType);
                break;
        }
        // A missing quantity, including one for any part index outside 0 to 3, returns 0 before
        // the shard check runs.
        if (quantity == null) {
            return 0;
        } else if (GameFlags.isEnabled() && ItemStats.getCategory(getPartType(outputType, part)) == ItemCategory.SHARD) {
            // Shard quantities are scaled by the configured multiplier and truncated toward zero
            // by the int cast; with a multiplier of 1.5, 10 becomes 15 and 3 becomes 4.
            quantity = Integer.valueOf((int) (quantity.intValue() * KoreaConfigStats.getMultiplier()));
        }
        return quantity.intValue();
    }

    /**
     * Returns the gold cost of this crafting recipe.
     */
    public static int getGoldCost(ItemType type) {
        Integer cost = instance.goldCosts.get(type);
        return cost != null ? cost.intValue() : 0;
    }

    public static ResourceType getCraftingCurrency() {
        // Crafting always charges gold, whatever the item.
        return ResourceType.GOLD;
    }

    public static boolean hasRecipe(ItemType outputType) {
        // Only part 1's type is checked, so a row with just a gold cost reports no recipe.
        return getPartType(outputType, 0) != null;
    }
}
