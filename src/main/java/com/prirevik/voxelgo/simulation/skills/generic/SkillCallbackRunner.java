/*
 * Runs the channeling skill's setChanneling when the Runnable is executed, deferred or immediate.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

final class SkillCallbackRunner implements Runnable {
    private ChannelingSkill owner;

    SkillCallbackRunner(ChannelingSkill skill) {
        this.owner = skill;
    }

    public final void run() {
        this.owner.setChanneling();
    }
}
