/*
 * Base for skills that, once cast, repeat an effect on a timer. freezeCasters queues these in
 * order: the start animation, a timer that sets active, the loop animation for the cast delay, a
 * timer that clears active, and the highlight animation. While active, onTick counts remaining
 * down by each delta and calls onInterval each time it reaches zero or below. getState creates the
 * periodic value source once, then defers to the superclass.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.simulation.SimulationFactory;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;

public abstract class PeriodicSkill extends MultiEffectSkill {
    protected boolean active;
    protected SkillValueSource timer;
    /**
     * Time left until the next onInterval; it is package-private so that ActivateTask can zero it.
     */
    long remaining;

    @Override
    protected void registerListeners() {
        this.targetingProfile.setEnabled(true);
        this.targetingProfile.addFilter(Targeting.neutralFilter);
        this.targetingProfile.setSelector(TargetPriorities.frontFirst);
        this.targetingProfile.setContinuous(true);
    }

    @Override
    protected void getState() {
        if (this.timer == null) {
            this.timer = SkillValueSource.createTyped(this, PayoutType.PERIODIC);
        }
        super.getState();
    }

    protected abstract String getStartEffect();

    protected abstract String getLoopEffect();

    protected abstract String applyTargetingHighlight();

    protected abstract void onInterval();

    @Override
    protected final void freezeCasters() {
        String effect = getStartEffect();
        this.trackTask(SimulationFactory.createNamedAnimationLooped(this.owner, effect, 1, false).setSpeed(getPlaySpeed()));
        this.trackTask(SimulationFactory.createTimer(this.owner, new ActivateTask(this)));
        effect = getLoopEffect();
        this.trackTask(SimulationFactory.createNamedAnimation(this.owner, effect, getCastDelay()).setSpeed(getPlaySpeed()));
        this.trackTask(SimulationFactory.createTimer(this.owner, new DeactivateTask(this)));

        effect = applyTargetingHighlight();
        this.trackTask(SimulationFactory.createNamedAnimationLooped(this.owner, effect, 1, false).setSpeed(getPlaySpeed()));

    }

    @Override
    protected void onCastStarted() {
        // Each new cast starts inactive until the queued ActivateTask timer runs.
        this.active = false;
    }

    @Override
    protected final void onTick(long delta) {
        applyEffects(delta / 1000.0f);
        if (this.active) {
            remaining -= delta;
            while (remaining <= 0L) {
                // The period is getMaxTargets(), and the loop catches up when one delta spans
                // several periods. With remaining 5, delta 25 and period 10, remaining goes -20,
                // -10, 0, 10, giving three onInterval calls.
                remaining += (long) this.getMaxTargets();
                this.onInterval();
            }
        }
    }

    @Override
    protected final boolean shouldTrigger() {
        return false;
    }

    @Override
    protected final Array<String> getEffectKeys() {
        return null;
    }

    protected void onReady() {
    }

    @Override
    protected final void onTriggerEffect(String effectName, String animationName) {
        if (!this.hasTargets()) {
            this.retarget(false);
        }
        // onReady runs only if targets exist after an optional retarget and setAutoCast(false)
        // returns true.
        if (this.hasTargets() && this.setAutoCast(false)) {
            this.onReady();
        }
    }
}
