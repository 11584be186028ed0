/*
 * Finishes a unit's cast when run. It removes the casting freeze, adds a steadfast buff with the
 * target when the configured duration is positive, and completes pending synchronized actions. It
 * then posts visibility and bare entity events for the unit and plays a timed hit animation of
 * length 1. The unit and target are fixed at construction, so each task serves one cast.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.buff.CastingFreeze;
import com.prirevik.voxelgo.game.buff.SteadfastBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.SimulationFactory;

final class PostCastTask implements Runnable {
	private CombatUnit unit;
	private BaseEntity target;
	
	PostCastTask(CombatUnit unit, BaseEntity target) {
		this.unit = unit;
		this.target = target;
	}
	
	@Override
	public final void run() {
	    this.unit.removeBuffsOfType(CastingFreeze.class);
		int steadDur = SkillStats.getSteadfastDuration();
		if (steadDur > 0) {
			this.unit.addBuff(new SteadfastBuff().setDuration(steadDur), target);
		}
		this.unit.finishSyncActions(false);
		EventBus.post(EventFactory.newVisibilityEvent(this.unit));
		EventBus.post(EventFactory.newBareEntityEvent(this.unit));
		this.unit.applyEffect(SimulationFactory.createTimedAnimation(this.unit, AnimState.hit, 1));
	}
}
