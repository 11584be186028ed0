package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.stats.VGOGeneralStats;

import java.util.EnumMap;
import java.util.Map;

class LootStats$LootConstants extends VGOGeneralStats<BossGoldMultiplierKind, ValueKind>
{
    protected Map<BossGoldMultiplierKind, Float> valueMap;

    protected LootStats$LootConstants()
    {
        super( new ClassRef<BossGoldMultiplierKind>( BossGoldMultiplierKind.class ), new ClassRef<ValueKind>( ValueKind.class ) );
        this.loadFile( "loot_constants.tab" );
    }

    public final Float getValue(BossGoldMultiplierKind kind)
    {
        // Returns null for kinds that have no row.
        return this.valueMap.get(kind);
    }

    @Override
    protected final void onParsed(int rows, int cols)
    {
        // The map starts null, so parseEntry needs this to run first. A rerun discards earlier
        // values.
        valueMap = new EnumMap<BossGoldMultiplierKind, Float>( BossGoldMultiplierKind.class);
    }

    @Override
    protected final void storeCell( BossGoldMultiplierKind itemType, ValueKind funcKind, String str )
    {
        switch ( funcKind )
        {
            case VALUE:
                // Float.parseFloat has no fallback. An empty or non-numeric cell throws
                // NumberFormatException.
                this.valueMap.put(itemType, Float.parseFloat(str));
                break;
            default:
                break;
        }
    }
}
