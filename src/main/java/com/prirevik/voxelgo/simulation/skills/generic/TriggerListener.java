/*
 * Animation listener bound to one triggered skill that reacts to events whose type ends in
 * "trigger_effect". It passes the event to the skill and applies the skill's effects on the first
 * trigger of a cast when shouldTrigger allows. It then counts the trigger and posts a TRIGGER
 * skill event.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.animation.NoOpAnimationListener;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.events.EventPhase;

public final class TriggerListener extends NoOpAnimationListener {

    private TriggeredSkill skill;

    protected TriggerListener(TriggeredSkill skill) {
        this.skill = skill;
    }

    @Override
    public final void onEvent(String type, String flag) {
        TriggeredSkill.clearState();

        if (type.endsWith("trigger_effect")) {
            if (!skill.isCasting()) {
                GenericSkill.log.warn("trigger_effect event listener for " + skill.skillDef + " was invoked but the skill is not updating. Listener may have not been removed");
            }

            skill.onTriggerEffect(type, flag);
            // hasTargetsReady zeroes triggerCount, so this branch runs once per cast.
            if (skill.triggerCount == 0) {
                TriggeredSkill.isCasting2();
                if (skill.shouldTrigger()) {
                    skill.applyEffectsNow();
                }
            }
            skill.triggerCount++;
            EventBus.post(EventFactory.newSkillEvent(skill.owner, skill, EventPhase.TRIGGER));
        }

    }
}
