package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.stats.VGOGeneralStats;

import java.util.EnumMap;
import java.util.Map;

class LootStats$LootMemoryStats extends VGOGeneralStats<DropItemType, FuncKind>
{
    private Map<DropItemType, String> lootFunctions;
    private Map<DropItemType, String> memoryFunctions;

    // Lets LootStats reach the private constructor
    LootStats$LootMemoryStats( byte ignored )
    {
        this();
    }

    private LootStats$LootMemoryStats()
    {
        super( new ClassRef<DropItemType>( DropItemType.class ), new ClassRef<FuncKind>( FuncKind.class ) );
        this.loadFile( "loot_memory_stats.tab" );
    }

    public final String getLootFunction(DropItemType itemType) {
        // Returns null for item types that have no LOOT_FUNC entry.
        return this.lootFunctions.get(itemType);
    }

    public final String getMemoryFunction(DropItemType itemType) {
        // Returns null for item types that have no MEMORY_FUNC entry.
        return this.memoryFunctions.get(itemType);
    }

    @Override
    protected final void onParsed( int rows, int columns )
    {
        // Both maps start null, so parseEntry needs this to run first. A rerun drops earlier
        // entries.
        this.lootFunctions = new EnumMap<DropItemType, String>(DropItemType.class);
        this.memoryFunctions = new EnumMap<DropItemType, String>(DropItemType.class);
    }

    @Override
    protected final void storeCell( DropItemType itemType, FuncKind funcKind, String func )
    {
        switch ( funcKind )
        {
            case LOOT_FUNC:
                // The text is stored as read. A later cell for the same item type replaces the
                // earlier one.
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
