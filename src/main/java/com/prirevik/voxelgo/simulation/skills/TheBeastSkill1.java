/*
 * Makes the unit leap at the nearest hostile at any range, once it has at least 50 energy.
 * hasTargetsReady chooses the target, paths toward it and, when the base class agrees, builds the
 * jump. The jump makes the owner airborne and ethereal, moves it along an arc through a raised
 * midpoint to a landing spot short of the path's end, and schedules landing and end callbacks.
 * Meanwhile onTick refreshes targeting every 200 ms and recomputes targetPoint, which the pursuit
 * task queued in freezeCasters receives. On the first trigger event the owner gains Rage and deals
 * damage to the stored target.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.buff.Rage;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.SimulationFactory;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.ai.GridPathAI;
import com.prirevik.voxelgo.simulation.ai.UnitAiUtil;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;
import com.prirevik.voxelgo.simulation.skills.generic.TriggeredSkill;
import com.prirevik.voxelgo.simulation.targeting.DistanceSelectors;
import com.prirevik.voxelgo.localization.GdxPools;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenPaths;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.Ethereal;
import com.prirevik.voxelgo.game.buff.IStunBuff;
import com.prirevik.voxelgo.game.buff.IUnattackable;
import com.prirevik.voxelgo.game.buff.IUntargetable;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.TargetPredicate;

public class TheBeastSkill1 extends TriggeredSkill {
    /**
     * Set only in hasTargetsReady; later retargeting updates primaryTarget but not this field, so
     * damage and targetPoint follow the unit picked at the start.
     */
    CombatUnit target;
    SkillValueSource effectSource;
    /**
     * Countdown in ms to the next retarget; reset to 200 in hasTargetsReady.
     */
    private long jumpTimer;
    /**
     * Changed in place rather than replaced, so the instance given to createPursuit is the same
     * one updateTargetPoint keeps writing.
     */
    private Vector3 targetPoint = new Vector3();

    @Override
    protected final void getState() {
        super.getState();
        this.effectSource = SkillValueSource.createTyped(this, PayoutType.DAMAGE);
    }

    @Override
    protected final void registerListeners() {
        this.targetingProfile.setRequireTarget(true);
        this.targetingProfile.addFilter(Targeting.hostileFilter);
        this.targetingProfile.setSelector(DistanceSelectors.nearest);
        this.targetingProfile.setInRangeOnly(false);
    }

    @Override
    public final boolean isReady() {
        // The threshold is fixed: at 49.9 energy the skill is not ready, at 50 it is. The base
        // readiness check is not consulted.
        if (this.owner.getEnergy() < 50.0f) {
            return false;
        }
        return true;
    }

    @Override
    protected final boolean hasTargetsReady() {
        boolean result = false;
        clearTargets();
        // Old targets are cleared first so hasTargets() reflects only this retarget.
        retarget(false);
        if (!hasTargets()) {
            return false;
        }
        CombatUnit lowestVal = this.primaryTarget;
        this.target = lowestVal;
        this.jumpTimer = 200L;
        updateTargetPoint();
        // Ends the owner's running sync actions before the path is planned.
        this.owner.finishSyncActions(true);
        // When no path within skill range exists no jump is made, but target and targetPoint stay
        // set from above.
        if (!GridPathAI.pathTo(this.owner, lowestVal, SkillStats.getRangeValue(this.skillDef), false)) {
            return false;
        }
        result = super.hasTargetsReady();
        if (result) {
            // The landing spot starts from the last node of the planned path.
            Vector3 targetPos = GridPathAI.lastNodePosition(this.owner, GdxPools.obtainVector3());
            // Offset of 1.5 times the range along the owner-to-node direction. With range 100 and
            // the node 600 away, the landing moves 150 back, to 450 from the owner.
            Vector3 normal = GdxPools.obtainVector3().set(targetPos).sub(this.owner.getPosition()).nor().scl(SkillStats.getRangeValue(this.skillDef) * 1.5f);
            targetPos.sub(normal);
            GdxPools.freeVector3(normal);
            // Halfway point raised by 100 on y, which gives the arc its peak.
            Vector3 midAnchor = GdxPools.obtainVector3().set(this.owner.getPosition()).lerp(targetPos, 0.5f).add(0.0f, 100.0f, 0.0f);
            // Converted to seconds of simulation time; a 0.6 s clip at base speed 1.0 gives 0.6.
            float startTime = AnimationPlayer.getAnimationDuration(this.owner, "skill1start") / CombatConstants.getBaseAnimateSpeed();
            float loopTime = AnimationPlayer.getAnimationDuration(this.owner, "skill1loop") / CombatConstants.getBaseAnimateSpeed();
            float endTime = AnimationPlayer.getAnimationDuration(this.owner, "skill1end") / CombatConstants.getBaseAnimateSpeed();
            this.owner.setAirborne(true);
            UnitAiUtil.faceUnit(this.owner, lowestVal).setDuration(50L);
            // Lasts start + loop in ms, for example (0.5 + 0.8) × 1000 = 1300 ms, ending as the
            // landing callback fires.
            SimpleDurationBuff etherealBuff = new BeastJumpEthereal((byte) 0)
                    .setDuration((long) (1000.0f * (startTime + loopTime)));
            this.owner.addBuff(etherealBuff, this.owner);
            // Land after the start and loop, end the jump after the end animation, and arc over the mid anchor meanwhile.
            Timeline sequence = Timeline.createParallel();
            // Landing fires when the arc finishes, start + loop seconds after the timeline begins.
            sequence.push(Tween.call(new BeastLandingCallback(this)).delay(startTime + loopTime));
            // The jump-end callback is given the ethereal buff and fires after the end animation
            // as well.
            sequence.push(Tween.call(new BeastJumpEndCallback(this, etherealBuff)).delay(startTime + loopTime + endTime));
            // Moves the owner's position over loopTime, starting after startTime. It eases out
            // quadratically along linear segments through the mid anchor to the landing spot.
            sequence.push(Tween.to(this.owner.getPosition(), 7, loopTime).waypoint(midAnchor.x, midAnchor.y, midAnchor.z).target(targetPos.x, targetPos.y, targetPos.z).ease(TweenEquations.easeOutQuad).path(TweenPaths.linear).delay(startTime));
            // Runs in parallel with the animation tasks rather than in the sync queue.
            this.owner.addParallelAction(SimulationFactory.createEffect(this.owner, sequence));
            // The tween received plain float coordinates, so the pooled vectors can be freed at
            // once.
            GdxPools.freeVector3(targetPos);
            GdxPools.freeVector3(midAnchor);
        }
        return result;
    }

    private void updateTargetPoint() {
        if (this.target != null && this.targetPoint != null) {
            float distToDest = UnitAiUtil.distanceBetween(this.owner, this.target);
            // Owner position plus the unit direction toward the target, scaled by UnitAiUtil's
            // distance between the two units.
            this.targetPoint.set(this.target.getPosition()).sub(this.owner.getPosition()).nor().scl(distToDest).add(this.owner.getPosition());
            // Flattened to the ground so the pursuit point never carries height.
            this.targetPoint.y = 0.0f;
        }
    }

    @Override
    protected final void onTick(long msDelta) {
        this.jumpTimer -= msDelta;
        if (this.jumpTimer <= 0) {
            // Adding 200 instead of resetting keeps the cadence: at 100 ms left with a 250 ms
            // delta the timer goes to -150, then 50.
            this.jumpTimer += 200;
            retarget(false);
            updateTargetPoint();
        }
    }

    @Override
    protected final void onTriggerEffect(String effectName, String locatorName) {
        // Only the first event whose name ends in trigger_effect pays out, so later trigger events
        // do nothing.
        if (effectName.endsWith("trigger_effect") && this.triggerCount == 0) {
            this.owner.addBuff(new Rage().setDuration(getEffectDuration()), this.owner);
            // Damage goes to the stored target, the unit picked in hasTargetsReady.
            CombatHelper.dealDamage(this.owner, this.effectSource, this.target);
        }
    }

    @Override
    protected final void freezeCasters() {
        // Queued in order: the three leap animations, then the pursuit toward targetPoint within
        // skill range, then one attack animation.
        trackTask(SimulationFactory.createNamedAnimationLooped(this.owner, "skill1start", 1, false));
        trackTask(SimulationFactory.createNamedAnimationLooped(this.owner, "skill1loop", 1, false));
        trackTask(SimulationFactory.createNamedAnimationLooped(this.owner, "skill1end", 1, false));
        trackTask(SimulationFactory.createPursuit(this.owner, this.targetPoint, SkillStats.getRangeValue(this.skillDef), this.target));
        trackTask(SimulationFactory.createNamedAnimationLooped(this.owner, "attack", 1, false));
    }

    /**
     * Ethereal variant carried during the leap that also marks the owner unattackable and
     * untargetable. It lasts only the start and loop of the jump.
     */
    static class BeastJumpEthereal extends Ethereal implements IUnattackable, IUntargetable {
        private BeastJumpEthereal() {}

        /**
         * The byte argument is ignored and only reaches the private constructor.
         */
        BeastJumpEthereal(byte marker) {
            this();
        }

        @Override
        public final boolean onOtherBuffAdd(BaseEntity owner, BaseEntity source, BuffNamed b) {
            // Stuns are never blocked, so a stun can land mid-leap; other buffs follow Ethereal's
            // rules.
            if (b instanceof IStunBuff) {
                return false;
            }
            return super.onOtherBuffAdd(owner, source, b);
        }

        @Override
        public final boolean canBeTargetedBy(TargetPredicate predicate) {
            // No targeting picks the unit while this buff lasts.
            return false;
        }
    }
}
