/*
 * Decision callback that opens the purchasing screen, with EventsWindow as the source, only when
 * the user confirms. Any other decision value does nothing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.ScreenType;

final class PurchaseDecisionListener implements DecisionCallback {
   PurchaseDecisionListener(EventPanel panel) {
   }

   @Override
   public final void onDecision(int decision) {
      if(decision == Decision.CONFIRM) {
         UINavHelper.navigateTo(ScreenType.PURCHASING, "EventsWindow");
      }

   }
}
