/*
 * Passes when the evaluated cell's terrain equals the DungeonObjectType named in the first
 * argument; validation reports a missing or unknown name and marks extra arguments.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.behavior.ValidationContext;
import com.prirevik.voxelgo.game.behavior.conditions.DefaultBehavior;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Status;
import com.prirevik.common.serial.GameHelper;

/* package */ final class ObjectTypeBehavior extends DefaultBehavior {
	ObjectTypeBehavior(DungeonBehaviorSet set) {
	}

	@Override
	public final int execute(BehaviorActor actor, Call call) {
		DungeonFloorStats f = (DungeonFloorStats) actor;
		// Unknown names fall back to DEFAULT, so at run time they match only cells whose terrain
		// is DEFAULT; an empty argument list fails at index 0.
		DungeonObjectType requiredType = GameHelper.enumByName(DungeonObjectType.class, call.getArgs()[0], DungeonObjectType.DEFAULT);
		// Enum constants are singletons, so comparing by identity is exact.
		return Status.fromBoolean(requiredType == f.config.getTerrain());
	}
	
	@Override
	public final void validate(String[] params, ValidationContext context) {
		if (params.length <= 0) {
			context.reportError("ObjectType needs an object type to use");
		} else {
			DungeonObjectType requiredType = GameHelper.enumByName(DungeonObjectType.class, params[0], null);
			if (requiredType == null) {
				context.reportError("Invalid DungeonObjectType in ObjectType: " + params[0]);
			}
			
			if (params.length > 1) {
				context.markUsed("Extra parameters in ObjectType");
			}
		}
	}
}
