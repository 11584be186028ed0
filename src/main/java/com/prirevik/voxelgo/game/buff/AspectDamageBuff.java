/*
 * Timed buff that boosts damage against combat units whose core-skill tag from UnitStats equals
 * the configured aspect, and posts a chain event for the bonus. Targets that are not CombatUnit
 * instances, or whose tag differs, take the unmodified amount.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

public class AspectDamageBuff extends SimpleDurationBuff implements IModifyDamageDealtState2 {

    private UnitTag aspect;
    private float multiplier;

    @Override
    public final float modifyDamage(BaseEntity source, BaseEntity target, float amount, AttackInfo attackInfo, GenericSkill skill) {
        boolean canChain = false;

        if (target instanceof CombatUnit) {
            UnitTag targetTag = UnitStats.getCoreSkill(((CombatUnit)target).getUnitType());
            if (targetTag == aspect) {
                canChain = true;
            }
        }

        if (canChain) {
            // Example: amount 100 with multiplier 0.5 returns 150, and the event carries the
            // original 100 and the extra 50.
            float chain = amount * (1 + multiplier);
            EventBus.post(EventFactory.newChainEvent(source, target, amount, chain - amount));
            return chain;
        }

        return amount;
    }

    public final AspectDamageBuff setAspect(UnitTag aspect) {
        this.aspect = aspect;
        return this;
    }

    public final AspectDamageBuff setMultiplier(float multiplier) {
        this.multiplier = multiplier;
        return this;
    }
}
