/*
 * Completes a cast for its skill. It clears the casting flag, removes the tracked sync actions
 * from the owner, runs the start and finish hooks in that order, then posts a COMPLETE-phase skill
 * event.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.events.EventPhase;

final class SkillCompleteRunner implements Runnable {
    private GenericSkill skill;

    SkillCompleteRunner(GenericSkill skill) {
        this.skill = skill;
    }

    public final void run() {
        this.skill.casting = false;
        this.skill.flushPendingRemovals();
        this.skill.onCastStarted();
        this.skill.onCastFinished();
        EventBus.post(EventFactory.newSkillEvent(this.skill.owner, this.skill, EventPhase.COMPLETE));
    }
}
