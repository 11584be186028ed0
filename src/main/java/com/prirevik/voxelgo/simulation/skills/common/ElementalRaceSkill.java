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

/**
 * Common skill used by elementals to scale max HP with the number of other elementals
 *
 */
public class ElementalRaceSkill extends InertSkill {

    /**
     * This map is shared with the health buff, which returns it as its stat amplifications.
     */
    public ObjectMap<ItemStat, Float> statOverrides = new ObjectMap<>();
    private TargetPredicate elementalFilter = ActionFilter.forType(UnitTag.ELEMENTAL).setInverted(false);

    @Override
    public void onAttach() {
        super.onAttach();
        // The override is filled before the buff is added, so the first read has a value.
        statOverrides.put(ItemStat.MAX_HP, computeMaxHp());
        owner.addBuff(new ElementalRaceSkill$ElementalHealthBuff().withSkill(this), owner);
    }

    final float computeMaxHp() {
        // Only other units that pass the elemental filter are counted. The owner itself is not.
        Array<CombatUnit> targets = Targeting.findAllTargets(owner, Filters.OTHER, elementalFilter);
        int elementalCount = targets.size;
        Targeting.freeArray(targets);
        // For example, stat X 50 with 3 other elementals gives 150. With no others it gives 0.
        return SkillStats.getStatXForContext(this) * elementalCount;
    }
}
