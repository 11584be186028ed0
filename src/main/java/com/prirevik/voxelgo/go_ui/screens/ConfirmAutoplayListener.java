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
      // The autoplay target (chapter, stage and mode) is stored before the screen call below runs.
      android.support.a.a_2.a.autoRetry = true;
      android.support.a.a_2.a.autoPlayChapter = this.screen.chapter;
      android.support.a.a_2.a.autoPlayStage = this.screen.stage;
      android.support.a.a_2.a.autoPlayMode = this.screen.campaignType;
      android.support.a.a_2.a.getSoundManager().play(SoundId.ui_pill_button);
      CampaignLevelInfoScreen.access$3100(this.screen);
   }
}
