/*
 * Switches the campaign screen to elite mode on tap, after firing a tutorial button-press event.
 * The switch is refused with a message if the player has not unlocked elite, or if basic progress
 * is still at index 0 and count 0. On success it stores basic's scroll position, restores elite's,
 * and rebuilds content. On a successful switch it may also jump to the furthest elite node, until
 * that jump has happened once.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameContext;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.combat.DungeonStep;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class EliteModeListener extends ClickTapListener {
   private CampaignScreen screen;
   private Stack stack;
   /**
    * Stays true until the jump actually happens, so a tap whose conditions fail lets a later tap
    * try again.
    */
   private boolean firstOpen = true;

   EliteModeListener(CampaignScreen screen, Stack stack) {
      this.screen = screen;
      this.stack = stack;
   }

   @Override
   public final void onTap(InputEvent event) {
      // Fired before any check, so the tutorial sees the press even when the switch is refused.
      TutorialEventBuilder.firePressButton(this.stack);
      DungeonStep basicProgress = GameContext.getDungeonStep(this.screen.gameSession, BattleMode.CAMPAIGN_BASIC);
      if(!Unlockables.isUnlocked(Unlockable.CAMPAIGN_ELITE, com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
         // The message is formatted with the elite campaign name and the level at which elite
         // unlocks.
         this.screen.showErrorMessage(AboutLabels.unlocksAtLevel.format(new Object[]{AboutLabels.eliteCampaign.toString(), Integer.valueOf(Unlockables.getRequiredLevel(Unlockable.CAMPAIGN_ELITE))}));
      } else if(basicProgress.index == 0 && basicProgress.count == 0) {
         this.screen.showErrorMessage(AboutLabels.eliteRequiresBasicProgress);
      } else {
         if(this.screen.campaignMode == BattleMode.CAMPAIGN_BASIC) {
            this.screen.basicState.scrollPosition = this.screen.scrollPane.getScrollX();
            this.screen.scrollPane.setScrollX(this.screen.eliteState.scrollPosition);
            this.screen.scrollPane.updateVisualScroll();
         }

         this.screen.campaignMode = BattleMode.CAMPAIGN_ELITE;
         this.screen.onShowContent();
         // Only on the first switch, jump to the furthest elite node if nothing else is pending.
         if(this.firstOpen) {
            DungeonStep eliteProgress = GameContext.getDungeonStep(this.screen.gameSession, BattleMode.CAMPAIGN_ELITE);
            // The jump happens only when no node is pending (-1), no campaign filter is set, and
            // the elite state's count equals elite progress's index. The view then scrolls to the
            // node numbered by progress count.
            if(this.screen.pendingNodeIndex == -1 && this.screen.campaignFilter == null && this.screen.eliteState.count == eliteProgress.index) {
               this.screen.scrollToNode(eliteProgress.count);
               this.firstOpen = false;
            }
         }
      }

   }
}
