/*
 * Listener on the blue raid button from the stamina branch of refreshButtons. A click opens the
 * get-stamina prompt with a fixed string tag, the localized stamina prompt text and a
 * StaminaResultCallback that starts the raid on success.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class StaminaPromptListener extends ChangeListener {
   final RaidButtonsTable panel;

   StaminaPromptListener(RaidButtonsTable panel) {
      this.panel = panel;
   }

   @Override
   public final void changed(ChangeEvent event, Actor changed) {
      UINavHelper.showGetResourcePrompt(ResourceType.STAMINA, "HeroSpawnInfoScreen", AboutLabels.STAMINA_PROMPT.toString(), new StaminaResultCallback(this));
   }
}
