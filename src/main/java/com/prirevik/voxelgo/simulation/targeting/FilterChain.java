/*
 * Combines target predicates with logical AND. matches walks the filters in insertion order and
 * stops at the first that rejects, and an empty chain accepts every target. The chain is pooled
 * and releases any pooled filters added to it.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.PoolableBuilder;
import com.prirevik.voxelgo.simulation.TargetPredicate;

public class FilterChain extends PoolableBuilder<TargetPredicate> implements TargetPredicate {
   private Array<TargetPredicate> filters = new Array();

   public static FilterChain create() {
      return obtain(FilterChain.class);
   }

   public final void addFilter(TargetPredicate filter) {
      this.filters.add(filter);
   }

   @Override
   public final void release() {
      // Pooled child filters go back to their pools before the list is cleared, and then the chain
      // itself returns to its pool.
      for(int index = 0; index < this.filters.size; ++index) {
         TargetPredicate filter = this.filters.get(index);
         if(filter instanceof PoolableBuilder && ((PoolableBuilder)filter).isPooled()) {
            ((PoolableBuilder)filter).release();
         }
      }

      this.filters.clear();
      super.release();
   }

   @Override
   public final boolean matches(BaseEntity source, CombatUnit target) {
      // The first failing filter returns false; only running past the end sets true.
      boolean result = false;
      int index = 0;

      while(true) {
         if(index < this.filters.size) {
            if(this.filters.get(index).matches(source, target)) {
               ++index;
               continue;
            }
         } else {
            result = true;
         }

         return result;
      }
   }
}
