/*
 * Sixteen battle mode constants; getCachedValues returns one array filled once by values() in the
 * static block, so every caller shares that array instead of getting a copy.
 */
package com.prirevik.voxelgo.network.messages;

public enum BattleMode 
{
	DEFAULT,
	CAMPAIGN_BASIC,
	CAMPAIGN_ELITE,
	CHALLENGES_FINESSE, 
	CHALLENGES_FOCUS,
	CHALLENGES_FURY,
	MOUNTAIN_CAVES, 
	MOUNTAIN_SUMMIT,
	BATTLE_ARENA,
	EXPEDITION,
	CRYPT,
	CASTLE_WAR,
	SPAR,
	ROYAL_TOURNAMENT,
    COMBAT_SIM,
    DUNGEON_ENDLESS;

    public static BattleMode[] getCachedValues()
    {
        return cachedValues;
    }
    
    private static BattleMode[] cachedValues;
    
    static
    {
        cachedValues = values();
    }
}
