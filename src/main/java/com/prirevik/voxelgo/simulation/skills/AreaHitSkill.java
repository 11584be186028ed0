package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.RangeFilter;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;

/**
 * Strikes the ground at the primary target: every unit around it takes the skill damage.
 */
public class AreaHitSkill extends CastingSkill {
    @Override
    protected final void registerListeners() {
        this.targetingProfile.addFilter(Targeting.neutralFilter);
        this.targetingProfile.setSelector(TargetPriorities.frontFirst);
    }

    @Override
    protected final void onCast(String name) {
        // Every unit within the damage scale of the primary target is hit.
        RangeFilter rangeFilter = RangeFilter.ofPointFromUnit(this.owner, getDamageScale(), this.primaryTarget.getPosition());
        Array<CombatUnit> targets = Targeting.findNeutralTargetsWith(this.owner, rangeFilter);
        CombatHelper.dealDamageToAll(this.owner, this.timer, targets);
        Targeting.freeArray(targets);
    }

    @Override
    protected final String getAnimation() {
        return AnimState.skill1.name();
    }
}
