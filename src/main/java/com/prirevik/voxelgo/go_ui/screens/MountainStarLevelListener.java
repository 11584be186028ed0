/*
 * When a star level is picked, stores it as the owner mountain's level, asks the screen manager to
 * show MountainScreen, and then rebuilds the owner's content. The preference is written before the
 * rebuild, so the rebuild sees the new level.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.go_ui.widgets.SelectionListener;
import com.prirevik.voxelgo.localization.NotificationPref;

final class MountainStarLevelListener implements SelectionListener {
   private MountainScreen owner;

   MountainStarLevelListener(MountainScreen mountainScreen) {
      this.owner = mountainScreen;
   }

   @Override
   public final void onSelect(StarLevel starLevel) {
      NotificationPref.setStarLevel(this.owner.mountain, starLevel);
      com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(MountainScreen.class);
      this.owner.onShowContent();
   }
}
