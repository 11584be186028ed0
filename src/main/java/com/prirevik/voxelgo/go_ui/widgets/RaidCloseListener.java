/*
 * Listener for the raid button shown when the player has no raid tickets left; every click just
 * asks UINavHelper to show its prompt message.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.UINavHelper;

final class RaidCloseListener extends ChangeListener {
   RaidCloseListener(RaidButtonsTable panel) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor changed) {
      UINavHelper.showPromptMessage();
   }
}
