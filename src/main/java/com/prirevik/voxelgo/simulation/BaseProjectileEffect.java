/*
 * Resolves a projectile's arrival. isValid centres an effect point on the target, or on the given
 * position when there is no target. With a positive radius it hits every unit the filter accepts
 * around that point. Otherwise it hits only a CombatUnit target. Each unit hit first offers the
 * hit to its IProjectileHitAware buffs; if none reports handling it, the projectile's path heals
 * the unit when active and deals damage otherwise. The result is false only when such a buff
 * handled a single-target hit.
 */
package com.prirevik.voxelgo.simulation;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.IProjectileHitAware;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.SimEntity;
import com.prirevik.voxelgo.localization.GdxPools;

public class BaseProjectileEffect implements PathValidator {

	/**
	 * Shared instance with radius zero and the neutral filter, so it only ever does single-target
	 * hits.
	 */
	public static final PathValidator DEFAULT = new BaseProjectileEffect();

	private float radius;
	private RangeFilter searchShape;
	protected TargetPredicate filter;

	public BaseProjectileEffect() {
		// The search shape belongs to this effect for its whole life, so it is marked unpooled;
		// setRadius and each area hit set its range.
		this.searchShape = RangeFilter.ofRange(0);
		this.searchShape.setPooled(false);
		this.filter = Targeting.neutralFilter;
	}

	public final BaseProjectileEffect setFilter(TargetPredicate filter) {
		this.filter = filter;
		return this;
	}

	@Override
	public boolean isValid(SimEntity simEntity, BaseEntity sourceUnit, BaseEntity targetObj, Vector3 effectSourcePos) {

		// Set when a hit-aware buff on a single target handled the hit
		boolean cancelDamage = false;

		Vector3 effectPos = GdxPools.obtainVector3();

		// The effect is centred on the target, or on the given position when there is no target.
		if (targetObj != null) {
			effectPos.set(targetObj.getPosition());
		} else if (effectSourcePos != null) {
			effectPos.set(effectSourcePos);
		} else {
			System.err.println("BaseProjectileEffect needs to have a targetObj or effectSourcePos");
		}

		// Damage area centered on the collision point.
		if (radius > 0) {

			// Moves the shared search shape onto the impact point on each call, so one instance
			// can serve many impacts.
			searchShape.setPoint(effectPos).range = radius;
			Array<CombatUnit> enemies = Targeting.findAllTargets(sourceUnit, this.filter, searchShape);

			// Now apply damages to all projectile enemy targets

			if (enemies.size > 0 && simEntity.getPath() != null) {
				for (int i = 0; i < enemies.size; i++) {
					CombatUnit enemy = enemies.get(i);
					Array<IProjectileHitAware> projectileHitAwares = enemy.getBuffsOfType(IProjectileHitAware.class);
					boolean notified = false;
					for (int j = 0; j < projectileHitAwares.size; j++) {
						// Uses |= so every such buff is still called even after an earlier one
						// reported handling the hit.
						notified |= projectileHitAwares.get(j).onProjectileHit(simEntity, sourceUnit, enemy);
					}
					if (!notified) {
						if (simEntity.getPath().isActive()) {
							CombatHelper.heal(sourceUnit, enemy, simEntity.getPath().getAttackInfo(), simEntity.getPath().getSkill());
						} else {
							CombatHelper.dealDamage(sourceUnit, simEntity.getPath(), enemy);
						}
					}
				}
			}

			// The area branch frees the vector here; the other two branches free it themselves
			// before returning.
			Targeting.freeArray(enemies);
			GdxPools.freeVector3(effectPos);
		}
		// Single-target hit.
		else if (targetObj instanceof CombatUnit) {
			if (simEntity.getPath() != null) {
				CombatUnit targetUnit = (CombatUnit)targetObj;
				Array<IProjectileHitAware> projectileHitAwares = targetUnit.getBuffsOfType(IProjectileHitAware.class);
				boolean notified = false;
				for (int i = 0; i < projectileHitAwares.size; i++) {
					notified |= projectileHitAwares.get(i).onProjectileHit(simEntity, sourceUnit, targetUnit);
				}
				if (!notified) {
					if (simEntity.getPath().isActive()) {
						CombatHelper.heal(sourceUnit, targetObj, simEntity.getPath().getAttackInfo(), simEntity.getPath().getSkill());
					} else {
						CombatHelper.dealDamage(sourceUnit, simEntity.getPath(), targetObj);
					}
				}
				cancelDamage = notified;
			}

			GdxPools.freeVector3(effectPos);

			if (cancelDamage) {
				return false;
			}
		} else {
			GdxPools.freeVector3(effectPos);
		}

		return true;
	}

	public final BaseProjectileEffect setRadius(float r) {
		this.radius = r;
		searchShape.range = r;
		return this;
	}
}
