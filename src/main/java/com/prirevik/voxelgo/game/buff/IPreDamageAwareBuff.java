package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

/**
 * A buff that sees a hit on its owner before the damage is worked out.
 */
public interface IPreDamageAwareBuff extends BuffNamed {
    void onPreDamage(BaseEntity source, BaseEntity target, AttackInfo attackInfo, GenericSkill skill);
}
