/*
 * Closes the torch panel, then asks the screen manager to show the dungeon selection screen.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.screens.ChooseDungeonScreen;

final class OpenShopListener extends ClickTapListener {

  private TorchPurchasePanel panel;

  OpenShopListener(TorchPurchasePanel panel) {
     this.panel = panel;
  }

  @Override
  public final void onTap(InputEvent event) {
     this.panel.close();
     GameHolder.game.getScreenManager().showScreen(ChooseDungeonScreen.class);
  }
}
