package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.EnumMap;

class AdaptiveDifficultyStats$MaxIncreaseStats extends VGOGeneralStats<Integer, DefaultFlagKind>
{
    @Override
    protected final void logMissingColumn( String str, DefaultFlagKind keyValue )
    {
        // Cells in the DEFAULT column stop here; only other columns reach the superclass handling.
        if ( keyValue == DefaultFlagKind.DEFAULT )
        {
            return; // The DEFAULT column is not passed on
        }
        super.logMissingColumn( str, keyValue );
    }

    AdaptiveDifficultyStats$MaxIncreaseStats()
    {
        super( Parser.INTEGER, new ClassRef<DefaultFlagKind>( DefaultFlagKind.class ) );
        // Loading happens during construction, so the file is read when AdaptiveDifficultyStats
        // initializes its static fields.
        this.loadFile( "adaptDiff_maxIncreases.tab" );
    }

    @Override
    protected final void storeCell( Integer row, DefaultFlagKind flagKind, String str )
    {
        // Every case breaks without storing anything, so entries are read and dropped.
        switch ( flagKind )
        {
            case DEFAULT :
            default :
                break;
        }
    }

    @Override
    protected final void onParsed( int rows, int columns )
    {

        // This map is never stored.
        new EnumMap<BattleMode, Object>( BattleMode.class );

    }
}
