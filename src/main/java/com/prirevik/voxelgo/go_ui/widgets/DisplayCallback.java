/*
 * Two callbacks: one receives a selected arena opponent, the other a close.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.network.messages.ArenaOpponentInfo;

public interface DisplayCallback {

  void onSelect(ArenaOpponentInfo info);

  void onClose();
}
