/*
 * Shows the lineup-locked error on the current screen. onShowContent attaches it to the clear
 * button only while lineup changes are on cooldown.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class NoticeListener extends ClickTapListener {
   /**
    * The screen argument is ignored, since the message is shown through whichever screen is
    * current.
    */
   NoticeListener(RoyalTournamentLineupScreen screen) {}

   @Override
   public final void onTap(InputEvent event) {
      com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.lineupLockedMessage);
   }
}
