package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;

class LootStats$SoulstoneConversionStats extends VGOGeneralStats<Integer, StoneValueKind>
{
    // Stone value indexed by quality
    int[] values;

    // Lets LootStats reach the private constructor
    LootStats$SoulstoneConversionStats( byte ignored )
    {
        this();
    }

    private LootStats$SoulstoneConversionStats()
    {
        super( Parser.INTEGER, new ClassRef<StoneValueKind>( StoneValueKind.class ) );
        this.loadFile( "soulstone_conversion_stats.tab" );
    }

    @Override
    protected final void onParsed( int rows, int columns )
    {
        // The size is fixed at 6 regardless of row count, so only qualities 0 to 5 fit.
        // getSoulstoneValue never reads index 0.
        this.values = new int[6];
    }

    @Override
    protected final void storeCell( Integer quality, StoneValueKind valKind, String str )
    {
        switch ( valKind )
        {
            case STONE_VALUE:
                // A quality of 6 or more, or a negative one, throws
                // ArrayIndexOutOfBoundsException.
                this.values[quality] = ValueParser.parseInt( str );
                break;
            default:
                break;
        }
    }
}
