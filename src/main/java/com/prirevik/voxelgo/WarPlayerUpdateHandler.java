/*
 * Applies a guild member change to cached war data in three passes: the player's own roster
 * outside any war, the roster of the matching war snapshot, and the member's status in every
 * cached war. Nothing is queued; the snapshot pass posts a war stamina count event instead.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.dungeon.CurrencyIds;
import com.prirevik.voxelgo.game.battle.CombatantImpl;
import com.prirevik.voxelgo.game.battle.Roster;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.UpdateWarMemberMessage;
import com.prirevik.voxelgo.network.messages.WarInfo;
import com.prirevik.voxelgo.network.messages.GuildMember;
import com.prirevik.voxelgo.network.messages.Faction;
import com.prirevik.voxelgo.network.messages.Tier;

final class WarPlayerUpdateHandler implements MessageListener {
   private GameMain game;

   WarPlayerUpdateHandler(GameMain game) {
      this.game = game;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      UpdateWarMemberMessage update = (UpdateWarMemberMessage)message;
      if(this.game.teamUpdate != null) {
         // This pass needs the own guild's id and a warId of 0; other messages go straight to the
         // snapshot check.
         if(update.guildId == this.game.primaryTeam.getSourceId() && update.warId == 0L) {
            // A member who LEFT is removed from both the member table and the units, and cleared
            // from every castle defense slot at Tier.DEFAULT; any other status inserts or replaces
            // the member along with a new CombatantImpl.
            if(update.info.data.status == Faction.LEFT) {
               this.game.primaryTeam.getSource().members.remove(Long.valueOf(update.memberId));
               this.game.primaryTeam.getUnits().remove(Long.valueOf(update.memberId));

               for(BattleType slot : WarStats.getCastleDefenseSlots()) {
                  WarHelper.removeDefender(this.game.primaryTeam, update.memberId, slot, Tier.DEFAULT);
               }
            } else {
               this.game.primaryTeam.getSource().members.put(update.memberId, update.info);
               this.game.primaryTeam.getUnits().put(update.memberId, new CombatantImpl(update.info));
            }
         }

         if(this.game.secondaryTeam != null && this.game.secondaryTeam.getId() == update.warId) {
            Roster roster = null;
            // Rosters are matched by source id; an unmatched guild still triggers the stamina
            // event below whenever the war id matches.
            if(this.game.secondaryTeam.getAllyRoster().getSourceId() == update.guildId) {
               roster = this.game.secondaryTeam.getAllyRoster();
            } else if(this.game.secondaryTeam.getEnemyRoster().getSourceId() == update.guildId) {
               roster = this.game.secondaryTeam.getEnemyRoster();
            }

            if(roster != null) {
               roster.getSource().members.put(update.memberId, update.info);
               roster.getUnits().put(update.memberId, new CombatantImpl(update.info));
            }

            EventBus.post(EventFactory.newCountEvent(this.game.getPlayer(), CurrencyIds.WAR_STAMINA));
         }

         // For LEFT members, every cached war marks the member as LEFT in whichever castle lists
         // them, checking both sides.
         if(update.info.data.status == Faction.LEFT) {
            for(WarInfo war : this.game.teamUpdate.wars) {
               GuildMember ownMember = war.yourCastle.members.get(update.memberId);
               if(ownMember != null) {
                  ownMember.data.status = Faction.LEFT;
               }

               GuildMember enemyMember = war.enemyCastle.members.get(update.memberId);
               if(enemyMember != null) {
                  enemyMember.data.status = Faction.LEFT;
               }
            }
         }
      }

   }
}
