/*
 * Orders item types by ascending enum ordinal. Subtracting two non-negative ordinals cannot
 * overflow.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.Comparator;

final class ItemTypeComparator implements Comparator<ItemType> {
   @Override
   public final int compare(ItemType a, ItemType b) {
      return a.ordinal() - b.ordinal();
   }
}
