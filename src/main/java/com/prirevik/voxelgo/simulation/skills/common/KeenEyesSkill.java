/*
 * Gives the owner an ATTACK_DAMAGE amplification once, at attach, and only if the arena reports
 * day at that moment; nothing re-checks it later.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.StatAmplificationBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.UnitFlag;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;

/**
 * Increases damage output by ((statX)%) during the day.
 *
 */
public class KeenEyesSkill extends InertSkill {
    /**
     * Created in the constructor and handed to the buff at attach.
     */
    private ObjectMap<ItemStat, Float> attackBonuses;
    
    public KeenEyesSkill() {
        super();
        this.attackBonuses = new ObjectMap<ItemStat, Float>();
    }
    
    @Override
    public final void onAttach() { 
        super.onAttach();

        if(this.owner.getOwner().applyCondition(UnitFlag.IS_DAY)) {
            // Uses the chance as a scale rather than as a roll: chance 0.5 with statX 20 gives 10.
            attackBonuses.put(ItemStat.ATTACK_DAMAGE, getChanceFor(this.owner) * SkillStats.getStatXForContext(this));
            this.owner.addBuff(new KeenEyesAttackBuff().setStatAmplifications(this.attackBonuses), this.owner);
        }
        
    }

    public static class KeenEyesAttackBuff extends StatAmplificationBuff implements IBuff {
    }
}
