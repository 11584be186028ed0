/*
 * Base for channeling skills. hasTargetsReady starts a channel; freezeCasters queues a one-shot
 * start animation, a callback timer and an endless loop animation; onTick applies per-second
 * health changes and effects and drives the tick timer. Ending conditions (a target change, a cast
 * starting, energy running out, or no target within range) all go through finish. finish replaces
 * the owner's sync actions with the end animation and a timer that resets the flags. The finished
 * flag blocks a new channel until that reset, and channeling, set by subclasses, enables the
 * repeating onTimerTick.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.SimulationFactory;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.ai.UnitAiUtil;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;

/** Common code for channeling skills */
public abstract class ChannelingSkill extends MultiEffectSkill {

    /** SkillValueSource that applies effect */
    protected SkillValueSource timer;

    /**
     * Milliseconds left until the next onTimerTick. It is zeroed when a channel begins, so the
     * first tick fires on the first update that runs while channeling.
     */
    private long channelTimer;

    /** True if in the loop animation */
    private boolean channeling;

    /** Finished is true when the end animation is playing */
    private boolean finished;
    /**
     * Built once in the constructor and reused by every finish.
     */
    private Runnable endCallback;

    public ChannelingSkill() {
        endCallback = new ChannelEndRunnable(this);
    }

    @Override
    protected void getState() {
        // Defaults the payout to stat X unless a subclass has already set a timer.
        if (this.timer == null) {
            this.timer = SkillValueSource.createTyped(this, PayoutType.STAT_X);
        }

        super.getState();
    }

    @Override
    protected final void onTargetsChanged() {
        super.onTargetsChanged();
        // Any change of targets ends the channel.
        finish();
    }

    @Override
    protected final Array<String> getEffectKeys() {
        return null;   // channelingskills don't have effects (they have one effect), they can directly apply it
    }

    @Override
    protected final void freezeCasters() {
        // Start animation, played once
        final String startAnim = getStartAnim();
        if (startAnim != null) {
            trackTask(SimulationFactory.createNamedAnimationLooped(this.owner, startAnim, 1, false)
                    .setSpeed(getPlaySpeed()));
        }
        // Tracks a timer task built around this skill between the start and loop animations.
        trackTask(SimulationFactory.createTimer(this.owner, new SkillCallbackRunner(this)));

        // Loop animation
        String loopAnim = getLoopAnim();
        if (loopAnim == null) {
            loopAnim = AnimState.idle.name();
            System.err.println("Error: ChannelingSkill must have a loop animation");
        }
        // Repeats Integer.MAX_VALUE times, so the channel is stopped through finish rather than by
        // this animation running out.
        trackTask(SimulationFactory.createNamedAnimationLooped(this.owner, loopAnim, Integer.MAX_VALUE, true).setSpeed(getPlaySpeed()));
    }

    // ---------------------------- //
    // ---------- Events ---------- //
    // ---------------------------- //

    @Override
    protected void registerListeners() {
        // Unlike plain casting skills, channels try to activate at once and turn auto-cast on.
        tryActivate(true);
        this.targetingProfile.addFilter(Targeting.neutralFilter);
        this.targetingProfile.setSelector(TargetPriorities.frontFirst);
        setAutoCast(true);
    }

    @Override
    protected final boolean hasTargetsReady() {
    	// No targets when the end anim is playing
        if (this.finished) {
            return false;
        }

        // The parent's answer is ignored; reaching this point always starts a channel.
        super.hasTargetsReady();

        this.channelTimer = 0;
        onBegin();
        return true;
    }

    @Override
    public final void onSkillEnd() {
        // The channel ends here only when the owner can no longer act.
        if (!canAct()) {
            finish();
        }
    }

    @Override
    protected final void onCastStarted() {
        finish();
    }

    // ---------------------------- //
    // ---------- Actions --------- //
    // ---------------------------- //

    @Override
    public final boolean isReady() {
        // Auto-activation waits until energy reaches 100 times the auto-activation percent, so a
        // percent of 0.5 needs 50 energy.
        return this.owner.getEnergy() < 100f * CombatConstants.getChannelAutoActivationEnergyPercent()
                ? false : true;
    }

