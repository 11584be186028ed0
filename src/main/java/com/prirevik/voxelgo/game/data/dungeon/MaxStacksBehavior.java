/*
 * List behavior that fails when any listed shrine perk has already reached its stack cap on the
 * current floor; the plain and map call forms return UNSUPPORTED.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Behavior;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Status;
import com.prirevik.common.behavior.ValidationContext;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.network.messages.DungeonPerk;

import java.util.List;
import java.util.Map;

/* package */ final class MaxStacksBehavior implements Behavior {
	MaxStacksBehavior(DungeonBaseBehaviorSet set) {
	}

	@Override
	public final int execute(BehaviorActor actor, Call call) {
		return Status.UNSUPPORTED;
	}
	
	@Override
	public final int execute(BehaviorActor actor, Call call, List list) {
		DungeonFloorData f = (DungeonFloorData) actor;
		for (BehaviorAction shrine : (List<BehaviorAction>) list) {
			// Action names that are not DungeonPerk constants are skipped.
			DungeonPerk perk = GameHelper.enumByName(DungeonPerk.class, shrine.getName(), null);
			if (perk == null) {
				continue;
			}
			
			int maxStacks = DungeonStats.getShrineMaxStacks(perk);
			// A cap of 0 is skipped, so such perks never fail the check.
			if (maxStacks == 0) {
				continue;
			}
			
			// With a cap of 3, a count of 3 fails at once and a count of 2 moves on; an empty list
			// returns SUCCESS.
			if (f.state.getCountOf(perk) >= maxStacks) {
				return Status.FAILURE;
			}
		}
		
		return Status.SUCCESS;
	}
	
	@Override
	public final int execute(BehaviorActor actor, Call call, Map map) {
		return Status.UNSUPPORTED;
	}
	
	@Override
	public final void validate(String[] params, ValidationContext context) {
		if (params.length > 0) {
			context.markUsed("Excess parameters in CheckMaxStacks behavior");
		}
	}
}
