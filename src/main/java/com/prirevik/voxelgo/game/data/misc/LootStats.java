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

public class LootStats
{
    /**
     * Fields initialize in this order and each loads its own tab file, so first use of LootStats
     * reads all four files.
     */
    private static final LootStats$LootConstants constants = new LootStats$LootConstants();
    private static final GoldDropStats functionStats = new GoldDropStats( (byte) 0 );
    private static final LootStats$LootMemoryStats memoryStats = new LootStats$LootMemoryStats( (byte) 0 );
    private static final LootStats$SoulstoneConversionStats soulstoneStats = new LootStats$SoulstoneConversionStats( (byte) 0 );

    private static final List<? extends VGOGeneralStats<?, ?>> allStats = Arrays.<VGOGeneralStats<?, ?>>asList( constants, functionStats, memoryStats, soulstoneStats );

    public static Collection<? extends VGOGeneralStats<?, ?>> getAllStats()
    {
        return allStats;
    }

    public static float getBossGoldMultiplier()
    {
        // The Float is auto-unboxed. With no BOSS_GOLD_MULTIPLIER row, the map returns null and
        // this throws NullPointerException.
        return constants.getValue( BossGoldMultiplierKind.BOSS_GOLD_MULTIPLIER );
    }

    public static int getSoulstoneValue( int quality )
    {
        // Only qualities 1 to 5 are looked up, which keeps the index inside the 6-slot array.
        // Zero, negatives and values above 5 return 0.
        if ( quality > 0 && quality <= 5 )
        {
            return soulstoneStats.values[quality];
        }

        return 0;
    }

    public static String getLootFunction( CharacterType type )
    {
        return functionStats.getValue( type );
    }

    public static DropItemType getPrimaryLootType( ItemType itemType )
    {
        // The stone check comes first, so a stone of any rarity maps to PRIMARY_STONE.
        if ( ItemStats.getCategory( itemType ) == ItemCategory.STONE )
        {
            return DropItemType.PRIMARY_STONE;
        }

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
            // Any other rarity color falls back to white.
            default:
                return DropItemType.PRIMARY_WHITE;
        }
    }

    public static DropItemType getSecondaryLootType( ItemType itemType )
    {
        // Same mapping as getPrimaryLootType, using the SECONDARY constants.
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

    /**
     * This overload reads the memory stats table; the CharacterType overload reads functionStats
     * instead.
     */
    public static String getLootFunction( DropItemType itemType )
    {
        return memoryStats.getLootFunction(itemType);
    }

    public static String getMemoryFunction( DropItemType itemType )
    {
        return memoryStats.getMemoryFunction(itemType);
    }
}
