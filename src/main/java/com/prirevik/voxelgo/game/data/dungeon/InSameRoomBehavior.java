/*
 * Checks whether a cell shares a room with an object of a given DungeonObjectType by asking the
 * board state to find one from the cell's position; validation requires a known type name.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.behavior.ValidationContext;
import com.prirevik.voxelgo.game.behavior.conditions.DefaultBehavior;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Status;
import com.prirevik.common.serial.GameHelper;

/* package */ final class InSameRoomBehavior extends DefaultBehavior {
	InSameRoomBehavior(DungeonBehaviorSet set) {
	}

	@Override
	public final int execute(BehaviorActor actor, Call call) {
		DungeonFloorStats f = (DungeonFloorStats) actor;
		// An unknown name falls back to DEFAULT; validation reports unknown names at load time,
		// and an empty argument list would fail here at index 0.
		DungeonObjectType requiredType = GameHelper.enumByName(DungeonObjectType.class, call.getArgs()[0], DungeonObjectType.DEFAULT);
		// Column is passed before row; the check succeeds when findCell returns any cell.
		return Status.fromBoolean(f.state.findCell(f.config.getCol(), f.config.getRow(), requiredType) != null);
	}

	@Override
	public final void validate(String[] params, ValidationContext context) {
		if (params.length <= 0) {
			context.reportError("InSameRoomAs needs an object type to use");
		} else {
			DungeonObjectType requiredType = GameHelper.enumByName(DungeonObjectType.class, params[0], null);
			if (requiredType == null) {
				context.reportError("Invalid DungeonObjectType in InSameRoomAs: " + params[0]);
			}
			
			if (params.length > 1) {
				context.markUsed("Extra parameters in InSameRoomAs");
			}
		}
	}
}
