/*
 * Decides whether a hero placed on or tapped in a formation slot is accepted, and applies the
 * result to the HeroChooserScreen's shared state: the slotHeroes and slotStates maps, heroGrid
 * check marks, the fightControl power value and the forceReady flag. Checks run in order: row
 * side, then mode rules (expedition level and item totals, crypt revive, heroes already used in
 * the active castle war), then a conflict with another castle-defence lineup. Dialog paths hand
 * off to HeroConfirmAction or HeroReplaceDecision and return false. Both placement paths rebuild
 * the hero area, recompute power, play a sound, post a tutorial event and return true.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.data.crypt.CryptStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionDialog;
import com.prirevik.voxelgo.go_ui.dialogs.PopupDialog;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.LineupMessage;
import com.prirevik.voxelgo.network.messages.PanelSide;
import com.prirevik.voxelgo.network.messages.PlacementMode;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.simulation.formation.Formations;

final class HeroLineupHandler implements SlotFilter {
   /**
    * Screen whose state this handler changes; package-visible so HeroConfirmAction and
    * HeroReplaceDecision can reach it through the handler.
    */
   final HeroChooserScreen screen;

   HeroLineupHandler(HeroChooserScreen screen) {
      this.screen = screen;
   }

   @Override
   public final boolean accepts(HeroPortrait portrait, UnitData hero, int slot, boolean fromSlot) {
      boolean accepted = false;
      // FRONT heroes need a slot index below the formation's front-slot count, and BACK heroes
      // need one at or above it. With 2 front slots, a FRONT hero on slot 2 and a BACK hero on
      // slot 1 are both refused. Other panel sides skip this check.
      if(UnitStats.getPanelSide(hero.getKind()) == PanelSide.FRONT) {
         if(slot >= Formations.getFrontSlots(this.screen.formation)) {
            this.screen.showErrorMessage(AboutLabels.frontHeroInBackRowError);
            return accepted;
         }
      } else if(UnitStats.getPanelSide(hero.getKind()) == PanelSide.BACK && slot < Formations.getFrontSlots(this.screen.formation)) {
         this.screen.showErrorMessage(AboutLabels.backHeroInFrontRowError);
         return accepted;
      }

      // The level check applies only when fromSlot is false, so a hero already in a slot can still
      // be moved or removed in expedition mode.
      if(this.screen.mode == BattleMode.EXPEDITION && hero.getLevel() < 20 && !fromSlot) {
         this.screen.showErrorFromResult(ErrorCode.EXPEDITION_HERO_TOO_LOW);
      } else if(HeroChooserScreen.expeditionModes.contains(this.screen.mode) && hero.getItemTotal(this.screen.mode) == 0) {
         this.screen.showErrorFromResult(ErrorCode.EXPEDITION_HERO_DEAD);
      } else if(this.screen.mode == BattleMode.CRYPT && hero.getItemTotal(this.screen.mode) == 0) {
         int cost = CryptStats.getHeroRefreshCost();
         (new PopupDialog(new HeroConfirmAction(this, hero), LocalizedStrings.getString("CRYPT_REVIVE_ACTION"), cost, ResourceType.DIAMONDS, LocalizedStrings.format(LocalizedStrings.getString("CRYPT_REVIVE"), new Object[]{LocalizedStrings.getUnitName(hero.getKind())}))).show();
      } else if(this.screen.mode == BattleMode.CASTLE_WAR && com.prirevik.voxelgo.GameHolder.game.getActiveWar() != null && com.prirevik.voxelgo.GameHolder.game.getActiveWar().getAllyRoster().lookupUnit(com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId()).containsUnit(hero.getKind())) {
         this.screen.showErrorMessageFor(AboutLabels.heroUsedInWarFormat.format(LocalizedStrings.getUnitName(hero.getKind())), 4.0F);
      } else {
         // Set before the defence-conflict check, so forceReady stays set even when the dialog
         // below defers the placement.
         this.screen.forceReady = true;
         // Only for a castle-war chooser whose type is one of the defence slots: the other defence
         // lineups are searched for the same hero kind, skipping the one being edited, and the
         // first match wins.
         if(this.screen.mode == BattleMode.CASTLE_WAR && WarStats.getCastleDefenseSlots().contains(this.screen.chooserType)) {
            BattleType otherTeam = null;
            for(BattleType team : WarStats.getCastleDefenseSlots()) {
               if(team == this.screen.chooserType) {
                  continue;
               }

               LineupMessage lineup = com.prirevik.voxelgo.GameHolder.game.getPlayer().getSlotState(team);
               if(lineup != null && lineup.heroes.contains(hero.getKind())) {
                  otherTeam = team;
                  break;
               }
            }

            // On a conflict the user decides through HeroReplaceDecision, which can clear the hero
            // from that lineup and call accepts again with the same arguments; this call changes
            // no slot.
            if(otherTeam != null) {
               DecisionDialog dialog = new DecisionDialog();
               dialog.setTitle(AboutLabels.heroInOtherDefenseTitle);
               dialog.setMessage(AboutLabels.heroInOtherDefenseMessage);
               dialog.setChoiceOneText(AboutLabels.confirmLabel);
               dialog.setChoiceTwoText(AboutLabels.cancelLabel);
               dialog.setCallback(new HeroReplaceDecision(this, otherTeam, hero, portrait, slot, fromSlot));
               dialog.display();
               return accepted;
            }
         }

         // Tapping a slot: an empty (DEFAULT) slot takes the hero, and a slot already holding this
         // hero is emptied with a fresh UnitData and unchecked in the grid.
         if(fromSlot) {
            if(this.screen.slotHeroes.get(Integer.valueOf(slot)).getKind().equals(CharacterType.DEFAULT)) {
               this.screen.slotHeroes.put(Integer.valueOf(slot), hero);
               this.screen.slotStates.put(Integer.valueOf(slot), PlacementMode.MANUAL);
               this.screen.heroGrid.setUnitChecked(hero, true, true);
               // The player's own copy of this hero kind is also checked in the grid, with the
               // third argument false.
               if(com.prirevik.voxelgo.GameHolder.game.getPlayer().getHero(hero.getKind()) != null) {
                  this.screen.allHeroes.indexOf(com.prirevik.voxelgo.GameHolder.game.getPlayer().getHero(hero.getKind()), false);
                  this.screen.heroGrid.setUnitChecked(com.prirevik.voxelgo.GameHolder.game.getPlayer().getHero(hero.getKind()), true, false);
               }
            } else if(this.screen.slotHeroes.get(Integer.valueOf(slot)).equals(hero)) {
               this.screen.slotHeroes.put(Integer.valueOf(slot), new UnitData());
               this.screen.slotStates.put(Integer.valueOf(slot), PlacementMode.MANUAL);
               this.screen.heroGrid.setUnitChecked(hero, false, false);
               portrait.setChooserSelected(false);
            }
         }

         // Reached when the hero is in no slot yet, or is a mercenary. The hero is placed and another
         // slot of the same kind is cleared, so the kind stays in one slot.
         if(!this.screen.slotHeroes.containsValue(hero) || hero.isMercenary()) {
            // Target holds a different hero: that hero is unchecked in the grid and replaced.
            if(!this.screen.slotHeroes.get(Integer.valueOf(slot)).getKind().equals(CharacterType.DEFAULT) && !this.screen.slotHeroes.get(Integer.valueOf(slot)).equals(hero)) {
               this.screen.heroGrid.setUnitChecked(this.screen.slotHeroes.get(Integer.valueOf(slot)), false, false);
               this.screen.slotHeroes.put(Integer.valueOf(slot), hero);
               this.screen.slotStates.put(Integer.valueOf(slot), PlacementMode.MANUAL);
               this.screen.heroGrid.setUnitChecked(hero, true, true);
            } else if(!fromSlot) {
               this.screen.slotHeroes.put(Integer.valueOf(slot), hero);
               this.screen.slotStates.put(Integer.valueOf(slot), PlacementMode.MANUAL);
               this.screen.heroGrid.setUnitChecked(hero, true, true);
            }

            // Clears the first other slot holding the same kind and puts the hero back at slot; at
            // most one duplicate is cleared per call.
            for(Integer key : this.screen.slotHeroes.keySet()) {
               if(key.intValue() != slot && this.screen.slotHeroes.get(key).getKind().equals(hero.getKind())) {
                  this.screen.slotHeroes.put(key, new UnitData());
                  this.screen.slotStates.put(key, PlacementMode.MANUAL);
                  this.screen.heroGrid.setUnitChecked(hero, true, true);
                  this.screen.slotHeroes.put(Integer.valueOf(slot), hero);
                  this.screen.slotStates.put(Integer.valueOf(slot), PlacementMode.MANUAL);
                  break;
               }
            }

            this.screen.heroArea.rebuild();
            int totalPower = 0;

            // Power is the sum of getPower over non-DEFAULT slots. For example, units of 1200
            // and 800 give 2000.
            for(UnitData unit : this.screen.slotHeroes.values()) {
               if(!unit.getKind().equals(CharacterType.DEFAULT)) {
                  totalPower += unit.getPower();
               }
            }

            this.screen.fightControl.setValue(totalPower);
            com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.hero_landing);
            EventBus.post(EventFactory.newContextEvent(this.screen.appContext.getPlayer(), TutorialEvent.HERO_LINEUP_CHANGE));
            // This path returns here without calling refreshWidgets, unlike the path below.
            this.screen.onShowContent();
            return true;
         }

         // Reached only for a non-mercenary hero already in some slot; the tutorial event is
         // posted before the change.
         EventBus.post(EventFactory.newContextEvent(this.screen.appContext.getPlayer(), TutorialEvent.HERO_LINEUP_CHANGE));
         // Empty target: the hero moves there and its earlier slot, found by kind, is emptied.
         if(this.screen.slotHeroes.get(Integer.valueOf(slot)).getKind().equals(CharacterType.DEFAULT)) {
            this.screen.slotHeroes.put(Integer.valueOf(slot), hero);
            this.screen.slotStates.put(Integer.valueOf(slot), PlacementMode.MANUAL);

            for(Integer key : this.screen.slotHeroes.keySet()) {
               if(key.intValue() != slot && this.screen.slotHeroes.get(key).getKind().equals(hero.getKind())) {
                  this.screen.slotHeroes.put(key, new UnitData());
                  this.screen.slotStates.put(key, PlacementMode.MANUAL);
                  this.screen.heroGrid.setUnitChecked(hero, true, true);
                  break;
               }
            }
         } else if(this.screen.slotHeroes.get(Integer.valueOf(slot)).equals(hero)) {
            this.screen.slotHeroes.put(Integer.valueOf(slot), new UnitData());
            this.screen.slotStates.put(Integer.valueOf(slot), PlacementMode.MANUAL);
            this.screen.heroGrid.setUnitChecked(hero, false, false);
            if(hero.isMercenary()) {
               portrait.setChooserSelected(false);
            }
         } else if(!this.screen.slotHeroes.get(Integer.valueOf(slot)).getKind().equals(CharacterType.DEFAULT) && this.screen.slotHeroes.containsValue(hero)) {
            if(this.screen.slotHeroes.containsValue(hero)) {
               // swap the hero with the one currently in the target slot
               UnitData displaced = this.screen.slotHeroes.get(Integer.valueOf(slot));

               for(Integer key : this.screen.slotHeroes.keySet()) {
                  if(this.screen.slotHeroes.get(key).equals(hero)) {
                     this.screen.slotHeroes.put(key, displaced);
                     this.screen.slotHeroes.put(Integer.valueOf(slot), hero);
                     break;
                  }
               }
            } else {
               this.screen.heroGrid.setUnitChecked(this.screen.slotHeroes.get(Integer.valueOf(slot)), false, false);
               this.screen.slotHeroes.put(Integer.valueOf(slot), hero);
               this.screen.slotStates.put(Integer.valueOf(slot), PlacementMode.MANUAL);
               this.screen.heroGrid.setUnitChecked(hero, true, true);

               for(Integer key : this.screen.slotHeroes.keySet()) {
                  if(key.intValue() != slot && this.screen.slotHeroes.get(key).getKind().equals(hero.getKind())) {
                     this.screen.heroGrid.setUnitChecked(hero, true, true);
                     this.screen.slotHeroes.put(key, new UnitData());
                     this.screen.slotStates.put(Integer.valueOf(slot), PlacementMode.MANUAL);
                  }
               }
            }
         }

         this.screen.forceReady = true;
         this.screen.heroArea.rebuild();
         // Unlike the early-return path above, this one also refreshes the screen's widgets before
         // the power is recomputed.
         this.screen.refreshWidgets();
         com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.hero_landing);
         int lineupPower = 0;

         // Same non-DEFAULT power sum as above, e.g. 1500 and 700 set fightControl to 2200.
         for(UnitData unit : this.screen.slotHeroes.values()) {
            if(!unit.getKind().equals(CharacterType.DEFAULT)) {
               lineupPower = unit.getPower() + lineupPower;
            }
         }

         this.screen.fightControl.setValue(lineupPower);
         this.screen.onShowContent();
         accepted = true;
      }

      return accepted;
   }
}
