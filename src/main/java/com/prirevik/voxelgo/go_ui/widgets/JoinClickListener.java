/*
 * Handles a tap on a campaign node by taking the first matching outcome in a fixed order: an
 * unlock popup, the challenge screen, a locked message, or an expired message. Because the unlock
 * check comes first, a mode that needs unlocking shows the popup even when it would also count as
 * ready.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.PopupDialog;
import com.prirevik.voxelgo.go_ui.screens.ChallengesModeScreen;
import com.prirevik.voxelgo.game.combat.DifficultyModeHelper;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class JoinClickListener extends ClickTapListener {
   @Override
   public final void onTap(InputEvent event) {
      if (this.owner.needsUnlockStep(this.request)) {
         final String unlockDifficulty = AboutLabels.unlockPromptText.toString();
         // The popup price comes from the player's mode counter for this battle mode, fed into the
         // energy cost calculation, and is shown as a diamond cost.
         int highest = DifficultyModeHelper.getModeCounter(com.prirevik.voxelgo.GameHolder.game.getPlayer(), this.request);
         int cost = DifficultyModeHelper.getEnergyCost(this.request, highest);
         new PopupDialog(new JoinCallback(this), AboutLabels.unlockPromptTitle, cost, ResourceType.DIAMONDS, unlockDifficulty).show();
      } else if (UiHelper.isChallengeReady(this.request, this.owner.lockChecker)) {
         com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new ChallengesModeScreen(this.request));
      } else if (this.expiry > TimeUtil.serverNow()) {
         com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.lockedText);
      } else {
         com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.expiredText);
      }
   }

   final BattleMode request;
   private long expiry;
   private CampaignNodeWidget owner;

   JoinClickListener(CampaignNodeWidget owner, BattleMode request, long expiry) {
      this.owner = owner;
      this.request = request;
      this.expiry = expiry;
   }
}