    @Override
    public final boolean hasEnoughEnergy() {
        // Manual activation needs the parent's check and energy of at least 100 times the
        // activation percent.
        return super.hasEnoughEnergy() && this.owner.getEnergy() >=
                CombatConstants.getChannelActivationEnergyPercent() * 100;
    }

    @Override
    public final float getBaseRange() {
        final float retval = super.getBaseRange();
        // Only negative base ranges are scaled, by the initial energy cost percent; zero and
        // positive ranges pass through unchanged.
        return retval < 0 ? retval * CombatConstants.getChannelInitialEnergyCostPercent() : retval;
    }

    /** Only applies effects while in the loop animation */
    protected final void setChanneling() {
        this.channeling = true;
    }

    @Override
    protected final void onTick(long dt) {
        // dt is in milliseconds. For example, 50 ms becomes 0.05 s, so with stat W 0.4 the second
        // health change is -max(1, 0.4) * 0.05 = -0.05.
        float dtInSec = dt / 1000f;
        float regen = -this.owner.getStat(ItemStat.ENERGY_REGEN_PER_SEC) * dtInSec;
        CombatHelper.applyHealthChange(owner, regen, false, null);
        float damage = dtInSec * -Math.max(1, SkillStats.getStatWForContext(this));
        CombatHelper.applyHealthChange(owner, damage, false, this);

        // Energy at or below zero is clamped to zero and ends the channel, but the rest of this
        // tick still runs.
        if (this.owner.getEnergy() <= 0) {
            this.owner.setEnergy(0);
            finish();
        }

        applyEffects(dt / 1000.0f);

        if (this.channeling) {
            this.channelTimer -= dt;
            // Fires one tick per elapsed cooldown, so a long frame can fire several. With a 100 ms
            // cooldown, a timer at 0 and a 250 ms step, the timer goes -250, -150, -50, 50, giving
            // three ticks.
            while (this.channelTimer <= 0) {
                this.channelTimer += (long) getCooldownBase();
                onTimerTick();
            }
        }
    }

    @Override
    protected final void onTriggerEffect(String type, String flag) {
        // With no targets, one retarget is tried. The channel ends if none is found or if the new
        // primary target is farther away than the skill's range value.
        if (!hasTargets()) {
            retarget(false);
            if (!hasTargets() || UnitAiUtil.distanceBetween(this.owner, getPrimaryTarget())
                    > SkillStats.getRangeValue(this.skillDef)) {
                finish();
                return;
            }
        }

        applyEffect();
    }

    protected void onBegin() {}

    protected void onFinished() {}

    protected void onTimerTick() {}

    protected void applyEffect() {}

    /** Plays the end animation */
    public final void finish() {
        this.finished = true;
        // Clears the owner's queued sync actions, then queues the end animation (if there is one)
        // and the one-shot reset timer.
        this.owner.finishSyncActions(false);
    	// Play the end animation, if it exists
        String endAnim = getEndAnim();
        if (endAnim != null) {
            this.owner.addSyncAction(SimulationFactory.createNamedAnimationLooped(owner, endAnim, 1, false)
                .setSpeed(getPlaySpeed()));
        }
        this.owner.addSyncAction(SimulationFactory.createTimer(this.owner, endCallback).setRepeat(false));
        onFinished();
    }

    /** Call at the end of the end animation */
    protected final void reset() {
        // Lets hasTargetsReady start a new channel again.
        this.finished = false;
        this.channeling = false;
    }

    @Override
    protected final boolean shouldTrigger() {
        // Makes the trigger listener skip applyEffectsNow on the first trigger; the effects come
        // from onTick and applyEffect instead.
        return false;
    }

    /** Plays before the applying the effects */
    protected abstract String getStartAnim();

    /** Repeated animation used for applying effects */
    protected abstract String getLoopAnim();

    /** Plays after the channel is completed */
    protected abstract String getEndAnim();
}
