/*
 * Floor data for one cell: config supplies the terrain that ObjectType compares and the column and
 * row that InSameRoomAs searches from.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.map.BoardState;
import com.prirevik.voxelgo.game.dungeon.map.CellView;

/** Floor data together with the cell being evaluated */
public final class DungeonFloorStats extends DungeonFloorData {
	public CellView config;
	
	public DungeonFloorStats(PlayerContext context, BoardState state, CellView config) {
		super(context, state);
		this.config = config;
	}
}
