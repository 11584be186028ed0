/*
 * Tween callback that makes DungeonMapScreen non-interactive and opens a ChestRewardDialog for the
 * dungeon object it was created with. It does this whenever onEvent fires; the event type is not
 * checked.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class DungeonSelectListener implements TweenCallback {

   private DungeonMapScreen screen;
   private com.prirevik.voxelgo.game.dungeon.map.DungeonObject unitGroup;


   DungeonSelectListener(DungeonMapScreen screen, com.prirevik.voxelgo.game.dungeon.map.DungeonObject unitGroup) {
      this.screen = screen;
      this.unitGroup = unitGroup;
   }

   @Override
   public final void onEvent(int type, BaseTween<?> source) {
      // Input to the screen is switched off before the dialog appears, and nothing in this
      // callback switches it back on.
      this.screen.setInteractive(false);
      (new com.prirevik.voxelgo.go_ui.dialogs.ChestRewardDialog(this.screen, this.screen.board, this.unitGroup)).show();
   }
}
