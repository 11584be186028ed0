/*
 * Loads per-resource float stats from resourcestats.tab when the singleton is built, keyed by
 * ResourceType rows and ItemStat columns. onParsed creates one inner map per resource before cells
 * arrive, and storeCell fills it with every non-empty cell. The logging overrides keep the base
 * loader quiet about the DEFAULT row, about missing columns other than the price and value ones,
 * about an unknown DIAMOND_VALUE column and about four unknown row names. isTradable works from a
 * fixed list and does not read the table.
 */
package com.prirevik.voxelgo.game.data.item;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.ValueParser;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.EnumMap;
import java.util.Map;

public class ResourceStats extends VGOGeneralStats {

    private static final ResourceStats instance = new ResourceStats();

    private Map<ResourceType, Map<ItemStat, Float>> resourceValues;

    @Override
    protected final void storeCell(Object key, Object columnTypeObj, String value) {

        ResourceType typeKey = (ResourceType) key;
        ItemStat columnType = (ItemStat) columnTypeObj;

        if (!value.isEmpty()) {
            // Empty cells store nothing, and the inner map for typeKey must already exist from
            // onParsed.
            this.resourceValues.get(typeKey).put(columnType, Float.valueOf(ValueParser.parseFloatOrDefault(value, 0f)));
        }
    }

    /**
     * Skips the DEFAULT row.
     */
    @Override
    protected final void logMissingRow(String key, Object rowKey) {
        ResourceType resource = (ResourceType) rowKey;
        if (resource != ResourceType.DEFAULT) {
            super.logMissingRow(key, rowKey);
        }
    }

    /**
     * Only the listed columns are passed on to the base class.
     */
    @Override
    protected final void logMissingColumn(String key, Object itemStat) {

        ItemStat column = (ItemStat) itemStat;
        switch (column) {
            case GOLD_PRICE:
            case TOKEN_PRICE:
            case DIAMOND_PRICE:
            case DIAMOND_VALUE:
                super.logMissingColumn(key, itemStat);
                break;
        }
    }

    public static ResourceStats getInstance() {
        return instance;
    }

    private ResourceStats() {
        super(new ClassRef<ResourceType>(ResourceType.class), new ClassRef<ItemStat>(ItemStat.class));
        this.loadFile("resourcestats.tab");
    }

    @Override
    protected final void onParsed(int invalidObjects, int validObjects) {
        this.resourceValues = new EnumMap<ResourceType, Map<ItemStat, Float>>(ResourceType.class);

        for (ResourceType key : ResourceType.getValues()) {
            // One inner map per resource lets storeCell put values directly.
            this.resourceValues.put(key, new EnumMap<ItemStat, Float>(ItemStat.class));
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

    /**
     * The listed rows are not logged when unknown.
     */
    @Override
    protected final void logUnknownRow(String key, String rowName) {
        // The listed names are quietly ignored as unknown rows; any other unknown row name is
        // logged by the base class.
        switch (rowName) {
            case "PORTAL_TOKENS":
            case "PORTAL_CRYSTAL":
            case "TRAVEL":
            case "HEALING":
                break;
            default:
                super.logUnknownRow(key, rowName);
                break;
        }
    }

    public static boolean isTradable(ResourceType t) {
        switch (t) {
            case DEFAULT:
            case FREE_DIAMONDS:
            case PAID_DIAMONDS:
            case SILVER_CHEST:
            case GOLD_CHEST:
            case WAR_STAMINA:
            case GUILD_INFLUENCE:
                // These seven types are not tradable; every other value, including any constant
                // added later, falls through to true.
                return false;
        }
        return true;
    }


}
