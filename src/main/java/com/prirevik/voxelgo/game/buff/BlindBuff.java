/*
 * Timed disable buff whose strength is set through setStrength or setMultiplier. When added, it
 * asks the owner's auto-attack skill to finish its cast. Before the owner deals damage, it marks
 * defense-ignoring attacks as silent. A second blind replaces this one.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.combat.CombatUtil;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

public class BlindBuff extends SimpleDurationBuff implements IAddAwareBuff, IDisableBuff, IPreDealingDamageAwareBuff {
    @Override
    public final SimpleDurationBuff setStrength(float strength) {
        super.setStrength(strength);
        return this;
    }

    @Override
    public final void onAdd(BaseEntity owner) {
        if (owner instanceof CombatUnit) {
            GenericSkill autoAttack = CombatUtil.getAutoAttackSkill((CombatUnit) owner);
            // An owner without an auto-attack skill gets no cast change.
            if (autoAttack == null) {
                return;
            }
            autoAttack.tryFinishCast();
        }
    }
    
    @Override
    protected final int getCombineMode(BuffNamed buff) {
        if (buff instanceof BlindBuff) {
            return BuffMergeType.REPLACE;
        }
        return BuffMergeType.INDEPENDENT;
    }

    @Override
    protected final int getStackMode(BuffNamed buff) {
        if (buff instanceof BlindBuff) {
            return BuffStackType.STACK;
        }
        return BuffStackType.NONE;
    }

    public final BlindBuff setMultiplier(float multiplier) {
        // This goes through super.setStrength, just as setStrength does, so both setters store the
        // value in the same place.
        super.setStrength(multiplier);
        return this;
    }

    @Override
    public final void onPreDealDamage(AttackInfo atk) {
        // Only attacks flagged as ignoring defense are silenced; all others pass unchanged.
        if (atk.isIgnoresDefense()) {
            atk.setSilent(true);
        }
    }
}
