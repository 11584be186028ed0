/*
 * Applies a finished war attack to the cached war snapshot, then queues the message for the game.
 * It finds the roster by guild, the squad by node and the soldier by member and lineup, and skips
 * the update quietly at the first lookup that fails.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.game.battle.Roster;
import com.prirevik.voxelgo.game.battle.Soldier;
import com.prirevik.voxelgo.game.battle.Squad;
import com.prirevik.voxelgo.network.messages.RemoveInProgressWarAttack;

final class BattleResultHandler implements MessageListener {
   private GameMain game;

   BattleResultHandler(GameMain game) {
      this.game = game;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      RemoveInProgressWarAttack attack = (RemoveInProgressWarAttack)message;
      // While teamUpdate is null nothing is applied and the message is not queued.
      if(this.game.teamUpdate != null) {
         if(this.game.secondaryTeam != null && this.game.secondaryTeam.getId() == attack.warID) {
            Roster roster = null;
            // Team one's id selects the ally roster and team two's the enemy roster; any other
            // guild leaves roster null.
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
                     // With a memberId of 0 the record is left as it is and only the underAttack
                     // flag is cleared.
                     if(attack.info.memberId != 0L) {
                        // The squad total swaps the soldier's old two stage powers for the new
                        // ones: slot 1000, old 120+80, new 100+50 gives 1000-200+150 = 950. It
                        // must run before the stages below are replaced, or the old powers would
                        // be gone.
                        squad.setSlot(squad.getSlot() - soldier.getRecord().stage1.power - soldier.getRecord().stage2.power + attack.info.stage1.power + attack.info.stage2.power);
                        soldier.setName(attack.info.defeatedBy);
                        soldier.setDead(attack.info.defeated);
                        soldier.getRecord().stage1 = attack.info.stage1;
                        soldier.getRecord().stage2 = attack.info.stage2;
                     }

                     soldier.getRecord().underAttack = false;
                  }

                  // A defeated node activates the squad even when the soldier lookup failed.
                  if(attack.nodeDefeated) {
                     squad.activate(true);
                  }
               }
            }
         }

         this.game.queueMessage(attack);
      }

   }
}
