package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

/**
 * Every tap opens a new MountainInfoPanel.
 */
final class MountainInfoListener extends ClickTapListener {
   MountainInfoListener(MountainSelectScreen mountainScreen) {
   }

   @Override
   public final void onTap(InputEvent inputEvent) {
      (new MountainInfoPanel()).show();
   }
}
