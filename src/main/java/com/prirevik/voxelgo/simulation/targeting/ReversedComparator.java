/*
 * Reverses a delegate comparator by swapping its arguments, which avoids negating a result that
 * could be Integer.MIN_VALUE.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;

import java.util.Comparator;

final class ReversedComparator implements Comparator {
   private Comparator delegate;

   ReversedComparator(Comparator<CombatUnit> delegate) {
      this.delegate = delegate;
   }

   @Override
   public final int compare(Object first, Object second) {
      CombatUnit firstUnit = (CombatUnit)first;
      CombatUnit secondUnit = (CombatUnit)second;
      return this.delegate.compare(secondUnit, firstUnit);
   }
}
