/*
 * Sort choices for unit lists. Each holds a label and a UnitData comparator that callers read
 * through the two getters.
 */
package com.prirevik.voxelgo.game.data;

import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.UnitComparators;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

import java.util.Comparator;

/**
 * Unit sort choices. Each pairs a label with the comparator used on UnitData entries, and
 * declaration order is the order values() returns.
 */
public enum SortOption {
   ROLE(AboutLabels.sortRole, UnitComparators.byRole),
   POWER(AboutLabels.sortPower, UnitComparators.byPower),
   STARS(AboutLabels.sortStars, UnitComparators.byStars),
   RARITY(AboutLabels.sortRarity, UnitComparators.byRarity),
   LEVEL(AboutLabels.sortLevel, UnitComparators.byLevel),
   NAME(AboutLabels.sortName, UnitComparators.byName),
   ASPECT(AboutLabels.sortAspect, UnitComparators.byAspect),
   POSITION(AboutLabels.sortPosition, UnitComparators.byPosition);

   private CharSequence label;
   private Comparator<UnitData> comparator;

   /**
    * Label and comparator are copied from AboutLabels and UnitComparators static fields when this
    * enum first initialises. A field that is still null at that moment stays null here.
    */
   private SortOption(CharSequence label, Comparator<UnitData> comparator) {
      this.label = label;
      this.comparator = comparator;
   }

   public final CharSequence getLabel() {
      return this.label;
   }

   /**
    * The same comparator object is returned to every caller.
    */
   public final Comparator<UnitData> getComparator() {
      return this.comparator;
   }
}
