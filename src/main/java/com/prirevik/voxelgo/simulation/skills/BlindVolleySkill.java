/*
 * Fires a volley of blinding shots at units in a 60-degree facing cone. Targeting collects every
 * unit that passes the filters, with no selector. onCast sorts that list, assigns one target per
 * shot, and builds a tween timeline of hit callbacks that runs alongside the owner's other
 * actions. The timer carries a blind buff, set up in getState.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BlindBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.CopyBuffEffect;
import com.prirevik.voxelgo.simulation.SimulationFactory;
import com.prirevik.voxelgo.simulation.TargetSelector;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.FacingAngleFilter;

import java.util.Comparator;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

public class BlindVolleySkill extends CastingSkill {

	/**
	 * Holds the unit for each shot, at the same index as the shot number passed to that shot's
	 * callback; it is cleared at the start of every cast.
	 */
	final Array<CombatUnit> targets = new Array<CombatUnit>(3);
	private Comparator<CombatUnit> targetOrder;

	public BlindVolleySkill() {
		this.targetOrder = new DistanceComparator(this);
	}

	@Override
	protected final void getState() {
		super.getState();
		// The blind's multiplier is the skill level and its duration is the cast delay, so both
		// are fixed when state is built.
		this.timer.setTargetFilter(
			new CopyBuffEffect(new BlindBuff().setMultiplier((float) this.getLevel()).setDuration(this.getCastDelay())));
	}

	@Override
	protected final void registerListeners() {
		this.targetingProfile.addFilter(Targeting.neutralFilter);
		this.targetingProfile.addFilter(FacingAngleFilter.create(60.0F).setInverted(false));
		// A null selector keeps every unit that passes the filters rather than one chosen unit.
		this.targetingProfile.setSelector((TargetSelector) null);
		this.targetingProfile.setAllowSelf(true);
	}

	@Override
	protected final void onCast(final String eventName) {
		// Stat Y is truncated to an int. Shots wrap around the sorted target list, so 5 shots at
		// targets A and B go A, B, A, B, A.
		int shotCount = (int) SkillStats.getStatYForContext(this);
		this.targetList.sort(this.targetOrder);
		this.targets.clear();
		Timeline sequence = Timeline.createSequence();

		for (int shot = 0; shot < shotCount; ++shot) {
			this.targets.add(this.targetList.get(shot % this.targetList.size));
			// Pauses go only between shots, never before the first. Five shots give four pauses of
			// 0.075 s, which is 0.3 s in total.
			if (shot > 0) {
				sequence.pushPause(0.075F);
			}

			sequence.push(Tween.call(new DelayedHitCallback(this, shot)));
		}

		this.owner.addParallelAction(SimulationFactory.createEffect(this.owner, sequence));
	}

	@Override
	protected final String getAnimation() {
		return AnimState.skill1.name();
	}
}
