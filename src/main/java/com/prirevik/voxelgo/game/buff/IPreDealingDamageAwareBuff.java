package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.simulation.AttackInfo;

/**
 * A buff that sees a hit of its owner before the damage is worked out.
 */
public interface IPreDealingDamageAwareBuff extends BuffNamed {
    void onPreDealDamage(AttackInfo attackInfo);
}
