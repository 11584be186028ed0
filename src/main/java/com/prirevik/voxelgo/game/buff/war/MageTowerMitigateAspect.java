/*
 * Damage modifier that reduces hits from combat units whose kind maps, through
 * UnitStats.getCoreSkill, to one chosen UnitTag. Damage from every other source passes through
 * unchanged.
 */
package com.prirevik.voxelgo.game.buff.war;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtState1;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

public class MageTowerMitigateAspect extends BaseStatus implements IModifyDamageDealtState1 {
    private float reductionPercent;
    private UnitTag targetAspect;

    public MageTowerMitigateAspect(UnitTag targetAspect, float reductionPercent) {
        this.targetAspect = targetAspect;
        this.reductionPercent = reductionPercent;
    }

    @Override
    public final float modifyDamage(BaseEntity attacker, BaseEntity target, float damage, AttackInfo attackInfo, GenericSkill skill) {
        // Attackers that are not CombatUnit instances keep their full damage. The factor is
        // clamped at zero, so a reduction of 0.3 turns 100 into 70. A reduction of 1.5 gives 0,
        // not a negative value.
        return attacker instanceof CombatUnit && UnitStats.getCoreSkill(((CombatUnit) attacker).getUnitData().getKind()) == this.targetAspect ? damage * Math.max(0.0F, 1.0F - this.reductionPercent) : damage;
    }
}
