/*
 * Reacts to a change event on the crypt rank panel's button by asking the game's currently shown
 * screen to display the crypt-ended text as an error message.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class CryptFightListener extends ChangeListener {
   CryptFightListener(CryptRankPanel panel) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor widget) {
      com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(com.prirevik.voxelgo.go_ui.about.AboutLabels.cryptEndedMessage);
   }
}
