/*
 * Timer callback queued by finish that calls reset on its skill, clearing the finished and
 * channeling flags.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

final class ChannelEndRunnable implements Runnable {
    private ChannelingSkill owner;

    ChannelEndRunnable(ChannelingSkill owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.reset();
    }
}
