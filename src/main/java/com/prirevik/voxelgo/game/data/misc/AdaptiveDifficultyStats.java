/*
 * Loads the adaptive difficulty tables: constants, star points, per-mode values and maximum
 * increases, each from its own tab file. Each table object calls loadFile in its constructor, so
 * the files are read once, when the class is initialized, in the order the static fields are
 * declared. storeCell writes into storage that onParsed creates, so the base class has to call
 * onParsed before it passes any cells. getAllStats exposes the four loaders together as one list.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.VGOConstantStats;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.network.messages.BattleMode;
import java.util.EnumMap;
import com.prirevik.common.util.ValueParser;
import java.util.Map;

public class AdaptiveDifficultyStats
{

    static
    {
        new Constants();
    }

    /**
     * The file is read, but onStatsLoaded keeps nothing, so this class never stores the parsed
     * Constants object.
     */
    private static final VGOConstantStats<Constants> constantsStats = new VGOConstantStats<Constants>( "adaptDiff_constants.tab", Constants.class )
    {

        @Override
        protected void onStatsLoaded( Constants result )
        {
        }
    };
    private static final StarPointStats starPointStats = new StarPointStats();
    private static final ModeStats modeStats = new ModeStats();
    private static final MaxIncreaseStats maxIncreaseStats = new MaxIncreaseStats();
    /**
     * Arrays.asList gives a fixed-size list in load order, and getAllStats returns this same list
     * rather than a copy.
     */
    private static final List<? extends GeneralStats<?, ?>> allStats = Arrays.<GeneralStats<?, ?>>asList( constantsStats, starPointStats, modeStats, maxIncreaseStats );

    public static Collection<? extends GeneralStats<?, ?>> getAllStats()
    {
        return allStats;
    }

    /**
     * Checks the constants just read. The constants class has no fields yet, so there is nothing
     * to check.
     */
    static void validateConstants( Constants constants )
    {
    }

    /**
     * The constants of adaptDiff_constants.tab, one public field per row. No constant is read by the
     * game yet, so the class has no fields.
     */
    public static class Constants {
    }

    /**
     * Reads adaptDiff_maxIncreases.tab with integer row keys and DefaultFlagKind columns.
     */
    static class MaxIncreaseStats extends VGOGeneralStats<Integer, DefaultFlagKind>
    {
        @Override
        protected final void logMissingColumn( String str, DefaultFlagKind keyValue )
        {
            // A missing DEFAULT column is skipped without logging, and any other missing column is
            // reported through the base class.
            if ( keyValue == DefaultFlagKind.DEFAULT )
            {
                return; // The DEFAULT column is not passed on
            }
            super.logMissingColumn( str, keyValue );
        }

        MaxIncreaseStats()
        {
            super( Parser.INTEGER, new ClassRef<DefaultFlagKind>( DefaultFlagKind.class ) );
            this.loadFile( "adaptDiff_maxIncreases.tab" );
        }

        @Override
        protected final void storeCell( Integer row, DefaultFlagKind flagKind, String str )
        {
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

            new EnumMap<BattleMode, Object>( BattleMode.class );

        }
    }

    /**
     * Reads adaptDiff_modeValues.tab into two values for each BattleMode: an initial integer and a
     * float threshold.
     */
    static class ModeStats extends VGOGeneralStats<BattleMode, ModeValueType>
    {
        private Map<BattleMode, Integer> initialValues;
        private Map<BattleMode, Float> thresholds;

        ModeStats()
        {
            super( new ClassRef<BattleMode>( BattleMode.class ), new ClassRef<ModeValueType>( ModeValueType.class ) );
            this.loadFile( "adaptDiff_modeValues.tab" );
        }

        /**
         * Missing columns in this table are not logged at all.
         */
        @Override
        protected final void logMissingColumn( String str, ModeValueType key )
        {
        }

        @Override
        protected final void onParsed( int rows, int columns )
        {
            // Both maps are new on each parse, so values from an earlier load are dropped, and
            // storeCell needs them to exist before the first cell arrives.
            this.thresholds = new EnumMap<BattleMode, Float>( BattleMode.class );
            this.initialValues = new EnumMap<BattleMode, Integer>( BattleMode.class );
        }

        @Override
        protected final void storeCell( BattleMode impressionType, ModeValueType valueType, String str )
        {
            switch ( valueType )
            {
                case INITIAL:
                    // Passes 0 as the fallback for the initial value.
                    this.initialValues.put( impressionType, ValueParser.parseIntOrDefault( str, 0 ) );
                    break;
                case THRESHOLD:
                    // Passes 1 as the fallback for the threshold, unlike the 0 used for initial
                    // values.
                    this.thresholds.put( impressionType, ValueParser.parseFloatOrDefault( str, 1 ) );
                    break;
                // Columns other than INITIAL and THRESHOLD are read but not stored.
                default:
                    break;
            }
        }
    }

    /**
     * Holds one point value per star, indexed directly by the integer row key.
     */
    static class StarPointStats extends VGOGeneralStats<Integer, PointsKind>
    {
        private int[] points;

        StarPointStats()
        {
            super( Parser.INTEGER, new ClassRef<PointsKind>( PointsKind.class ) );
            this.loadFile( "adaptDiff_starPoints.tab" );
        }

        @Override
        protected final void onParsed( int rows, int columns )
        {
            // The array is sized by the row count, so star keys must run from 0 to rows - 1. With
            // 5 rows, keys 0 to 4 fit and a key of 5 would fall out of bounds.
            this.points = new int[rows];
        }

        @Override
        protected final void storeCell( Integer star, PointsKind pt, String str )
        {
            switch ( pt )
            {
                case POINTS:
                    // The passed default turns an unreadable cell into 1.
                    this.points[star] = ValueParser.parseIntOrDefault( str, 1 );
                    break;
                default:
                    break;
            }
        }
    }
}
