/*
 * Applies a changed defender lineup to the player's own roster during war preparation and queues
 * the change.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.game.battle.Soldier;
import com.prirevik.voxelgo.game.battle.Squad;
import com.prirevik.voxelgo.network.messages.WarPrepLineupChanged;

final class UnitSyncHandler implements MessageListener {
   private GameMain game;

   UnitSyncHandler(GameMain game) {
      this.game = game;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      WarPrepLineupChanged change = (WarPrepLineupChanged)message;
      if(this.game.teamUpdate != null) {
         Squad squad = (Squad)WarHelper.findSectionForDefender(this.game.primaryTeam, change.info.memberId, change.info.lineupType, change.node);
         // When no squad holds this defender at the node, the whole defence snapshot is applied
         // through WarHelper instead of a slot update.
         if(squad == null) {
            WarHelper.applyDefenseSnapshot(this.game.primaryTeam, change.info);
         } else {
            Soldier soldier = squad.lookupMember(change.info.memberId, change.info.lineupType);
            // Only stage 2 power moves the squad total: slot 900, old stage2 110, new 140 gives
            // 900+140-110 = 930. This must run before the stage is replaced.
            squad.setSlot(squad.getSlot() + change.info.stage2.power - soldier.getRecord().stage2.power);
            soldier.getRecord().stage2 = change.info.stage2;
         }

         this.game.queueMessage(change);
      }

   }
}
