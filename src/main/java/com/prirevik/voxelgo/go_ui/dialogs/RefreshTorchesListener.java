/*
 * Handles the torch panel's restart button. If restarts are left, it opens a dungeon start dialog
 * for the board's state and level, and that dialog's start callback closes the panel. If none are
 * left, it shows a sticky error naming the board's game mode.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;

final class RefreshTorchesListener extends ClickTapListener {

  /**
   * Package-visible so that RefreshConfirmListener can reach the panel through this listener.
   */
  final TorchPurchasePanel panel;

  RefreshTorchesListener(TorchPurchasePanel panel) {
     this.panel = panel;
  }

  @Override
  public final void onTap(InputEvent event) {
     if(this.panel.getPurchaseCount() > 0) {
        (new DungeonStartDialog(this.panel.player.getState(), this.panel.player.getLevel(), new RefreshConfirmListener(this))).show();
     } else {
        GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageSticky(AboutLabels.NO_RESTARTS_LEFT.format(LocalizedStrings.getGameModeName(this.panel.player.getState())), false);
     }
  }
}
