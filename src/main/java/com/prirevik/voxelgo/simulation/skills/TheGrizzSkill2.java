package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.assets.animation.AnimationTimes;
import com.prirevik.voxelgo.game.buff.ImmovableBuff;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.ActionFactory;
import com.prirevik.voxelgo.simulation.AnimationAction;
import com.prirevik.voxelgo.simulation.EffectSource;
import com.prirevik.voxelgo.simulation.FaceTargetAction;
import com.prirevik.voxelgo.simulation.TargetFilter;
import com.prirevik.voxelgo.simulation.TargetHelper;
import com.prirevik.voxelgo.simulation.movement.MoveUtil;
import com.prirevik.voxelgo.simulation.skills.generic.DamageSource;
import com.prirevik.voxelgo.simulation.skills.generic.SourceType;
import com.prirevik.voxelgo.simulation.skills.generic.TargetedSkill;

import java.util.concurrent.TimeUnit;

/**
 * Charges a back-row enemy, playing skill2 at double speed while one reused ChargeAction moves the
 * caster.
 */
public class TheGrizzSkill2 extends TargetedSkill {
    private static boolean assertionsDisabled = !TheGrizzSkill2.class.desiredAssertionStatus();
    public static final TheGrizzSkill2$TheGrizzChargeProtection chargeProtection = new TheGrizzSkill2$TheGrizzChargeProtection();
    public static final ImmovableBuff immovableBuff = new ImmovableBuff();
    /**
     * 5000 ms.
     */
    static final long durationMillis;
    private static TargetFilter targetFilter;
    EffectSource skillSource;
    private ChargeAction chargeController;

	@Override
	protected final void onCastStarted() {
		// Starting any cast cancels a charge still in progress.
		chargeController.cancel();
	}
    
    static {
        durationMillis = TimeUnit.SECONDS.toMillis(5L);
        targetFilter = new BackRowTargetSelector();
    }

    public TheGrizzSkill2() {
        this.chargeController = new ChargeAction();
    }

    @Override
    protected final void getState() {
        this.skillSource = DamageSource.createDamage(this, SourceType.DIRECT);
    }

    @Override
    protected final void registerListeners() {
        this.targetingProfile.setRequireTarget(true);
        this.targetingProfile.addFilter(TargetHelper.ENEMIES);
        this.targetingProfile.addFilter(targetFilter);
        this.targetingProfile.setFixedTarget(true);
        this.targetingProfile.setInRangeOnly(false);
    }

    @Override
    protected final boolean hasTargetsReady() {
        boolean hasTargets = false;
        clearTargets();
        retarget(true);
        if (hasTargets()) {
            CombatUnit unit = this.primaryTarget;
            // If a charge is still running, this throws with assertions enabled; without them the
            // method returns false and nothing starts.
            if (this.chargeController.isActive()) {
                if (!assertionsDisabled) {
                    throw new AssertionError();
                }
            } else {
                hasTargets = true;
                // The controller is reused across casts: reset, then begin, then its fields are
                // set.
                this.chargeController.reset();
                this.chargeController.begin();
                this.chargeController.target = this.owner;
                this.chargeController.skill = this;
                this.chargeController.speedScale = 4.0f;
                this.chargeController.reach = 0.1f;
                this.chargeController.chargeTarget = unit;
                this.chargeController.radius = 400.0f;
                // Halved for the 2x speed and divided by animation speed, e.g. 1200 ms at speed
                // 1.0 gives 600 ms; the cast truncates.
                long duration = (long) (AnimationTimes.getDuration(this.owner, "skill2") / (this.owner.getAnimationSpeed() * 2.0f));
                AnimationAction animAction = ActionFactory.animateFor(this.owner, "skill2", duration).setSpeed(2.0f);
                FaceTargetAction faceAction = MoveUtil.createFaceAction(this.owner, unit);
                faceAction.setDuration(duration);
                faceAction.begin();
                // Keeps facing the target for the whole animation.
                faceAction.setContinuous(true);
                this.owner.setPushable(false);
                this.owner.setAirborne(false);
                this.owner.addAction(animAction);
                this.owner.addMovementAction(faceAction);
                // Order: animation, facing, then the charge.
                this.owner.addAction(this.chargeController);
            }
        }
        return hasTargets;
    }
}
