/*
 * Maps each hero character type, rarity and star level to an item type, read from a table whose
 * rows are character types and whose columns are rarities. onParsed first builds a DEFAULT-filled
 * star map for every hero and every non-DEFAULT rarity. storeCell then replaces a whole star map
 * from a comma-separated cell. Lookups walk the three levels and return null when a level is
 * absent. The shared instance loads gearstats.tab through the private constructor, while the
 * public constructor yields only the default grid. The logMissing overrides stay silent for
 * non-heroes, for DEFAULT, and for rarities above the content's maximum.
 */
package com.prirevik.voxelgo.game.data.unit.gear;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.StarLevel;

import java.util.EnumMap;
import java.util.Map;

public class HeroGearStats extends VGOGeneralStats {
    
    /**
     * Built during class initialisation, so the table is loaded once and shared by every
     * getInstance caller.
     */
    private static HeroGearStats INSTANCE = new HeroGearStats("gearstats.tab");
    
    private Map<CharacterType, Map<ItemRarity, Map<StarLevel, ItemType>>> levels;
    
    private HeroGearStats(String fileName) {
        super(new ClassRef<CharacterType>(CharacterType.class), new ClassRef<ItemRarity>(ItemRarity.class));
        loadFile(fileName);
    }

    /**
     * Calls onParsed directly so that levels is never null, even though no file is read.
     */
    public HeroGearStats() {
        super(new ClassRef<CharacterType>(CharacterType.class), new ClassRef<ItemRarity>(ItemRarity.class));
        onParsed(0, 0);
    }
    
    public final ItemType getStat(CharacterType character, ItemRarity rarity, StarLevel star) {
        Map<ItemRarity, Map<StarLevel, ItemType>> character2Rarity = this.levels.get(character);
        // Each level is null-checked. A non-hero character has no entry at the first level, so it
        // yields null instead of throwing.
        Map<StarLevel, ItemType> rarity2Star = character2Rarity != null ? character2Rarity.get(rarity) : null;
        return rarity2Star != null ? rarity2Star.get(star) : null;
    }
    
    /**
     * Returns the stored map's entry-set view rather than a copy, so it reflects later writes. It
     * returns null when the character or rarity has no map.
     */
    public final Iterable<Map.Entry<StarLevel, ItemType>> getStatEntries(CharacterType character, ItemRarity rarity) {
        if (this.levels.get(character) != null 
                && this.levels.get(character).get(rarity) != null) return this.levels.get(character).get(rarity).entrySet();
        return null;
    }

    public static HeroGearStats getInstance() {
        return INSTANCE;
    }
    
    @Override
    protected final void storeCell(Object rowKey, Object columnKey, String valueString) {
        CharacterType character = (CharacterType)rowKey;
        ItemRarity rarity = (ItemRarity)columnKey;
        // Position i in the list goes to the star level with ordinal i. For a cell with two names
        // and three star levels, ordinals 0 and 1 take those names and ordinal 2 stays DEFAULT.
        // String.split drops trailing empty entries, so a cell like "X,," has length 1.
        String[] rarityEntries = valueString.split(",");

        // A fresh map per cell replaces the prebuilt default map for this rarity instead of
        // editing it.
        EnumMap<StarLevel, ItemType> starLevelMap = new EnumMap<StarLevel, ItemType>(StarLevel.class);
        for (StarLevel star : StarLevel.values()) {
            ItemType type = ItemType.DEFAULT;
            if (star.ordinal() < rarityEntries.length) {
                type = GameHelper.enumByName(ItemType.class, rarityEntries[star.ordinal()], ItemType.DEFAULT);
            } 
            starLevelMap.put(star, type);
            this.levels.get(character).put(rarity, starLevelMap);
        }
    }

    @Override
    protected final void logMissingRow(String header, Object key) {
        CharacterType character = (CharacterType)key;
        if (!UnitStats.isHero(character)) return;
        super.logMissingRow(header, key);
    }

    @Override
    protected final void logMissingColumn(String header, Object key) {
        // skip rarities beyond the content's maximum rarity
        ItemRarity rarity = (ItemRarity)key;
        if (rarity == ItemRarity.DEFAULT) return;
        // Rarities above the content's maximum are expected to be absent, so their missing columns
        // are not reported.
        if (rarity.ordinal() > ContentHelper.getContentStats().getMaxRarity().ordinal()) return;
        super.logMissingColumn(header, key);
    }

    @Override
    protected final void onParsed(int seed1, int seed2) {
        EnumMap<StarLevel, ItemType> defaultMap = new EnumMap<StarLevel, ItemType>(StarLevel.class);
        for (StarLevel key : StarLevel.values()) {
            defaultMap.put(key, ItemType.DEFAULT);
        }

        this.levels = new EnumMap<CharacterType, Map<ItemRarity, Map<StarLevel, ItemType>>>(CharacterType.class);
        for (CharacterType key : CharacterType.getCachedValues()) {
            // This must match the filter in logMissingRow, or applyValue finds no map for a loaded
            // row.
            if (!UnitStats.isHero(key)) continue;
            EnumMap<ItemRarity, Map<StarLevel, ItemType>> rarityMap = new EnumMap<ItemRarity, Map<StarLevel, ItemType>>(ItemRarity.class);
            for (ItemRarity rarity : ItemRarity.getCachedValues()) {
                if (rarity == ItemRarity.DEFAULT) continue;
                rarityMap.put(rarity, new EnumMap<StarLevel, ItemType>(defaultMap));
            }
            this.levels.put(key, rarityMap);
        }
    }
}
