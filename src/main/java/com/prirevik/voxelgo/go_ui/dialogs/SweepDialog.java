package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.go_ui.dungeonlog.DungeonGameListener;

/**
 * The dungeon's skip-floors popup (PopupDialog's torch variant) under the name the dungeon
 * tutorials look for while it is showing.
 */
public class SweepDialog extends PopupDialog {
   public SweepDialog(DungeonBoard board, DungeonGameListener listener, int levels) {
      super(board, listener, levels);
   }
}
