/*
 * Builds a casting skill that locks onto one neutral-filtered target, chosen front-first, and on
 * cast damages every neutral unit within a radius around that target. getState first lets the base
 * class build its state, then attaches a knockback effect to the timer value source. onCast then
 * passes the gathered units together with that timer to CombatHelper.dealDamageToAll, so each
 * damaged unit also takes the knockback.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.KnockbackEffect;
import com.prirevik.voxelgo.simulation.RangeFilter;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;

public class AreaStunSkill extends CastingSkill {
    @Override // com.prirevik.voxelgo.simulation.skills.generic.CastingSkill
    protected final void getState() {
        super.getState();
        // The knockback strength comes from getCooldownScale and is not measured relative to the
        // caster; it is set after super.getState so it applies to the timer the base class has
        // prepared.
        this.timer.setTargetFilter(new KnockbackEffect(getCooldownScale()).setRelativeToCaster(false));
    }

    @Override // com.prirevik.voxelgo.simulation.skills.generic.CastingSkill
    protected final void registerListeners() {
        this.targetingProfile.setPrimaryOnly(true);
        this.targetingProfile.addFilter(Targeting.neutralFilter);
        this.targetingProfile.setSelector(TargetPriorities.frontFirst);
    }

    @Override // com.prirevik.voxelgo.simulation.skills.generic.CastingSkill
    protected final void onCast(String name) {
        // The area is centred on the primary target's position, and its radius comes from
        // getDamageScale rather than from any range stat.
        RangeFilter rangeFilter = RangeFilter.ofPointFromUnit(this.owner, getDamageScale(), this.primaryTarget.getPosition());
        Array<CombatUnit> affectedTargets = Targeting.findNeutralTargetsWith(this.owner, rangeFilter);
        CombatHelper.dealDamageToAll(this.owner, this.timer, affectedTargets);
    }

    @Override // com.prirevik.voxelgo.simulation.skills.generic.CastingSkill
    protected final String getAnimation() {
        return AnimState.skill2.name();
    }
}
