/*
 * Orders units by how many IDebuff instances collectBuffsOfType gathers for each, fewer first,
 * using a pooled scratch array.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.IDebuff;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.localization.GdxPools;

import java.util.Comparator;

final class DebuffCountComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      CombatUnit firstUnit = (CombatUnit)first;
      CombatUnit secondUnit = (CombatUnit)second;
      Class type = IDebuff.class;
      Array buffs = GdxPools.obtainArray();
      firstUnit.collectBuffsOfType(type, buffs);
      int firstCount = buffs.size;
      secondUnit.collectBuffsOfType(IDebuff.class, buffs);
      int secondCount = buffs.size;
      // The array goes back to the pool before the comparison, so each call returns what it
      // borrowed.
      GdxPools.freeArray(buffs);
      return TargetComparators.compareFloats((float)firstCount, (float)secondCount);
   }
}
