package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * The int states of a dungeon well's panel: DEFAULT offers the drink, DRANK shows what the drink
 * gave, UNAVAILABLE tells that this well can no longer be drunk from.
 */
final class WellState {
   static final int DEFAULT = 1;
   static final int DRANK = 2;
   static final int UNAVAILABLE = 3;

   private WellState() {
   }
}
