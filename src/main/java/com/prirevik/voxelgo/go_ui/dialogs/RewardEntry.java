/*
 * One listed boost: its item type and its end time, where -1 is shown as no expiry.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.network.messages.ItemType;

public final class RewardEntry {

  public ItemType itemType;
  public long amount;
}
