package com.prirevik.voxelgo.game.buff;

/**
 * Interface for buffs that have a name.
 */
public interface BuffNamed {
	
	/**
	 * Gets the name of the buff.
	 */
    public String getName();
}
