/*
 * Hero chooser for saving the arena defense team. onSetup jumps straight to ArenaScreen, and the
 * title, hint and fight-button text are set up for saving a defense. loadHeroes supplies null for
 * any index.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionDialog;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;

import java.util.List;

public final class BattleArenaDefenseScreen extends HeroChooserScreen {
   public BattleArenaDefenseScreen() {
      super(AboutLabels.defenseTeamTitle, BattleMode.BATTLE_ARENA, BattleType.BATTLE_ARENA_DEFENSE, null);
   }

   protected final void onSetup() {
      this.screenManager.showScreen(ArenaScreen.class);
   }

   protected final CharSequence getTitle() {
      return AboutLabels.doneLabel;
   }

   protected final CharSequence getHint() {
      return AboutLabels.defenseHint;
   }

   protected final List<UnitData> loadHeroes(int index) {
      return null;
   }

   public final String getScreenTitle() {
      return "";
   }

   protected final CharSequence getFightText() {
      return AboutLabels.saveDefenseLabel;
   }

   /**
    * Always returns true, so the back press never goes further. When isReady is true, a stay or
    * leave dialog appears, and ArenaDefenseConfirmListener switches to ArenaScreen only on leave.
    * Otherwise the base class handles the press.
    */
   public final boolean consumeBackPress() {
      if(this.isReady()) {
         DecisionDialog dialog = new DecisionDialog(AboutLabels.unsavedChangesTitle, false, false);
         dialog.setMessage(AboutLabels.unsavedChangesMessage).setChoiceOneText(AboutLabels.stayLabel).setChoiceTwoText(AboutLabels.leaveLabel).setCallback(new ArenaDefenseConfirmListener(this));
         dialog.display();
      } else {
         super.consumeBackPress();
      }

      return true;
   }
}
