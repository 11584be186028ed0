/*
 * Ranking kinds, with values() cached once and shared by every getCachedValues call.
 */
package com.prirevik.voxelgo.network.messages;

public enum RankingType
{
    DEFAULT,
    TOTAL_POWER,
    TEAM_POWER,
    TOTAL_STARS;
    
    private static RankingType[] cachedValues = values();
    
    public static RankingType[] getCachedValues()
    {
        return cachedValues;
    }
}
