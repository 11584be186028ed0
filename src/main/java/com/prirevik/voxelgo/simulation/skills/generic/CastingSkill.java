/*
 * Base for skills that resolve one effect per trigger: each trigger_effect event re-acquires
 * targets if needed and then calls the subclass's onCast, or calls onComplete when there is
 * nothing to hit. The payout timer defaults to the skill's stat X, and animations given as a
 * comma-separated list are each queued to play once.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.SimulationFactory;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;

/**
 * The CastingSkill is a skill that does damage when casted.
 *
 */
public abstract class CastingSkill extends MultiEffectSkill {

    public SkillValueSource timer;

    public CastingSkill() {
        super();
    }

	@Override
	protected void getState() {
		// Built only when a subclass has not already set a timer before calling up.
		if (this.timer == null) {
			this.timer = SkillValueSource.createTyped(this, PayoutType.STAT_X);
		}

	    super.getState();
	}

    // ---------------------------- //
    // ---------- Events ---------- //
    // ---------------------------- //

    @Override
    protected final Array<String> getEffectKeys() {
        return null;   // castingskills don't have effects (they have one effect)
    }

    @Override
    protected void registerListeners() {
        this.targetingProfile.addFilter(Targeting.neutralFilter);
        this.targetingProfile.setSelector(TargetPriorities.frontFirst);
    }

    @Override
    protected final void onTriggerEffect(String type, String flag) {
        // Retargets once when the list is empty. onCast runs only if targets then exist and
        // setAutoCast(false) returns true, and only then is castCount incremented.
        if (!hasTargets()) {
            retarget(false);
        }

        if (hasTargets() && setAutoCast(false)) {
            onCast(flag);
            this.castCount++;
        } else {
            onComplete();
        }
    }

    /**
     * Hook for a trigger that found no target or could not switch auto-cast off; it does nothing
     * by default.
     */
    protected void onComplete() {}

    // ---------------------------- //
    // ---------- Actions --------- //
    // ---------------------------- //

    @Override
    protected void freezeCasters() {
    	String anim = getAnimation();
    	if (anim == null) {
    	    anim = AnimState.idle.name();
    	    System.err.println("Error: CastingSkill must have an animation");
    	} else {
            // Splits on commas with optional surrounding spaces, so "attack, attack2" queues two
            // one-shot animation tasks at the configured play speed.
            String[] animSplit = anim.split("\\s*,\\s*");
            for (int i = 0; i < animSplit.length; i++) {
                trackTask(SimulationFactory.createNamedAnimationLooped(this.owner, animSplit[i], 1, false)
                        .setSpeed(getPlaySpeed()));
            }
        }
    }

    @Override
    protected float getPlaySpeed() {
        return 1.0f;
    }

    protected abstract void onCast(String flag);

    protected abstract String getAnimation();

    public final SkillValueSource getTimer() {
        return this.timer;
    }

}
