package com.prirevik.voxelgo.game.data.korea;

import com.prirevik.common.stats.StatField;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class KoreaConfigStats
{
    /**
     * Default is 3 minutes, i.e. 180000 ms.
     */
    @StatField
    private long intervalMillis = TimeUnit.MINUTES.toMillis(3);
    private float multiplier = 2;
    private boolean enabled = true;

    static KoreaConfigStats instance;

    /**
     * instance is assigned only in KoreaConfigLoader.onStatsLoaded, so every getter below reads
     * null until that callback has run.
     */
    static
    {
        new KoreaConfigLoader( "korea_configs.tab", KoreaConfigStats.class );
    }

    /**
     * Returns the interval in millis
     */
    public static long getIntervalMillis()
    {
        return instance.intervalMillis;
    }

    /**
     * Returns the multiplier
     */
    public static float getMultiplier()
    {
        return instance.multiplier;
    }

    /**
     * Returns whether or not the feature is enabled
     */
    public static boolean isEnabled()
    {
        return instance.enabled;
    }

    public KoreaConfigStats()
    {
        // Default time zone lookups; the IDs are not kept
        TimeZone.getDefault().getID();
        TimeZone.getDefault().getID();
        TimeZone.getDefault().getID();
    }
}
