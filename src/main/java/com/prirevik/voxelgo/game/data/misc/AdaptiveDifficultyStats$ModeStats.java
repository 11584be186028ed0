package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.EnumMap;
import java.util.Map;

class AdaptiveDifficultyStats$ModeStats extends VGOGeneralStats<BattleMode, ModeValueType>
{
    private Map<BattleMode, Integer> initialValues;
    private Map<BattleMode, Float> thresholds;

    AdaptiveDifficultyStats$ModeStats()
    {
        super( new ClassRef<BattleMode>( BattleMode.class ), new ClassRef<ModeValueType>( ModeValueType.class ) );
        this.loadFile( "adaptDiff_modeValues.tab" );
    }

    /**
     * No default is applied for any column.
     */
    @Override
    protected final void logMissingColumn( String str, ModeValueType key )
    {
    }

    @Override
    protected final void onParsed( int rows, int columns )
    {
        // Both maps start null. parseEntry relies on onParsed running before it, and each run
        // replaces the maps with empty ones.
        this.thresholds = new EnumMap<BattleMode, Float>( BattleMode.class );
        this.initialValues = new EnumMap<BattleMode, Integer>( BattleMode.class );
    }

    @Override
    protected final void storeCell( BattleMode impressionType, ModeValueType valueType, String str )
    {
        switch ( valueType )
        {
            case INITIAL:
                // An INITIAL cell that does not parse falls back to 0.
                this.initialValues.put( impressionType, ValueParser.parseIntOrDefault( str, 0 ) );
                break;
            case THRESHOLD:
                // A THRESHOLD cell that does not parse falls back to 1.
                this.thresholds.put( impressionType, ValueParser.parseFloatOrDefault( str, 1 ) );
                break;
            default:
                break;
        }
    }
}
