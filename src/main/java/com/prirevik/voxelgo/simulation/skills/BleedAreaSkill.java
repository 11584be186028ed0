package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BleedDebuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.RangeFilter;
import com.prirevik.voxelgo.simulation.SkillGatedBuffEffect;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;

/**
 * Strikes every unit around the primary target and makes each one bleed for the effect duration.
 */
public class BleedAreaSkill extends CastingSkill {
    @Override
    protected final void getState() {
        super.getState();
        // Each unit hit gets its own bleed, ticking the skill damage.
        this.timer.setTargetFilter(new SkillGatedBuffEffect(new BleedDebuff().setSource(this.timer).setDuration(getEffectDuration()), this));
    }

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
        return AnimState.skill2.name();
    }
}
