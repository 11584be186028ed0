/*
 * Gives the owner a CrazedOnKill status. On each kill it rolls the skill's chance and, on success,
 * gives the killer a Rage buff that lasts the skill's cast delay.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.IOnKillAwareBuff;
import com.prirevik.voxelgo.game.buff.Rage;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public class CrazedSkill extends InertSkill {
    @Override
    protected void getState() {
        owner.addBuff(new CrazedOnKill(this), this.owner);
    }

    public static class CrazedOnKill extends BaseStatus implements IOnKillAwareBuff, BuffNamed {
            private CrazedSkill skill;

            public CrazedOnKill(CrazedSkill skill) {
                this.skill = skill;
            }

            @Override
            public final void onKill(BaseEntity attacker, BaseEntity defender) {
                // The chance is rolled for the killed unit. The Rage goes to the attacker, with
                // the defender passed as its source.
                if (this.skill.rollChanceFor(defender)) {
                    attacker.addBuff(new Rage().setDuration(this.skill.getCastDelay()), defender);
                }
            }
        }
}
