package com.prirevik.voxelgo.go_ui.war;

import android.support.a.a_2;
import com.prirevik.voxelgo.go_ui.Callback;

/**
 * The screen passed in is not kept; the callback always opens WarScreen.
 */
final class CastleWarVictoryListener implements Callback {
   CastleWarVictoryListener(CastleWarBattleScreen battleScreen) {
   }

   @Override
   public final void execute() {
      a_2.a.getScreenManager().showScreen(WarScreen.class);
   }
}
