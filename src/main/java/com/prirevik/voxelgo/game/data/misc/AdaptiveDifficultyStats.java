package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.VGOConstantStats;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class AdaptiveDifficultyStats
{

    static
    {
        // Creates and discards a Constants object. This forces that class to initialize before
        // constantsStats is built below.
        new AdaptiveDifficultyStats$Constants();
    }

    private static final VGOConstantStats<AdaptiveDifficultyStats$Constants> constantsStats = new VGOConstantStats<AdaptiveDifficultyStats$Constants>( "adaptDiff_constants.tab", AdaptiveDifficultyStats$Constants.class )
    {

        // The loaded constants are not kept by this callback.
        @Override
        protected void onStatsLoaded( AdaptiveDifficultyStats$Constants result )
        {
        }
    };
    private static final AdaptiveDifficultyStats$StarPointStats starPointStats = new AdaptiveDifficultyStats$StarPointStats();
    private static final AdaptiveDifficultyStats$ModeStats modeStats = new AdaptiveDifficultyStats$ModeStats();
    private static final AdaptiveDifficultyStats$MaxIncreaseStats maxIncreaseStats = new AdaptiveDifficultyStats$MaxIncreaseStats();
    /**
     * Static fields run in textual order, so each stats object has loaded its file before this
     * list is built. Arrays.asList is fixed-size, so add and remove throw.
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
    static void validateConstants( AdaptiveDifficultyStats$Constants constants )
    {
    }
}
