/*
 * Steps the campaign screen forward on tap, mirroring DecreaseCountListener. Two gates apply, and
 * each shows a message instead of moving. First, unless the CAMPAIGN_UNLOCKED player setting is
 * on, the last level of the current chapter must have at least one star. Second, if the next index
 * maps to an Unlockable that the player has not unlocked, the move is blocked. On success the
 * count is incremented and the view scrolls to its start.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameContext;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.common.text.TextKey;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class IncreaseCountListener extends ClickTapListener {
   private CampaignScreen screen;

   IncreaseCountListener(CampaignScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onTap(InputEvent event) {
      com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.ui_pill_button);
      PlayerData player = com.prirevik.voxelgo.GameHolder.game.getPlayer();
      BattleMode mode = this.screen.campaignMode;
      int current = this.screen.getCurrentStage();
      boolean unlocked;
      // The last level index is levelCount minus one. For a chapter with 10 levels, level 9's star
      // count is checked; zero stars blocks the move.
      if(!player.isSettingEnabled(PlayerFlag.CAMPAIGN_UNLOCKED) && GameContext.getStarCount(player, mode, current, CampaignStats.getLevelStats(mode).getLevelCount(current) - 1) <= 0) {
         unlocked = false;
      } else {
         unlocked = true;
      }

      if(!unlocked) {
         this.screen.showErrorMessage(AboutLabels.completePreviousChapter);
      } else {
         // current now holds the next chapter index. The message shows it plus one as a 1-based
         // chapter number, so index 2 is displayed as chapter 3.
         current = this.screen.getCurrentStage() + 1;
         Unlockable unlockable = Unlockable.fromLevel(current);
         if(unlockable != null && !Unlockables.isUnlockedById(com.prirevik.voxelgo.GameHolder.game.getPlayer(), current)) {
            CampaignScreen campaignScreen = this.screen;
            TextKey message = AboutLabels.unlocksAtLevel;
            Object[] args = new Object[]{AboutLabels.chapterNumber.format(new Object[]{Integer.valueOf(current + 1)}), Unlockables.getRequiredLevel(unlockable)};
            campaignScreen.showErrorMessage(message.format(args));
         } else {
            CampaignScreen campaignScreen = this.screen;
            campaignScreen.getCurrentState().count += 1;
            this.screen.onShowContent();
            this.screen.scrollPane.layout();
            // Layout runs before scrolling. Scroll position 0 shows the leftmost end, the start of
            // the newly shown chapter, and that position is then stored.
            this.screen.scrollPane.setScrollX(0.0F);
            this.screen.scrollPane.updateVisualScroll();
            this.screen.saveScrollPosition();
         }
      }

   }
}
