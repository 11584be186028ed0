/*
 * Each kill by the owner rolls chance against the killed unit. On success, it applies a change of
 * statX to the killer through CombatHelper.applyHealthChange, with the flag set to true.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IOnKillAwareBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;

/**
 * On Kill, Regain (statX) mana.
 *
 */
public class ManaHoundSkill extends InertSkill {

    @Override
    protected final void getState() {
        this.owner.addBuff(new ManaHoundOnKill(), this.owner);
    }
    
    public class ManaHoundOnKill extends BaseStatus implements IBuff, IOnKillAwareBuff {
        
        @Override
        public final void onKill(BaseEntity damageDealer, BaseEntity unit) {
            // The roll is made for the killed unit, while the change goes to damageDealer.
            if (rollChanceFor(unit)) {
                CombatHelper.applyHealthChange(damageDealer, SkillStats.getStatXForContext(ManaHoundSkill.this), true, ManaHoundSkill.this); 
            }
        }
        
    }
}
