/*
 * Room info built from a board state: level and completion are read from the state once, in the
 * constructor, while the state itself stays reachable for filters that query it each time they
 * run.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.map.BoardState;

/** Dungeon data that also carries the board state */
public class DungeonFloorData extends DungeonRoomInfo {
	public BoardState state;
	
	public DungeonFloorData(PlayerContext context, BoardState state) {
		super(context, state.getLevel(), state.isComplete());
		this.state = state;
	}
}
