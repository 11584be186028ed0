/*
 * When attached, counts the units that match elementalFilter under Filters.OTHER and stores the X
 * stat times that count as the MAX_HP entry. It then gives the owner an ElementalHealthBuff. The
 * buff returns statOverrides itself as its amplifications. At each round start it recounts and
 * asks the owner to recalculate stats, so the value tracks the count from round to round.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.simulation.ActionFilter;
import com.prirevik.voxelgo.simulation.TargetPredicate;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;
import com.prirevik.voxelgo.simulation.targeting.Filters;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.IRoundStartBuff;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.IStatAmplificationBuff;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;

/**
 * Common skill used by elementals to scale max HP with the number of other elementals
 *
 */
public class ElementalRaceSkill extends InertSkill {

    /**
     * Public so the buff can return this same map. Here it only ever holds MAX_HP.
     */
    public ObjectMap<ItemStat, Float> statOverrides = new ObjectMap<>();
    /**
     * Matches units tagged ELEMENTAL. computeMaxHp uses it together with Filters.OTHER.
     */
    private TargetPredicate elementalFilter = ActionFilter.forType(UnitTag.ELEMENTAL).setInverted(false);

    @Override
    public void onAttach() {
        super.onAttach();
        // The entry is filled before the buff is added, so the buff's map already has a MAX_HP
        // value when it is attached.
        statOverrides.put(ItemStat.MAX_HP, computeMaxHp());
        owner.addBuff(new ElementalHealthBuff().withSkill(this), owner);
    }

    final float computeMaxHp() {
        Array<CombatUnit> targets = Targeting.findAllTargets(owner, Filters.OTHER, elementalFilter);
        int elementalCount = targets.size;
        Targeting.freeArray(targets);
        // For example, an X of 50 with 3 matching units gives 150. With no matches the result is
        // 0.
        return SkillStats.getStatXForContext(this) * elementalCount;
    }

    /**
     * Applies the skill's stat overrides and recomputes the max HP override at the start of each round.
     */
    public static class ElementalHealthBuff extends BaseStatus implements IRoundStartBuff, ISoloStatus, IStatAmplificationBuff, IUnclearableBuff, BuffNamed {
            private ElementalRaceSkill skill;
            @Override
            public ObjectMap<ItemStat, Float> getStatAmplifications() {
                return skill.statOverrides;
            }

            public BuffNamed withSkill(ElementalRaceSkill skill) {
                this.skill = skill;
                return this;
            }

            @Override
            public void onRoundStart() {
                skill.statOverrides.put(ItemStat.MAX_HP, skill.computeMaxHp());
                // Changing the map alone does not change the stat; recalculateStats makes the
                // owner read the new value.
                skill.getOwner().recalculateStats();
            }
        }
}
