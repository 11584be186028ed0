/*
 * Passes a target only when it carries no buff of the unattackable type; the source entity plays
 * no part in the test.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.buff.IUnattackable;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.TargetPredicate;

final class AttackableFilter implements TargetPredicate {
   @Override
   public final boolean matches(BaseEntity source, CombatUnit target) {
      return !target.hasBuffOfType(IUnattackable.class);
   }
}
