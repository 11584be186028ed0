package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.simulation.SimulationFactory;

/**
 * A skill that plays each of its effect animations in sequence.
 */
public abstract class MultiEffectSkill extends TriggeredSkill {

    protected abstract Array<String> getEffectKeys();

    @Override
    protected void freezeCasters() {
        for (String key : getEffectKeys()) {
            trackTask(SimulationFactory.createNamedAnimationLooped(this.owner, key, 1, false));
        }
    }
}
