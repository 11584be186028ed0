/*
 * Listener on the gray fight button from the stamina branch of refreshButtons; a click opens the
 * plain get-stamina prompt with no follow-up action.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class StaminaInfoListener extends ChangeListener {
   @Override
   public final void changed(ChangeEvent event, Actor changed) {
      UINavHelper.showGetResourcePrompt(ResourceType.STAMINA);
   }
}
