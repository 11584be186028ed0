/*
 * Passes when a room's depth lies in an inclusive range given by up to two integer arguments; only
 * the plain call form is supported, and validation runs the integer check on the first two
 * arguments.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.behavior.ValidationContext;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Behavior;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Status;

import com.prirevik.voxelgo.GameHolder;

import java.util.List;
import java.util.Map;

/* package */ final class DepthTestBehavior implements Behavior {
	DepthTestBehavior(DungeonDepthBehaviorSet set) {
	}

	@Override
	public final int execute(BehaviorActor actor, Call call) {
		DungeonRoomInfo stats = (DungeonRoomInfo) actor;
		String[] params = call.getArgs();
		int min;
		int max;
		
		// A missing upper bound means no cap and a missing lower bound means 1; arguments past the
		// second are ignored.
		if (params != null) {
			if (params.length >= 2) {
				min = Integer.parseInt(params[0]);
				max = Integer.parseInt(params[1]);
			} else if (params.length > 0) {
				min = Integer.parseInt(params[0]);
				max = Integer.MAX_VALUE;
			} else {
				min = 1;
				max = Integer.MAX_VALUE;
			}
		} else {
			min = 1;
			max = Integer.MAX_VALUE;
		}
		
		// Bounds are inclusive: args "3","5" pass depths 3, 4 and 5 and fail depth 6; with no args
		// any depth of 1 or more passes.
		return Status.fromBoolean(!(stats.getDepth() < min || stats.getDepth() > max));
	}
	
	@Override
	public final int execute(BehaviorActor actor, Call call, List list) {
		return Status.UNSUPPORTED;
	}
	
	@Override
	public final int execute(BehaviorActor actor, Call call, Map map) {
		return Status.UNSUPPORTED;
	}
	
	@Override
	public final void validate(String[] params, ValidationContext context) {
		if (params.length > 0) {
			GameHolder.checkIntParam(params, 0, context);
		}
		
		if (params.length > 1) {
			GameHolder.checkIntParam(params, 1, context);
		}
	}
}
