/*
 * Lists the categories an item can belong to, from HIDDEN to GUILD_TROPHY.
 */
package com.prirevik.voxelgo.game.data.item;

public enum ItemCategory {
    
    HIDDEN,
    GEAR,
    MISC,
    STONE,
    HERO,
    REEL,
    SHARD,
    TRASH,
    RESOURCE,
    GUILD_TROPHY;
	
}
