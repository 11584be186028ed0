/*
 * Steers a unit's charge at another unit, one update per tick. The charger turns along a turning
 * circle of radius 300 toward its target until it can head straight at it. Once within reach, it
 * either hits at once or shoves the target to the arena edge with two paired tweens that end in
 * the area impact. Every ending path lunges, stuns or pushes and then finishes the task. The
 * dirX/dirZ heading is read and rewritten every tick, and chargeTarget, skill, reach and radius
 * must be set before the task runs.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.buff.IImmovable;
import com.prirevik.voxelgo.game.buff.IUnattackable;
import com.prirevik.voxelgo.game.buff.RelativeThreatTargetOverride;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.ArenaBounds;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.RangeFilter;
import com.prirevik.voxelgo.simulation.SimTask;
import com.prirevik.voxelgo.simulation.SimulationFactory;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.TimedEffect;
import com.prirevik.voxelgo.simulation.ai.UnitAiUtil;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Expo;
import aurelienribon.tweenengine.equations.Linear;

public final class ChargeAction extends SimTask<CombatUnit> {
    
    /**
     * The unit being charged at. It is read in begin, so it must be set before the task starts.
     */
    public CombatUnit chargeTarget;
    /**
     * Multiplies the charger's move speed for steering steps, push timing and animation playback.
     */
    public float speedScale = 1.0F;
    /**
     * Range passed to the neutral-target search for the skill owner in impact.
     */
    public float radius;
    /**
     * Distance at or below which the charge stops steering and resolves the hit or the push.
     */
    public float reach = 0.0F;
    public TheGrizzSkill2 skill;
    /**
     * Unit-length ground-plane heading of the charger. It is rewritten on every steering tick and
     * used by strikeTarget for the final lunge.
     */
    private float dirX, dirZ;
    private AnimationPlayer animator;
    private boolean stopped;
    
    /**
     * This only sets a flag. The next update then strikes and finishes, so the task does not end
     * inside this call.
     */
    public final void cancel() {
        this.stopped = true;
    }
    
    /**
     * Requires a non-zero heading; a zero vector would divide by zero and leave NaN components.
     */
    private final void normalizeDirection() {
        final float invMag = 1.0F / (float) Math.sqrt((dirX * dirX) + (dirZ * dirZ));
        this.dirX *= invMag;
        this.dirZ *= invMag;
    }
    
    /**
     * Aims the heading straight from the charger to the target before delegating to the base
     * begin. It also loops the run animation if the charger has a model. The two units must not
     * share a ground point.
     */
    @Override
    public final void begin() {
        setRepeat(false);
        animator = target.getModel();
        if (animator != null) {
            animator.playAnimation("run", true);
        }
        final Vector3 tpos = target.getPosition();
        final Vector3 pos = this.chargeTarget.getPosition();
        dirX = pos.x - tpos.x;
        dirZ = pos.z - tpos.z;
        normalizeDirection();
        super.begin();
    }
    
    @Override // SimTask
    public final void update(final long delta) {
        // Any of these conditions ends the charge with the lunge, with no push and no stun.
        if (stopped || this.chargeTarget.getHealth() <= 0.0F || this.chargeTarget.isHidden() || this.chargeTarget.hasBuffOfType(IUnattackable.class)) {
            strikeTarget();
            finish(delta);
        } else {
            PerfStats.beginSection();
            
            try {
                
                final Vector3 tpos = target.getPosition();
                final Vector3 pos = this.chargeTarget.getPosition();
                // Offset from the charger to the target. Its dot product with the unit heading is
                // how far the target still lies ahead along the path.
                final float dx = (pos.x - tpos.x), dz = (pos.z - tpos.z);
                
                // Stop charging once the target is no longer ahead of us.
                if (dx * this.dirX + dz * this.dirZ <= 0.0F) {
                    strikeTarget();
                    finish(delta);
                    return;
                }
                
                // Once in reach, either carry the target along to the arena edge
                // or just hit it.
                if (UnitAiUtil.distanceBetween(target, chargeTarget) <= reach) {
                    
                    // Push time in ms. It stays zero when no push happens, and the stun and threat
                    // override below then last only their base durations.
                    long duration = 0;
                    
                    // If the target is immovable, just do the hit instead of
                    // going through them.
                    if (this.chargeTarget.hasBuffOfType(IImmovable.class)) {
                        impact(this.chargeTarget);
                    } else {
                        
                        // Project the target position onto the charge vector.
                        final float px = tpos.x, pz = tpos.z;
                        final float tx = pos.x, tz = pos.z;
                        final float x = dirX, z = dirZ;
                        // Because the heading is unit length, this is the distance of the target
                        // ahead of the charger. lx, lz are the same projection as a vector.
                        float dot = (x * (tx - px) + z * (tz - pz));
                        
                        final float lx = (x * dot);
                        final float lz = (z * dot);
                        
                        // The ray start is nudged a hundredth of the heading forward before the
                        // arena edge is queried. The returned t is then used as a distance along
                        // the heading from the charger's own position, which gives the edge point
                        // x1, z1.
                        float x1 = px + x / 100.0F, z1 = pz + z / 100.0F;
                        float t = ArenaBounds.intersectBounds(x1, z1, x, z);
                        x1 = px + (t * x);
                        z1 = pz + (t * z);
                        
                        // A push happens only when the edge lies beyond the target. With t = 900,
                        // dot = 100, move speed 400 and scale 2, the push takes 800 / 800 = 1 s,
                        // so duration is 1000 ms.
                        if (t > dot) {
                            dot = (t - dot) / (this.target.getMoveSpeed() * speedScale);
                            duration = (long) (dot * 1000.0F);
                            // The target stays immovable during the push, and ChargeStunCallback
                            // removes the buff when its slide tween ends.
                            this.chargeTarget.addBuff(TheGrizzSkill2.immovableBuff, this.skill.getOwner());
                            Timeline seq = Timeline.createSequence();
                            
                            // The target slides linearly on tween type 7 to the edge point at
                            // ground height.
                            seq.push(Tween.to(this.chargeTarget, 7, dot).target(x1, 0.0F, z1).ease(Linear.INOUT).build());
                            seq.push(Tween.call(new ChargeStunCallback(this, this.chargeTarget)));
                            
                            TimedEffect seq1 = SimulationFactory.createEffect(this.chargeTarget, seq);
                            seq1.cancel(false);
                            seq1.setRepeat(false);
                            
                            seq = Timeline.createSequence();
                            // The charger follows on tween type 5 to the edge point minus the
                            // projection vector. It therefore ends the same distance behind the
                            // target as at contact, and its tween's callback then triggers impact.
                            seq.push(Tween.to(this.target, 5, dot).target(x1 - lx, z1 - lz).ease(Linear.INOUT).build());
                            seq.push(Tween.call(new ChargeImpactCallback(this, this.chargeTarget)));
                            
                            TimedEffect sseq = SimulationFactory.createEffect(this.target, seq);
                            sseq.cancel(false);
                            sseq.setRepeat(false);
                            
                            // The target's current sync and parallel actions are finished before
                            // the hit animation and the push effect are queued. The hit animation
                            // then fills the push duration.
                            this.chargeTarget.finishSyncActions(false);
                            this.chargeTarget.finishParallelActions(false);
                            this.chargeTarget
                                    .addSyncAction(SimulationFactory.createAnimation(this.chargeTarget, AnimState.hit, duration), false);
                            this.chargeTarget.addParallelAction(seq1, false);
                            
                            // This protection is removed again in impact, at the end of the
                            // charger's tween.
                            this.target
                                    .addBuff(TheGrizzSkill2.chargeProtection, this.target);
                            
                            this.target.addSyncAction(SimulationFactory.createNamedAnimation(this.target, "run", duration)
                                    .setSpeed(this.speedScale), false);
                            this.target.addParallelAction(sseq, false);
                            
                        } else {
                            impact(this.chargeTarget);
                        }
                        
                    }
                    
                    // The stun covers the cast delay plus any push time, e.g. 500 + 1000 = 1500
                    // ms. The threat override keeps the charger on this target for the push time
                    // plus TheGrizzSkill2.durationMillis.
                    long stunDuration = this.skill.getCastDelay() + duration;
                    this.chargeTarget.addBuff((new SimpleStunBuff()).setDuration(stunDuration), target);
                    this.target.addBuff((new RelativeThreatTargetOverride())
                            .setTarget(this.chargeTarget).setDuration(duration + TheGrizzSkill2.durationMillis), this.target);
                    
                    // Every in-reach path ends the task here, whether or not a push was started;
                    // the tweens run on as separate actions.
                    finish(delta);
                    return;
                    
                } else {
                    
                    // Which side of our path the target is on.
                    final float perpX = this.dirX, perpZ = this.dirZ;
                    // Despite their names, perpX and perpZ hold the current heading. cross is
                    // positive when the target lies on the side of the perpendicular (-dirZ, dirX)
                    // and negative on the other side.
                    final float cross = ((perpX * dz) - (perpZ * dx));
                    
                    final float altDist = target.getHeight() + 300.0F;
                    // rotDist is the turning-circle radius, and 90000 below is its square.
                    final float rotDist = 300.0F;
                    
                    // Offsets perpendicular to the path, toward the target's side.
                    final float perpSign = Math.copySign(1.0F, cross);
                    // The perpendicular is flipped by the sign of cross so that both offsets point
                    // toward the target's side. rotPerp is the turning circle's centre relative to
                    // the charger.
                    final float altPerpDirX = (perpZ * -perpSign);
                    final float altPerpDirZ = (perpX * perpSign);
                    final float altPerpX = (altPerpDirX * altDist), altPerpZ = (altPerpDirZ * altDist);
                    final float rotPerpX = (altPerpDirX * rotDist), rotPerpZ = (altPerpDirZ * rotDist);
                    
                    // Check if we can immediately just attack.
                    float adx = (dx - altPerpX);
                    float adz = (dz - altPerpZ);
                    // The charge strikes at once when the target is within 300 of the point that
                    // lies height + 300 to the side of the charger.
                    if (((adx * adx) + (adz * adz)) < 90000.0F) {
                        strikeTarget();
                        finish(delta);
                        return;
                    }
                    
                    // Distance to travel this tick, e.g. move speed 600 × scale 1 × 50 ms / 1000 =
                    // 30 units.
                    float stepSize = ((this.target.getMoveSpeed() * this.speedScale) * delta / 1000.0F);
                    
                    // Advance on a circular path around the rotation center; once the
                    // tangent toward the target is reached, head straight for it.
                    adx = (dx - rotPerpX);
                    adz = (dz - rotPerpZ);
                    // adist is the squared distance from the circle centre to the target.
                    float adist = (adx * adx) + (adz * adz);
                    float dist = 90000.0F;
                    float arcX = 0.0F, arcZ = 0.0F;
                    float arcLength;
                    if (adist <= dist) {
                        // When the target is inside or on the turning circle, arcLength equals the
                        // step and arcX, arcZ stay zero. The next branch then only re-aims the
                        // heading straight at the target, with zero leftover distance.
                        arcLength = stepSize;
                    } else {
                        
                        // Target lies outside the turning circle: find where to leave it.
                        float midX = (dx + rotPerpX) * 0.5F;
                        float midZ = (dz + rotPerpZ) * 0.5F;
                        float targetDist = (adist * 0.5F);
                        float port = (dist / targetDist);
                        float halfClearance = ((float) Math.sqrt(adist) * 0.5F);
                        float v = (float) Math.sqrt((dist - (targetDist * (port * port) * 0.5F)));
                        v = Math.copySign(v, cross);
                        // This is the tangent point where a line to the target leaves the circle,
                        // relative to the charger. It is the centre plus the centre-to-target
                        // vector scaled by r²/D², plus a perpendicular part of length r·√(D²−r²)/D
                        // whose side follows cross. port is 2r²/D² applied to the half vector, and
                        // v is the perpendicular length.
                        arcX = (midZ - rotPerpZ) * v / halfClearance + ((midX - rotPerpX) * port + rotPerpX);
                        arcZ = port * (midZ - rotPerpZ) + rotPerpZ - (midX - rotPerpX) * v / halfClearance;
                        
                        // The charger sits on the circle, so the chord c to the tangent point
                        // gives the central angle acos(1 − c²/2r²) by the law of cosines.
                        // Multiplying by the radius gives the arc length.
                        arcLength = rotDist * (float) Math.acos((1.0F - ((arcX * arcX + arcZ * arcZ) * 0.5F / 90000.0F)));
                    }
                    
                    float newDirX, newDirZ;
                    // When the step reaches the tangent point, the charger jumps there, turns to
                    // face the target, and spends the remaining distance on the straight line
                    // toward it.
                    if (stepSize >= arcLength) {
                        float rest = (stepSize - arcLength);
                        adx = (dx - arcX);
                        adz = (dz - arcZ);
                        float invNorm = 1.0F / (float) Math.sqrt(adx * adx + adz * adz);
                        newDirX = adx * invNorm;
                        newDirZ = adz * invNorm;
                        
                        dirX = newDirX;
                        dirZ = newDirZ;
                        tpos.x = arcX + rest * newDirX + tpos.x;
                        tpos.z = arcZ + rest * newDirZ + tpos.z;
                    } else {
                        // Otherwise the charger's offset from the centre, and the heading, rotate
                        // by step/r radians toward the target's side. A 30-unit step on the 300
                        // radius turns 0.1 rad.
                        float angle = Math.copySign(stepSize / rotDist, cross);
                        float offZ = 0.0F - rotPerpZ;
                        float dsin = MathUtils.sin(angle);
                        float dcos = MathUtils.cos(angle);
                        float newX = (0.0F - rotPerpX) * dcos - offZ * dsin;
                        newDirX = perpX * dcos - perpZ * dsin;
                        newDirZ = dcos * perpZ + dsin * perpX;
                        dirX = newDirX;
                        dirZ = newDirZ;
                        tpos.x = newX + rotPerpX + tpos.x;
                        tpos.z = offZ * dcos + (0.0F - rotPerpX) * dsin + rotPerpZ + tpos.z;
                    }
                    
                    // Strips rounding drift from the heading; the facing below still uses the raw
                    // newDirX and newDirZ.
                    normalizeDirection();
                    
                    // Face along the new direction (rotation about the Y axis).
                    float facing = MathUtils.atan2(newDirX, newDirZ);
                    // The yaw is mapped into [0, 2π) and then halved to build the quaternion (0,
                    // sin(θ/2), 0, cos(θ/2)). A heading of (1, 0) gives θ = π/2 and about (0,
                    // 0.707, 0, 0.707).
                    if (facing < 0.0F) {
                        facing += 6.2831855F;
                    }
                    facing *= 0.5F;
                    
                    float sin = MathUtils.sin(facing);
                    float cos = MathUtils.cos(facing);
                    target.getRotation().set(0.0F, sin, 0.0F, cos);
                    
                }
                
            } finally {
                // Closes the timing section on every path, including the early returns inside the
                // try.
                PerfStats.getTime();
            }
            
            // This is reached only when the try block ran through without returning, so ticks that
            // end the charge skip the animation advance.
            if (animator != null) {
                // The model is advanced in seconds, scaled by both the charge's speed scale and
                // the charger's speed multiplier.
                animator.update((delta * speedScale) * this.target.getSpeedMultiplier() / 1000.0F);
            }
        }
        
    }
    
    /**
     * Runs directly, or from ChargeImpactCallback after a push. It searches neutral targets for
     * the skill owner with a range filter of radius and damages them all with the skill timer. It
     * then frees the pooled result array and posts the hit particle and the impact sound event.
     */
    void impact(CombatUnit unit) {
        this.skill.getOwner().removeBuff(TheGrizzSkill2.chargeProtection);
        Array<CombatUnit> array = Targeting.findNeutralTargetsWith(skill.getOwner(), RangeFilter.ofRange(radius));
        CombatHelper.dealDamageToAll(skill.getOwner(), skill.timer, array);
        GdxPools.freeArray(array);
        EventBus.post(EventFactory.newLocatedParticleEvent(unit, ParticleEffect2.TheGrizz_Skill2_ImpactHit, -1.0F, 1.0F));
        EventBus.post(EventFactory.newTextEvent(target, SoundId.the_grizz_skill2_run_impact.getPath()));
    }
    
    /**
     * Ends the charge with a lunge. The lunge time is the skill2 animation length divided by twice
     * the owner's speed multiplier. The lunge distance is move speed × scale × that time /
     * 6.931472, covered along the current heading with an exponential ease-out.
     */
    private void strikeTarget() {
        this.chargeTarget.removeBuff(TheGrizzSkill2.immovableBuff);
        float speed = AnimationPlayer.getAnimationDuration(this.target, AnimState.skill2.name())
                / (this.skill.owner.getSpeedMultiplier() * 2.0F);
        float dist = (this.target.getMoveSpeed() * this.speedScale * speed / 6.931472F);
        Vector3 position = this.target.getPosition();
        
        BaseEntity target = this.target;
        Tween seq = Tween.to(target, 5, speed);
        float x = position.x + dirX * dist;
        float z = position.z;
        
        TimedEffect moveEffect = SimulationFactory
                .createEffect(target, seq.target(x, dist * dirZ + z).ease(Expo.OUT));
        moveEffect.cancel(false);
        this.target.addSyncAction(SimulationFactory.createAnimation(this.target, AnimState.skill2, 0).setSpeed(2.0F));
        this.target.addParallelAction(moveEffect);
        // The cooldown can only be lowered here: when base duration × cooldown millis is below the
        // time remaining, both the skill and its owner take the smaller value.
        long cooldown = this.skill.getBaseDuration() * SkillStats.getCooldownMillis(this.skill.getSkillDef());
        if (cooldown < this.skill.cooldownRemaining) {
            this.skill.cooldownRemaining = cooldown;
            this.skill.owner.setCooldown(cooldown);
        }
        
    }
    
    @Override
    protected final void resetState() {
        this.chargeTarget = null;
        this.skill = null;
        this.animator = null;
        this.dirX = 0.0F;
        this.dirZ = 0.0F;
        this.speedScale = 1.0F;
        this.reach = 0.0F;
        this.stopped = false;
    }
    
    @Override
    public final void returnToPool() {
        super.returnToPool();
    }
    
    /**
     * The task counts as active while any reference to it is held.
     */
    final boolean isActive() {
        return refCount > 0;
    }
}
