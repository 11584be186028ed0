/*
 * Passive skill whose buff screens buffs as they are added. For stuns other than SleepDebuff, and
 * for any Slow, it rolls the skill's chance against the target. On success it posts a sturdyProc
 * event from the source and returns true. Every other buff, and every failed roll, returns false.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.effects.ChangeKind;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IStunBuff;
import com.prirevik.voxelgo.game.buff.SleepDebuff;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;

public class SturdySkill extends InertSkill {
    @Override
    protected final void getState() {
        owner.addBuff(new SturdyBuff(this), owner);
    }

    public static class SturdyBuff extends BaseStatus implements IBuff, IOtherBuffAddAwareBuff {
        private SturdySkill skill;

        public SturdyBuff(SturdySkill skill) {
            this.skill = skill;
        }

        @Override
        public final boolean onOtherBuffAdd(BaseEntity source, BaseEntity target, BuffNamed buffNamed) {
            // Example: a SleepDebuff that is also an IStunBuff fails the first test and is only
            // rolled for if it is also a Slow.
            if ((buffNamed instanceof IStunBuff && !(buffNamed instanceof SleepDebuff)) || buffNamed instanceof Slow) {
                if (skill.rollChanceFor(target)) {
                    // The event is raised on the source of the incoming buff, not on the holder.
                    EventBus.post(EventFactory.newNamedIndexedEvent(source, AboutLabels.sturdyProc.toString(), ChangeKind.SKILL_PROC));
                    return true;
                }
            }

            // Reached for buffs of other kinds and for failed rolls alike.
            return false;
        }
    }
}
