/*
 * Callback for the castle-defence conflict dialog. Choice 1 sets the hero kind's entry in the
 * other defence lineup to DEFAULT, sends that lineup to the server with setDefenseLineup, and runs
 * HeroLineupHandler.accepts again with the saved portrait, slot and flag. Any other choice does
 * nothing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.LineupMessage;

final class HeroReplaceDecision implements DecisionCallback {
   private HeroLineupHandler parent;
   private BattleType team;
   private UnitData hero;
   private HeroPortrait portrait;
   private int slot;
   /**
    * Holds the fromSlot argument of the first accepts call, passed back unchanged.
    */
   private boolean replace;

   HeroReplaceDecision(HeroLineupHandler parent, BattleType team, UnitData hero, HeroPortrait portrait, int slot, boolean replace) {
      this.parent = parent;
      this.team = team;
      this.hero = hero;
      this.portrait = portrait;
      this.slot = slot;
      this.replace = replace;
   }

   @Override
   public final void onDecision(int decision) {
      switch(decision) {
         case 1:
            LineupMessage lineup = this.parent.screen.gameSession.getSlotState(this.team);
            int index = lineup.heroes.indexOf(this.hero.getKind());
            // If the kind is no longer in that lineup, indexOf gives -1: nothing is sent and the
            // hero is not placed.
            if(index >= 0) {
               lineup.heroes.set(index, CharacterType.DEFAULT);
               ServerRequests.setDefenseLineup(this.team, lineup);
               this.parent.accepts(this.portrait, this.hero, this.slot, this.replace);
            }
            break;
         default:
            break;
      }
   }
}
