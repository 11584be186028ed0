/*
 * On each hit the owner lands, its buff rolls chance for the target. When the roll passes, it has
 * CombatHelper knock the target back, passing statX as the amount.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IOnHitAwareBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;

/**
 * On hit, may knock the target back using (statX).
 *
 */
public class KnockbackSkill extends InertSkill {
    
    @Override
    protected final void getState() {
        this.owner.addBuff(new KockbackOnHitBuff(), this.owner);
    }
    
    public class KockbackOnHitBuff extends BaseStatus implements IBuff, IOnHitAwareBuff {

        @Override
        public final void onHit(BaseEntity damageDealer, BaseEntity target, AttackInfo attackInfo) {
            // A failed roll does nothing for this hit, and each hit rolls again.
            if (rollChanceFor(target)) {
                CombatHelper.knockbackFromDamage(attackInfo, damageDealer, target, SkillStats.getStatXForContext(KnockbackSkill.this));
            }
        }
        
    }
}
