/*
 * Throws knives one at a time at enemies in range, nearest first. activate resets the
 * per-activation state, retargets and sorts by distance. Each onCast then throws at the next unit
 * in that order, wrapping around. The first knife to hit a given unit in an activation is marked
 * CRITICAL, and any later knife on the same unit is marked REPEAT.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectSet;
import com.prirevik.voxelgo.game.dungeon.AttackEffect;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation.HitKind;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.RangeFilter;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

public class KnifeFighterSkill extends CastingSkill {

	/**
	 * Units already hit during the current activation; cleared in activate.
	 */
	private ObjectSet<CombatUnit> hitTargets;
	private int hitIndex;

	public KnifeFighterSkill() {
		this.hitTargets = new ObjectSet<CombatUnit>();
	}

	@Override
	protected final void registerListeners() {
		this.targetingProfile.addFilter(Targeting.neutralFilter);
		// The range handed to the filter is the skill's damage scale.
		this.targetingProfile.addFilter(RangeFilter.ofRange(this.getDamageScale()).setUsePoint(false));
		this.targetingProfile.setIncludeAllies(false);
	}

	@Override
	public final boolean activate() {
		this.hitIndex = 0;
		this.hitTargets.clear();
		this.retarget(true);
		this.targetList.sort(this.distanceSorter);
		return super.activate();
	}

	@Override
	protected final void onCast(final String eventName) {
		// Example with targets A (nearer) and B: four casts go A critical, B critical, A repeat, B
		// repeat.
		CombatUnit target = this.targetList.get(this.hitIndex % this.targetList.size);
		++this.hitIndex;
		if (this.hitTargets.contains(target)) {
			// The hit kind is written onto the shared timer before the projectile is spawned with
			// it, so each knife carries the kind chosen for its own target.
			this.timer.setHitKind(HitKind.REPEAT);
		} else {
			this.timer.setHitKind(HitKind.CRITICAL);
			this.hitTargets.add(target);
		}

		ProjectileSpawner.spawnAndRegister(this.owner, null, BaseProjectileEffect.DEFAULT, AttackEffect.LADY_KNIFE_FIGHTER_KNIFE,
			target, null, this.timer);
	}

	@Override
	protected final String getAnimation() {
		return "skill1start,skill1loop,skill1loop,skill1end";
	}
}
