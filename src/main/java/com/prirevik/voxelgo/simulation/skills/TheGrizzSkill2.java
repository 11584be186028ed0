/*
 * Charges a hostile back-row unit picked at any range, with the target fixed once chosen. Each
 * skill instance owns one ChargeAction, created in the constructor and reused. hasTargetsReady
 * resets it and sets its owner, target, speed scale, reach and radius, then plays skill2 at double
 * speed while the owner turns to face the target. It also makes the owner unpushable and grounded,
 * then queues the animation and the charge as sync actions. A charge still running at that point
 * trips an assertion instead of starting a second one, and onCastStarted cancels the charge.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.buff.ImmovableBuff;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.AnimationEffect;
import com.prirevik.voxelgo.simulation.RotateTask;
import com.prirevik.voxelgo.simulation.SimulationFactory;
import com.prirevik.voxelgo.simulation.TargetPredicate;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.ai.UnitAiUtil;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;
import com.prirevik.voxelgo.simulation.targeting.Filters;

import java.util.concurrent.TimeUnit;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IImmovable;
import com.prirevik.voxelgo.game.buff.IUnpushable;

public class TheGrizzSkill2 extends GenericSkill {
    /**
     * True when assertions are off for this class, which makes the guard in hasTargetsReady a
     * no-op.
     */
    private static boolean assertionsDisabled = !TheGrizzSkill2.class.desiredAssertionStatus();
    public static final TheGrizzChargeProtection chargeProtection = new TheGrizzChargeProtection();
    public static final ImmovableBuff immovableBuff = new ImmovableBuff();
    /**
     * Set in the static block to 5 seconds, which is 5000 ms.
     */
    static final long durationMillis;
    private static TargetPredicate targetFilter;
    /**
     * DAMAGE-typed value source, rebuilt each time getState runs.
     */
    SkillValueSource timer;
    /**
     * One controller per skill, configured fresh for each charge.
     */
    private ChargeAction chargeController;

	@Override
	protected final void onCastStarted() {
		// Cancels any charge in progress as soon as a cast starts.
		chargeController.cancel();
	}
    
    static {
        durationMillis = TimeUnit.SECONDS.toMillis(5L);
        targetFilter = Filters.BACK_ROW;
    }

    public TheGrizzSkill2() {
        this.chargeController = new ChargeAction();
    }

    @Override
    protected final void getState() {
        this.timer = SkillValueSource.createTyped(this, PayoutType.DAMAGE);
    }

    @Override
    protected final void registerListeners() {
        this.targetingProfile.setRequireTarget(true);
        this.targetingProfile.addFilter(Targeting.hostileFilter);
        this.targetingProfile.addFilter(targetFilter);
        this.targetingProfile.setFixedTarget(true);
        this.targetingProfile.setInRangeOnly(false);
    }

    @Override
    protected final boolean hasTargetsReady() {
        boolean hasTargets = false;
        clearTargets();
        // Retargets with true, unlike the false used by the other skills here.
        retarget(true);
        if (hasTargets()) {
            CombatUnit unit = this.primaryTarget;
            if (this.chargeController.isRunning()) {
                // With assertions on, a charge still running throws; with them off, nothing is
                // queued and false is returned.
                if (!assertionsDisabled) {
                    throw new AssertionError();
                }
            } else {
                hasTargets = true;
                // reset and begin run before the fields are set, so the values below are the ones
                // the charge keeps.
                this.chargeController.reset();
                this.chargeController.begin();
                this.chargeController.target = this.owner;
                this.chargeController.skill = this;
                // Speed scale 4, reach 0.1 and radius 400 are passed to the charge as given.
                this.chargeController.speedScale = 4.0f;
                this.chargeController.reach = 0.1f;
                this.chargeController.chargeTarget = unit;
                this.chargeController.radius = 400.0f;
                // With a 1200 ms clip and speed multiplier 1 this gives 600 ms; a multiplier of
                // 1.5 gives 400 ms.
                long duration = (long) (AnimationPlayer.getAnimationDurationMillis(this.owner, "skill2") / (this.owner.getSpeedMultiplier() * 2.0f));
                // Plays at speed 2 to match the halved duration above.
                AnimationEffect animAction = SimulationFactory.createNamedAnimation(this.owner, "skill2", duration).setSpeed(2.0f);
                RotateTask faceAction = UnitAiUtil.faceUnit(this.owner, unit);
                // Turning lasts as long as the animation, so the owner stays aimed at the target
                // through the wind-up.
                faceAction.setDuration(duration);
                faceAction.begin();
                // The owner stays unpushable and grounded while the charge runs.
                this.owner.setPushable(false);
                this.owner.setAirborne(false);
                this.owner.addSyncAction(animAction);
                // faceUnit has already queued faceAction among the parallel actions.
                // Order: animation, facing, then the charge.
                this.owner.addSyncAction(this.chargeController);
            }
        }
        // True only when a target exists and a new charge was queued.
        return hasTargets;
    }

    /**
     * Carried by the charging unit until its charge lands: nothing pushes or knocks it back on the
     * way.
     */
    public static class TheGrizzChargeProtection extends BaseStatus implements IImmovable, IUnpushable {
    }
}
