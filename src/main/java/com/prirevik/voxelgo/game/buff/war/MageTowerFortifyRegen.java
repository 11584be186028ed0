/*
 * Buff with no set end that heals its holder on each tick by a fixed fraction of the holder's
 * getFraction value, passed to CombatHelper.heal as the amount on an AttackInfo.
 */
package com.prirevik.voxelgo.game.buff.war;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.buff.IAddAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleIntervalBuff;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.AttackInfo;

public class MageTowerFortifyRegen extends SimpleIntervalBuff implements IAddAwareBuff {
    private AttackInfo source;
    private float regenRate;

    public MageTowerFortifyRegen(float regenRate) {
        this.setDuration(-1L);
        this.setInterval(1000);

        // A single pooled AttackInfo is obtained here and reused on every tick, with its amount
        // overwritten each time.
        this.source = AttackInfo.obtain();
        this.regenRate = regenRate;
    }

    @Override
    protected final void onTick(BaseEntity entity) {
        // The heal amount is stored as the info's damage. Example: fraction 2000 and rate 0.01
        // heal 20 per tick.
        this.source.setDamage(entity.getFraction() * this.regenRate);
        CombatHelper.heal(entity, entity, this.source, null);
    }

    @Override
    public final void onAdd(BaseEntity entity) {
    }
}
