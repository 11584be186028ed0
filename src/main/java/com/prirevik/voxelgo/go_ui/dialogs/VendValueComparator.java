/*
 * Orders drops by vend value, lowest first, for the rows of SellItemsDialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Comparator;

final class VendValueComparator implements Comparator<RewardDrop> {
   @Override
   public final int compare(RewardDrop first, RewardDrop second) {
      // Both values are truncated to int before comparing, so 2.9 and 2.1 both count as 2 and
      // return 0; Collections.sort is stable, so such drops keep their input order.
      return (int)ItemStats.getValue(first.itemType, ItemStat.VEND_VALUE) < (int)ItemStats.getValue(second.itemType, ItemStat.VEND_VALUE)?-1:((int)ItemStats.getValue(first.itemType, ItemStat.VEND_VALUE) > (int)ItemStats.getValue(second.itemType, ItemStat.VEND_VALUE)?1:0);
   }
}
