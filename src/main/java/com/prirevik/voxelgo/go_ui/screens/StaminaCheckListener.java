/*
 * Guards the level start button on stamina. If the screen's stamina cost exceeds the player's
 * current stamina, it opens the get-resource prompt with a campaignLevel tag and a
 * not-enough-stamina label. Otherwise it fires the tutorial press event for the button, plays the
 * button sound and calls the screen's access$3100 hook.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class StaminaCheckListener extends ClickTapListener {
   private CampaignLevelInfoScreen screen;
   private Button button;

   StaminaCheckListener(CampaignLevelInfoScreen screen, Button button) {
      this.screen = screen;
      this.button = button;
   }

   @Override
   public final void onTap(InputEvent event) {
      // Only a cost strictly greater than the stamina held blocks the start; a cost of 6 with
      // exactly 6 stamina goes ahead.
      if(this.screen.getStaminaCost() > com.prirevik.voxelgo.GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.STAMINA)) {
         UINavHelper.showGetResourcePrompt(ResourceType.STAMINA, "campaignLevel", AboutLabels.notEnoughStamina);
      } else {
         TutorialEventBuilder.firePressButton(this.button);
         com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.ui_pill_button);
         CampaignLevelInfoScreen.access$3100(this.screen);
      }

   }
}
