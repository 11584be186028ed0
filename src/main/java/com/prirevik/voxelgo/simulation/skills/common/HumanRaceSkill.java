/*
 * Gives the owner a MAX_HP bonus of statX times the number of other units on its team that match
 * the HUMAN tag. onAttach writes the bonus into the public statBonuses map and attaches a
 * HumanHealthBuff that returns that same map. At each round start the buff recounts, overwrites
 * the value, and marks the owner's buffs changed, so changes to the team during a fight are
 * reflected.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.IRoundStartBuff;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.IStatAmplificationBuff;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.simulation.ActionFilter;
import com.prirevik.voxelgo.simulation.TargetPredicate;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.targeting.Filters;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;

/**
 * Increases the owner's health by (statX) for every other human on its team.
 *
 */
public class HumanRaceSkill extends InertSkill {
    
    public ObjectMap<ItemStat, Float> statBonuses = new ObjectMap<ItemStat, Float>();
    
    /**
     * Built once per skill and reused for every recount.
     */
    private TargetPredicate humanFilter = Targeting.createFilter(ActionFilter.forType(UnitTag.HUMAN));
    
    @Override
    public final void onAttach() { 
        super.onAttach();

        statBonuses.put(ItemStat.MAX_HP, freezeCasters());
        
        this.owner.addBuff(new HumanHealthBuff(this).setSkill(this), this.owner);
    }

    final float freezeCasters() {
        // Filters.OTHER leaves the owner out of the count.
        Array<CombatUnit> targets = Targeting.findSameTeamTargets(this.owner, Filters.OTHER, humanFilter);
        int count = targets.size;
        // The size is read before the pooled array is freed.
        Targeting.freeArray(targets);
        // Example: three other humans with statX 50 give 150; no other humans give 0.
        return SkillStats.getStatXForContext(this) * count;
    }
    
    public static class HumanHealthBuff extends BaseStatus implements IRoundStartBuff, ISoloStatus, IStatAmplificationBuff, IUnclearableBuff, BuffNamed {

        /**
         * Null until setSkill runs; the constructor argument is not stored.
         */
        private HumanRaceSkill skill;

        public HumanHealthBuff(HumanRaceSkill skill) { 
            // the skill is set through setSkill
        }

        @Override
        public final ObjectMap<ItemStat, Float> getStatAmplifications() {
            return skill.statBonuses;
        }

        public final BuffNamed setSkill(HumanRaceSkill skill) {
            this.skill = skill;
            return this;
        }

        @Override
        public final void onRoundStart() {
            skill.statBonuses.put(ItemStat.MAX_HP, skill.freezeCasters());
            // Tells the owner to re-read its amplifications after the map entry changed.
            skill.getOwner().markBuffsChanged();
        }

    }

}
