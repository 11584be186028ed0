package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.dungeon.PlayerContext;

/**
 * Represents a condition on player progress, measured from the player context.
 */
public interface Requirement {
	/**
	 * Indicates whether or not this requirement has been met.
	 */
	public boolean isMet(PlayerContext context);

	/**
	 * Indicates the progress made by the player towards this requirement,
	 * measured against {@link #getMaxCount(PlayerContext)}.
	 */
	public int getProgressCount(PlayerContext context);

	/**
	 * Indicates the completion value of this requirement, measured against
	 * {@link Requirement#getProgressCount(PlayerContext)}.
	 */
	public int getMaxCount(PlayerContext context);

	/**
	 * Checks whether this requirement is complete.
	 */
	public boolean isComplete(PlayerContext context);

}
