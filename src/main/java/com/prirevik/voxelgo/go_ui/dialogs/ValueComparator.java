/*
 * Orders reward entries by amount, ascending. Comparing instead of subtracting keeps large long
 * gaps from overflowing an int result.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import java.util.Comparator;

final class ValueComparator implements Comparator<RewardEntry> {

  @Override
  public final int compare(RewardEntry first, RewardEntry second) {
     return first.amount != second.amount ? (first.amount > second.amount ? 1 : -1) : 0;
  }
}
