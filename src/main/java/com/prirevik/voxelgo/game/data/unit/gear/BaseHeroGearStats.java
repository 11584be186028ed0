/*
 * Holds a rarity-by-star-level grid of item types in nested enum maps, where every rarity except
 * DEFAULT starts with each star level set to ItemType.DEFAULT. onParsed builds that default grid,
 * and storeCell then overwrites one star entry per cell by enum name. logMissingRow stays silent
 * for the DEFAULT rarity. The public constructor only builds the default grid and reads no file.
 */
package com.prirevik.voxelgo.game.data.unit.gear;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.StarLevel;
import com.prirevik.voxelgo.network.messages.ItemRarity;

import java.util.EnumMap;
import java.util.Map;

@Deprecated
public class BaseHeroGearStats extends VGOGeneralStats {
    
    private Map<ItemRarity, Map<StarLevel, ItemType>> gearStats;

    @Override
    protected final void storeCell(Object rowKey, Object columnKey, String valueString) {
        ItemRarity rarity = (ItemRarity)rowKey;
        StarLevel star = (StarLevel)columnKey;
        // An unrecognised or empty name becomes ItemType.DEFAULT rather than failing the parse.
        ItemType type = GameHelper.enumByName(ItemType.class, valueString, ItemType.DEFAULT);
        // Relies on onParsed having created a map for every rarity except DEFAULT; DEFAULT rows
        // are dropped in logMissingRow.
        this.gearStats.get(rarity).put(star, type);
    }
    
    @Override
    protected final void logMissingRow(String header, Object key) {
        ItemRarity rarity = (ItemRarity)key;
        if (rarity == ItemRarity.DEFAULT) return;
        super.logMissingRow(header, key);
    }

    public BaseHeroGearStats() {
        super(new ClassRef<ItemRarity>(ItemRarity.class), new ClassRef<StarLevel>(StarLevel.class));
        onParsed(0, 0);
    }
    
    @Override
    protected final void onParsed(int seed1, int seed2) {
        EnumMap<StarLevel, ItemType> defaultMap = new EnumMap<StarLevel, ItemType>(StarLevel.class);
        for (StarLevel key : StarLevel.values()) {
            defaultMap.put(key, ItemType.DEFAULT);
        }
        this.gearStats = new EnumMap<ItemRarity, Map<StarLevel, ItemType>>(ItemRarity.class);
        for (ItemRarity key : ItemRarity.getCachedValues()) {
            if (key == ItemRarity.DEFAULT) continue;
            // Each rarity gets its own copy of defaultMap. A single shared map would let a write
            // for one rarity change every rarity.
            this.gearStats.put(key, new EnumMap<StarLevel, ItemType>(defaultMap));
        }
    }

}
