/*
 * Callback that CastleWarBattleScreen attaches to its post-loss tips dialog; when it runs, it
 * opens the war screen.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.go_ui.Callback;

final class CastleWarDefeatListener implements Callback {
   CastleWarDefeatListener(CastleWarBattleScreen battleScreen) {
   }

   @Override
   public final void execute() {
      GameHolder.game.getScreenManager().showScreen(WarScreen.class);
   }
}
