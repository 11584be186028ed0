/*
 * Gathers the loot tables: a boss gold multiplier, loot functions per character type, loot and
 * memory functions per drop type, and soulstone values per quality. Each table is a
 * VGOGeneralStats loader that reads its tab file from its constructor, so all four files are read
 * in field order when LootStats is initialized. getPrimaryLootType and getSecondaryLootType map an
 * item to the DropItemType key that getLootFunction and getMemoryFunction then look up.
 * getAllStats lists the four loaders together.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import com.prirevik.common.parse.ClassRef;
import java.util.EnumMap;
import java.util.Map;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;

public class LootStats
{
    private static final LootConstants constants = new LootConstants();
    private static final GoldDropStats functionStats = new GoldDropStats( (byte) 0 );
    private static final LootMemoryStats memoryStats = new LootMemoryStats( (byte) 0 );
    private static final SoulstoneConversionStats soulstoneStats = new SoulstoneConversionStats( (byte) 0 );

    /**
     * A fixed-size list in load order, returned as is by getAllStats.
     */
    private static final List<? extends VGOGeneralStats<?, ?>> allStats = Arrays.<VGOGeneralStats<?, ?>>asList( constants, functionStats, memoryStats, soulstoneStats );

    public static Collection<? extends VGOGeneralStats<?, ?>> getAllStats()
    {
        return allStats;
    }

    public static float getBossGoldMultiplier()
    {
        // The Float from the map is unboxed, so a missing BOSS_GOLD_MULTIPLIER row ends in a
        // NullPointerException rather than a default.
        return constants.getValue( BossGoldMultiplierKind.BOSS_GOLD_MULTIPLIER );
    }

    public static int getSoulstoneValue( int quality )
    {
        // Only qualities 1 to 5 are looked up, so slot 0 of the six-slot array is never returned.
        // For example, quality 3 returns values[3], while 0 or 6 return 0.
        if ( quality > 0 && quality <= 5 )
        {
            return soulstoneStats.values[quality];
        }

        return 0;
    }

    public static String getLootFunction( CharacterType type )
    {
        // This overload is keyed by character type, and the string comes from the functionStats
        // table.
        return functionStats.getValue( type );
    }

    public static DropItemType getPrimaryLootType( ItemType itemType )
    {
        // The stone category is checked before rarity, so a stone of any rarity maps to
        // PRIMARY_STONE.
        if ( ItemStats.getCategory( itemType ) == ItemCategory.STONE )
        {
            return DropItemType.PRIMARY_STONE;
        }

        // Rarity is normalized first, and any result not listed falls back to white.
        switch ( UnitStats.normalizeRarity( ItemStats.getRarity( itemType ) ) )
        {
            case WHITE:
                return DropItemType.PRIMARY_WHITE;
            case GREEN:
                return DropItemType.PRIMARY_GREEN;
            case BLUE:
                return DropItemType.PRIMARY_BLUE;
            case PURPLE:
                return DropItemType.PRIMARY_PURPLE;
            case ORANGE:
                return DropItemType.PRIMARY_ORANGE;
            default:
                return DropItemType.PRIMARY_WHITE;
        }
    }

    public static DropItemType getSecondaryLootType( ItemType itemType )
    {
        // Mirrors getPrimaryLootType with the SECONDARY constants: stones first, then normalized
        // rarity, with white as the fallback.
        if ( ItemStats.getCategory( itemType ) == ItemCategory.STONE )
        {
            return DropItemType.SECONDARY_STONE;
        }

        switch ( UnitStats.normalizeRarity( ItemStats.getRarity( itemType ) ) )
        {
            case WHITE:
                return DropItemType.SECONDARY_WHITE;
            case GREEN:
                return DropItemType.SECONDARY_GREEN;
            case BLUE:
                return DropItemType.SECONDARY_BLUE;
            case PURPLE:
                return DropItemType.SECONDARY_PURPLE;
            case ORANGE:
                return DropItemType.SECONDARY_ORANGE;
            default:
                return DropItemType.SECONDARY_WHITE;
        }
    }

    public static String getLootFunction( DropItemType itemType )
    {
        // Returns null when the table had no LOOT_FUNC cell for this drop type.
        return memoryStats.getLootFunction(itemType);
    }

    public static String getMemoryFunction( DropItemType itemType )
    {
        return memoryStats.getMemoryFunction(itemType);
    }

    /**
     * Holds one float per BossGoldMultiplierKind row, taken from the VALUE column.
     */
    static class LootConstants extends VGOGeneralStats<BossGoldMultiplierKind, ValueKind>
    {
        protected Map<BossGoldMultiplierKind, Float> valueMap;

        protected LootConstants()
        {
            super( new ClassRef<BossGoldMultiplierKind>( BossGoldMultiplierKind.class ), new ClassRef<ValueKind>( ValueKind.class ) );
            this.loadFile( "loot_constants.tab" );
        }

        public final Float getValue(BossGoldMultiplierKind kind)
        {
            return this.valueMap.get(kind);
        }

        @Override
        protected final void onParsed(int rows, int cols)
        {
            // The map is created before any cells are stored, because storeCell writes into it.
            valueMap = new EnumMap<BossGoldMultiplierKind, Float>( BossGoldMultiplierKind.class);
        }

        @Override
        protected final void storeCell( BossGoldMultiplierKind itemType, ValueKind funcKind, String str )
        {
            switch ( funcKind )
            {
                case VALUE:
                    // Float.parseFloat throws NumberFormatException on a cell that is not a
                    // number, rather than falling back to a default.
                    this.valueMap.put(itemType, Float.parseFloat(str));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Keeps two strings per drop type, the loot function and the memory function, each read from
     * its own column.
     */
    static class LootMemoryStats extends VGOGeneralStats<DropItemType, FuncKind>
    {
        private Map<DropItemType, String> lootFunctions;
        private Map<DropItemType, String> memoryFunctions;

        // Lets LootStats reach the private constructor
        LootMemoryStats( byte ignored )
        {
            this();
        }

        private LootMemoryStats()
        {
            super( new ClassRef<DropItemType>( DropItemType.class ), new ClassRef<FuncKind>( FuncKind.class ) );
            this.loadFile( "loot_memory_stats.tab" );
        }

        public final String getLootFunction(DropItemType itemType) {
            return this.lootFunctions.get(itemType);
        }

        public final String getMemoryFunction(DropItemType itemType) {
            return this.memoryFunctions.get(itemType);
        }

        @Override
        protected final void onParsed( int rows, int columns )
        {
            // The maps are new on each parse, and a later cell for the same drop type and column
            // overwrites the earlier one.
            this.lootFunctions = new EnumMap<DropItemType, String>(DropItemType.class);
            this.memoryFunctions = new EnumMap<DropItemType, String>(DropItemType.class);
        }

        @Override
        protected final void storeCell( DropItemType itemType, FuncKind funcKind, String func )
        {
            switch ( funcKind )
            {
                case LOOT_FUNC:
                    this.lootFunctions.put(itemType, func);
                break;
                case MEMORY_FUNC:
                    this.memoryFunctions.put(itemType, func);
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Holds the stone value per quality, read from the STONE_VALUE column with integer row keys.
     */
    static class SoulstoneConversionStats extends VGOGeneralStats<Integer, StoneValueKind>
    {
        // Stone value indexed by quality
        int[] values;

        // Lets LootStats reach the private constructor
        SoulstoneConversionStats( byte ignored )
        {
            this();
        }

        private SoulstoneConversionStats()
        {
            super( Parser.INTEGER, new ClassRef<StoneValueKind>( StoneValueKind.class ) );
            this.loadFile( "soulstone_conversion_stats.tab" );
        }

        @Override
        protected final void onParsed( int rows, int columns )
        {
            // The array is fixed at six slots whatever the row count, covering qualities 0 to 5,
            // so a row keyed 6 or higher would fall out of bounds in storeCell.
            this.values = new int[6];
        }

        @Override
        protected final void storeCell( Integer quality, StoneValueKind valKind, String str )
        {
            switch ( valKind )
            {
                case STONE_VALUE:
                    // No fallback value is passed here, unlike the parseIntOrDefault calls
                    // elsewhere.
                    this.values[quality] = ValueParser.parseInt( str );
                    break;
                default:
                    break;
            }
        }
    }
}
