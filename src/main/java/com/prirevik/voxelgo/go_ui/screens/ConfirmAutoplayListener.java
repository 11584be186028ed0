/*
 * Arms autoplay on tap. It records the screen's chapter, stage and campaign type on the global
 * game object with autoRetry set, plays the button sound, and calls the screen's access$3100 hook,
 * the same hook the stamina-checked start uses.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ConfirmAutoplayListener extends ClickTapListener {
   private CampaignLevelInfoScreen screen;

   ConfirmAutoplayListener(CampaignLevelInfoScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onTap(InputEvent event) {
      // ResolveCampaignRunnable reads these autoplay fields back to reopen the level later.
      com.prirevik.voxelgo.GameHolder.game.autoRetry = true;
      com.prirevik.voxelgo.GameHolder.game.autoPlayChapter = this.screen.chapter;
      com.prirevik.voxelgo.GameHolder.game.autoPlayStage = this.screen.stage;
      com.prirevik.voxelgo.GameHolder.game.autoPlayMode = this.screen.campaignType;
      com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.ui_pill_button);
      CampaignLevelInfoScreen.access$3100(this.screen);
   }
}
