/*
 * Base for skills whose effects follow animation events instead of auto-casting. hasTargetsReady
 * zeroes the trigger count, attaches a TriggerListener to the owner and starts the subclass's
 * animations through freezeCasters; onCastFinished detaches the listener. The listener is created
 * only in getState, which also retargets, tries to activate and turns auto-cast on.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.simulation.AnimState;

/**
 * A skill that does not auto-cast; its effect is driven by trigger_effect animation events.
 */
public abstract class TriggeredSkill extends GenericSkill {

    /**
     * Triggers seen in the current cast; zero means the first trigger is still pending.
     */
    protected int triggerCount;

    public TriggeredSkill() {
        super();
    }

    // ---------------------------- //
    // ---------- Events ---------- //
    // ---------------------------- //

    private NoOpAnimationListener listener;

    protected static void clearState() {}

    @Override
    protected void getState() {
        if (listener == null) {
            listener = new TriggerListener(this);
        }
        retarget(true);
        tryActivate(true);
        setAutoCast(true);
    }

    protected void onTriggerEffect(String animation, String flag) {}

    // ---------------------------- //
    // ---------- Actions --------- //
    // ---------------------------- //

    protected boolean shouldTrigger() {
        return true;
    }

    protected static boolean isCasting2() {
        return false;
    }

    @Override
    protected boolean isReadyToCast() {
        return false;  // always false to NOT auto-activate
    }

    @Override
    protected boolean hasTargetsReady() {
        triggerCount = 0;
        owner.attachPart(listener);
        freezeCasters();
        return true;
    }

    public final int getTriggerCount() {
        return triggerCount;
    }

    public final float getStatRatio(AnimState animState, boolean pre) {
        return owner.getModel().getDuration(animState) / owner.getSpeedMultiplier();
    }
    
    protected final float getAnimationRatio(String anim, boolean pre) {
        // Duration of the named animation divided by the owner's speed multiplier; for example,
        // 1.2 at a multiplier of 1.5 gives 0.8.
        return AnimationPlayer.getAnimationDuration(owner, anim) / owner.getSpeedMultiplier();
    }
    
    protected float getPlaySpeed() {
        return 1.0f;
    }

    protected abstract void freezeCasters();

    @Override
    protected void onCastFinished() {
        super.onCastFinished();
        owner.detachPart(listener);
    }

    @Override
    protected void onCastStarted() {
        super.onCastStarted();

        // Cooldown is cleared only when no trigger has fired yet in this cast.
        if (triggerCount <= 0) {
            clearCooldown();  // just started so clear out our cooldowns
        }
    }

}
