/*
 * Registers a newly started war: it records the war status, adds the war to cached war data, makes
 * it the current war snapshot and queues the message.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.game.battle.BattleSnapshot;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.network.messages.WarStarted;

final class WarJoinHandler implements MessageListener {
   private GameMain game;

   WarJoinHandler(GameMain game) {
      this.game = game;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      WarStarted started = (WarStarted)message;
      this.game.gameSession.getData().warStatus = started.queue.status;
      if(this.game.teamUpdate != null) {
         this.game.teamUpdate.wars.add(started.war);
         // Any previous snapshot is replaced, so the newest started war is the one the attack
         // handlers update.
         this.game.secondaryTeam = new BattleSnapshot(started.war);
         this.game.teamUpdate.queue = started.queue;
         this.game.queueMessage(started);
      }

      // The screen refresh and the tutorial event run even when teamUpdate is null.
      this.game.screenManager.getCurrentScreen().refreshWidgets();
      EventBus.post(EventFactory.newContextEvent(this.game.getPlayer(), TutorialEvent.WAR_ATTACK_DATA));
   }
}
