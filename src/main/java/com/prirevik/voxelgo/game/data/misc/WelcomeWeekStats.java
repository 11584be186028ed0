/*
 * Rolls welcome week rewards for a player from the shared drop table, using a Random seeded by a
 * 64-bit FNV-1 hash of the context's last update value; the generated actions are turned into
 * reward drops by GameHelper.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.hash.Fnv1Hash64;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.behavior.conditions.TeamBehaviorContext;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.List;
import java.util.Random;

public abstract class WelcomeWeekStats {

	public static final WelcomeWeekDropTableStats dropStats = new WelcomeWeekDropTableStats();

	public static List<RewardDrop> rollRewards(PlayerContext context) {
		TeamBehaviorContext teamContext = new TeamBehaviorContext(context);
		// Equal last update values give equal seeds and so the same random sequence, which keeps
		// repeated rolls for one update value consistent.
		Random dayRandom = new Random(Fnv1Hash64.hash(context.getLastUpdate()));

		List<com.prirevik.common.behavior.BehaviorAction> rolls = dropStats.getResult().generate(teamContext, dayRandom);

		return GameHelper.rollRewards(context, rolls, false);
	}
}
