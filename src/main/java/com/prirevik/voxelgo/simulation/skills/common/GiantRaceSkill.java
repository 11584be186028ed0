/*
 * Grants the owner a MAX_HP bonus of statX while the arena reports day, and zero otherwise. The
 * skill keeps the bonus in its public statBonuses map, and GiantHealthBuff returns that same map.
 * onAttach fills the map first. Each round start rewrites it with freezeCasters and marks the
 * owner's buffs changed.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.dungeon.Arena;

import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.IRoundStartBuff;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.IStatAmplificationBuff;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.UnitFlag;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;

/**
 * Increases health by (statX)% during the day.
 *
 */
public class GiantRaceSkill extends InertSkill {

    public ObjectMap<ItemStat, Float> statBonuses = new ObjectMap<ItemStat, Float>();
    
    @Override
    public final void onAttach() { 
        super.onAttach();

        // Filled before the buff is added, so the buff's first read already finds a value.
        statBonuses.put(ItemStat.MAX_HP, freezeCasters());
        
        this.owner.addBuff(new GiantHealthBuff().setSkill(this), this.owner);
    }
    
    /**
     * Returns statX when the owner's arena applyCondition reports IS_DAY, otherwise 0; for
     * example, statX 25 gives 25 by day and 0 by night.
     */
    final float freezeCasters() {
        Arena caster = this.owner.getOwner();
        
        if (caster.applyCondition(UnitFlag.IS_DAY)) {
            return SkillStats.getStatXForContext(this);
        } else {
            return 0;
        }
    }
    
    public static class GiantHealthBuff extends BaseStatus implements IRoundStartBuff, ISoloStatus, IStatAmplificationBuff, IUnclearableBuff, BuffNamed {

        /**
         * Must be set through setSkill before either method below runs, since both dereference it.
         */
        private GiantRaceSkill skill;

        @Override
        public final ObjectMap<ItemStat, Float> getStatAmplifications() {
            // Returns the skill's live map, not a copy.
            return skill.statBonuses;
        }

        public final BuffNamed setSkill(GiantRaceSkill skill) {
            this.skill = skill;
            return this;
        }

        @Override
        public final void onRoundStart() {
            skill.statBonuses.put(ItemStat.MAX_HP, skill.freezeCasters());
            skill.owner.markBuffsChanged();
        }
    }

}
