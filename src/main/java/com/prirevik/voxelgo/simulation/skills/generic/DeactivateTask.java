/*
 * Timer callback that clears its PeriodicSkill owner's active flag, which stops onTick from firing
 * onInterval.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

final class DeactivateTask implements Runnable {
    private PeriodicSkill owner;

    DeactivateTask(final PeriodicSkill owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.active = false;
    }
}
