/*
 * Lists heroes from a difficulty-mode lineup for the chooser. On confirm, it commits the selection
 * and switches to DifficultyModeCombatScreen with the built setup. The chooser's battle type and
 * hero matcher both come from DifficultyModeHelper for the session.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.IntMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Hero chooser whose confirmed lineup opens a DifficultyModeCombatScreen. The session, entry type and listener
 * are kept only to hand on to that screen.
 */
public class ListDialogScreen extends HeroChooserScreen {

   private com.prirevik.voxelgo.network.messages.BattleMode session;
   private com.prirevik.voxelgo.game.data.StarLevel entryType;
   private com.prirevik.voxelgo.game.specialevent.EventView listener;

   public ListDialogScreen(com.prirevik.voxelgo.network.messages.BattleMode session, com.prirevik.voxelgo.game.data.StarLevel entryType, com.prirevik.voxelgo.game.specialevent.EventView listener) {
      // Battle type and matcher are derived from the session inside the super call, because the
      // fields can only be assigned after super returns.
      super(com.prirevik.voxelgo.go_ui.about.AboutLabels.listScreenName, session, com.prirevik.voxelgo.game.combat.DifficultyModeHelper.getBattleType(session), com.prirevik.voxelgo.game.combat.DifficultyModeHelper.getMatcher(session));
      this.session = session;
      this.entryType = entryType;
      this.listener = listener;
   }

   public final com.prirevik.voxelgo.network.messages.BattleMode getSession() {
      return this.session;
   }

   @Override
   protected final List<com.prirevik.voxelgo.game.dungeon.UnitData> loadHeroes(int index) {
      // Builds a lineup for the current player, mode, saved star level and index, then copies its
      // unit values in IntMap iteration order and drops the integer keys.
      ArrayList heroes = new ArrayList();
      // The star level comes from NotificationPref for this mode, so a different stored level
      // yields a different lineup.
      java.util.Iterator entries = com.prirevik.voxelgo.game.combat.DifficultyModeHelper.createLineup(com.prirevik.voxelgo.GameHolder.game.getPlayer(), this.mode, com.prirevik.voxelgo.localization.NotificationPref.getStarLevel(this.mode), index).units.entries().iterator();

      while(entries.hasNext()) {
         IntMap.Entry entry;
         heroes.add((com.prirevik.voxelgo.game.dungeon.UnitData)(entry = (IntMap.Entry)entries.next()).value);
      }

      return heroes;
   }

   @Override
   protected final CharSequence getTitle() {
      return com.prirevik.voxelgo.go_ui.about.AboutLabels.listTitle;
   }

   @Override
   protected final void onSetup() {
      // The selection is committed first; the setup is then built and handed to the combat screen.
      this.commitSelection();

      try {
         this.screenManager.showScreen(new DifficultyModeCombatScreen(this.buildSetup(), this.session, this.entryType, this.listener));
      } catch (IllegalStateException e) {
         this.showErrorMessage(com.prirevik.common.serial.GameHelper.getErrorMessage(com.prirevik.voxelgo.localization.LocalizedStrings.getCurrentLanguage(), com.prirevik.voxelgo.errors.ErrorCode.ERROR));
      }

   }
}
