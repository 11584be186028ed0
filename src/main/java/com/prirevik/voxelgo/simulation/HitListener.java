/*
 * Callback held in AttackInfo listener lists, given source, target and hit.
 */
package com.prirevik.voxelgo.simulation;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public interface HitListener {
   void apply(BaseEntity source, BaseEntity target, AttackInfo attackInfo);
}
