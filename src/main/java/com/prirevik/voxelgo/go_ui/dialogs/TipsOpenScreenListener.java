/*
 * On tap, opens PostBattleDetailsScreen for the tips dialog's battle stats source. This listener
 * does not close the dialog itself.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.screens.PostBattleDetailsScreen;
import com.prirevik.voxelgo.GameHolder;

class TipsOpenScreenListener extends ClickTapListener {
   private PostGameTipsDialog dialog;

   TipsOpenScreenListener(PostGameTipsDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onTap(InputEvent event) {
      GameHolder.game.getScreenManager().showScreen(new PostBattleDetailsScreen(this.dialog.screen));
   }
}
