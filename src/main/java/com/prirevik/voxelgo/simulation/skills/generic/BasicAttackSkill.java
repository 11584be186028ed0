/*
 * Runs a unit's basic attack as a casting skill: on cast it either deals damage directly or spawns
 * a projectile, depending on the skill's element type. A cleave bonus on the owner swaps the
 * payout source to the cleave skill's stat X and makes the cleave skill's damage scale the area or
 * splash radius. The attack animation is sped up so it fits inside the base attack duration.
 * onAttach relies on the hasCleave flag that getState sets.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.combat.CombatUtil;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.AttackEffect;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.RangeFilter;
import com.prirevik.voxelgo.simulation.SimulationFactory;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;

/**
 * A unit's basic attack. If the owner has a cleave skill, that skill supplies the damage and the range.
 */
public class BasicAttackSkill extends CastingSkill {

	/**
	 * Projectile effect reused across casts; before each elemental cast with a positive damage
	 * scale, its radius is set to that scale.
	 */
	protected BaseProjectileEffect hitList;

	/** If true, the basic attacks are subject to cleaves */
	private boolean hasCleave = false;

	public BasicAttackSkill() {
		super();
	}

	@Override
	protected void getState() {
        // Basic attacks turn steadfast off. The cleave flag is read only here, so a cleave bonus
        // gained later is not seen until getState runs again.
        this.steadfastEnabled = false;
		this.hasCleave = CombatUtil.hasStatBonus(this.owner, UnitTag.CLEAVE);

		// Set before the parent call so that CastingSkill keeps this ATTACK_DAMAGE source, since
		// it only builds its own STAT_X source when the timer is null.
		this.timer = SkillValueSource.create(this);
		if (this.hitList == null) {
			this.hitList = new BaseProjectileEffect();
		}

	    super.getState();
	}

	@Override
	public final void onAttach() {
		super.onAttach();

		// With a cleave, the payout switches to the cleave skill's stat X; if the owner has no
		// cleave skill, the attack-damage source stays.
		if (this.hasCleave) {
			GenericSkill cleaveSkill = this.owner.findSkill(UnitTag.CLEAVE);
			if (cleaveSkill != null) {
				this.timer = SkillValueSource.createTyped(cleaveSkill, PayoutType.STAT_X);
			}
		}
	}

    // ---------------------------- //
    // ---------- Events ---------- //
    // ---------------------------- //

    @Override
    protected final void registerListeners() {
        this.targetingProfile.addFilter(Targeting.neutralFilter);
        this.targetingProfile.setSelector(TargetPriorities.frontFirst);
    }


    // ---------------------------- //
    // ---------- Actions --------- //
    // ---------------------------- //

    @Override
    protected void onCast(String flag) {
        // No element means a direct hit. A positive damage scale turns it into an area hit on
        // every neutral target within that range, so a scale of 2 hits all neutral units within
        // range 2; otherwise only the primary target is hit.
        if (SkillStats.getElementType(this.skillDef) == AttackEffect.NONE) {
            if (getDamageScale() > 0) {
                RangeFilter filter = RangeFilter.ofRange(getDamageScale());
                Array<CombatUnit> nearby = Targeting.findNeutralTargetsWith(this.owner, filter);
                CombatHelper.dealDamageToAll(this.owner, this.timer, nearby);
                GdxPools.freeArray(nearby);
            } else {
                CombatHelper.dealDamage(this.owner, this.timer, this.primaryTarget);
            }
        } else {
            // Elemental attacks fire a projectile at the primary target. A positive scale sets the
            // splash radius; otherwise the reused effect keeps whatever radius it last had.
            if (getDamageScale() > 0) {
                this.hitList.setRadius(getDamageScale());
            }
            ProjectileSpawner.spawnAndRegister(this.owner, null, this.hitList, getTargetType(),
                    this.primaryTarget, null, this.timer);
        }
    }

    @Override
    protected final void freezeCasters() {
    	String anim = getAnimation();
    	if (anim == null) {
            anim = AnimState.idle.name();
            System.err.println("Error: CastingSkill must have an animation");
    	}

        // Only reports a custom speed; the speed actually used is computed below.
        if (getPlaySpeed() != 1.0f) {
            System.err.println("Error: BasicAttackSkill (" + this.skillDef + ") cannot have a custom play speed!");
        }

        // Speed up the animation when it is longer than the base duration
        float playSpeed = 1f;
        // The base duration is in milliseconds and the animation ratio in seconds. For example, a
        // 500 ms base with a 0.8 s animation gives a play speed of 0.8 / 0.5 = 1.6, while an
        // animation that already fits plays at speed 1.
        if (getBaseDuration() / 1000f < getAnimationRatio(anim, true)) {
            playSpeed = getAnimationRatio(anim, true) / (getBaseDuration() / 1000f);
        }
        trackTask(SimulationFactory.createNamedAnimationLooped(this.owner, anim, 1, false)
                .setSpeed(playSpeed));
    }

    /**
     * Name of the attack animation
     */
    @Override
    protected String getAnimation() {
        return AnimState.attack.name();
    }

    /**
     * When a cleave skill is present, its damage scale replaces this skill's, which also drives
     * the area and splash radius in onCast.
     */
    @Override
    public final float getDamageScale() {
    	if (this.hasCleave) {
    		GenericSkill cleaveSkill = this.owner.findSkill(UnitTag.CLEAVE);
    		if (cleaveSkill != null) {
    			return cleaveSkill.getDamageScale();
    		}
    	}
    	return super.getDamageScale();
    }

}
