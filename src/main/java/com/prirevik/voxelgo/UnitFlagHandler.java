/*
 * Marks a soldier as under attack in the cached war snapshot when an attack starts, then queues
 * the message; BattleResultHandler clears the same flag when the attack ends.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.game.battle.Roster;
import com.prirevik.voxelgo.game.battle.Soldier;
import com.prirevik.voxelgo.game.battle.Squad;
import com.prirevik.voxelgo.network.messages.AddInProgressWarAttack;

final class UnitFlagHandler implements MessageListener {
   private GameMain game;

   UnitFlagHandler(GameMain game) {
      this.game = game;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      AddInProgressWarAttack attack = (AddInProgressWarAttack)message;
      // While teamUpdate is null the message is neither applied nor queued.
      if(this.game.teamUpdate != null) {
         if(this.game.secondaryTeam != null && this.game.secondaryTeam.getId() == attack.warID) {
            Roster roster = null;
            // The guild id picks the ally roster for team one and the enemy roster for team two;
            // any other guild, or a missing squad or soldier, skips the flag but the message is
            // still queued.
            if(this.game.secondaryTeam.getTeamOneId() == attack.guildID) {
               roster = this.game.secondaryTeam.getAllyRoster();
            } else if(this.game.secondaryTeam.getTeamTwoId() == attack.guildID) {
               roster = this.game.secondaryTeam.getEnemyRoster();
            }

            if(roster != null) {
               Squad squad = roster.lookupSquad(attack.node);
               if(squad != null) {
                  Soldier soldier = squad.lookupMember(attack.memberID, attack.lineupType);
                  if(soldier != null) {
                     soldier.getRecord().underAttack = true;
                  }
               }
            }
         }

         this.game.queueMessage(attack);
      }

   }
}
