package com.prirevik.voxelgo.simulation.skills.generic;

/**
 * A skill that never activates on its own.
 */
public class InertSkill extends GenericSkill {

    @Override
    protected boolean hasTargetsReady() {
        return false;
    }

    @Override
    public boolean tryActivate(boolean rage) {
        return false;
    }

    @Override
    protected void getState() {
        // Intentionally does nothing
    }

    @Override
    public final void update(long delta) {
        super.update(delta);
    }
}
