/*
 * Gives the owner a CurseOnHit status that puts a new Cursed debuff on every defender it hits. The
 * debuff lasts the skill's cast delay.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.Cursed;
import com.prirevik.voxelgo.game.buff.IOnHitAwareBuff;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.AttackInfo;

public class CursedTouchSkill extends InertSkill {
    @Override
    protected void getState() {
        CurseOnHit bleed = new CurseOnHit();
        bleed.setSkill(this);
        owner.addBuff(bleed, owner);
    }

    public static class CurseOnHit extends BaseStatus implements IOnHitAwareBuff, BuffNamed {
            private CursedTouchSkill skill;

            public final void setSkill(CursedTouchSkill skill) {
                this.skill = skill;
            }

            @Override
            public final void onHit(BaseEntity attacker, BaseEntity defender, AttackInfo attack) {
                // No chance roll and no check on the attack are made here, so every hit curses.
                // addBuffFromSkill is given both the owner and this skill as the source.
                Cursed debuffBuff = new Cursed();
                debuffBuff.setDuration(this.skill.getCastDelay());
                defender.addBuffFromSkill(debuffBuff, this.skill.getOwner(), this.skill);
            }
        }
}
