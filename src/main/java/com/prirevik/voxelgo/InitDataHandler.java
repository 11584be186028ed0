/*
 * Rebuilds the dungeon board from each DungeonFloorInfo and queues the message in place of any
 * earlier pending floor info.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.network.messages.DungeonFloorInfo;

final class InitDataHandler implements MessageListener {
   private GameMain game;

   InitDataHandler(GameMain game) {
      this.game = game;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      DungeonFloorInfo floorInfo = (DungeonFloorInfo)message;
      this.game.removePendingMessages(DungeonFloorInfo.class);
      // Each message builds a fresh DungeonBoard, replacing whatever specialState held.
      this.game.specialState = new DungeonBoard(floorInfo);
      this.game.queueMessage(floorInfo);
   }
}
