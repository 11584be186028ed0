/*
 * Timer callback that marks its PeriodicSkill owner active and zeroes its remaining interval time,
 * so the next onTick fires onInterval at once.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

final class ActivateTask implements Runnable {
    private PeriodicSkill owner;

    ActivateTask(final PeriodicSkill owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.active = true;
        owner.remaining = 0L;
    }
}
