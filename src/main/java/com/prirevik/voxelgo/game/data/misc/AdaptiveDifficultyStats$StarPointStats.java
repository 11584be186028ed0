package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;

class AdaptiveDifficultyStats$StarPointStats extends VGOGeneralStats<Integer, PointsKind>
{
    private int[] points;

    AdaptiveDifficultyStats$StarPointStats()
    {
        super( Parser.INTEGER, new ClassRef<PointsKind>( PointsKind.class ) );
        this.loadFile( "adaptDiff_starPoints.tab" );
    }

    @Override
    protected final void onParsed( int rows, int columns )
    {
        // The length equals the row count, so star must be below rows. For example, 6 rows allow
        // stars 0 to 5.
        this.points = new int[rows];
    }

    @Override
    protected final void storeCell( Integer star, PointsKind pt, String str )
    {
        switch ( pt )
        {
            case POINTS:
                // A POINTS cell that does not parse falls back to 1. A star at or above the row
                // count throws ArrayIndexOutOfBoundsException.
                this.points[star] = ValueParser.parseIntOrDefault( str, 1 );
                break;
            default:
                break;
        }
    }
}
