/*
 * Sells every drop in the collection it was built with, sending one sellItem request per drop with
 * its item type and quantity, then closes the SellItemsDialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Collection;

final class SellAllListener extends ClickTapListener {
   private SellItemsDialog dialog;
   private Collection drops;

   SellAllListener(SellItemsDialog dialog, Collection drops) {
      this.dialog = dialog;
      this.drops = drops;
   }

   @Override
   public final void onTap(InputEvent event) {
      // The raw collection is cast here, so each element must be a RewardDrop.
      for (RewardDrop drop : (Collection<RewardDrop>) this.drops) {
         ServerRequests.sellItem(drop.itemType, drop.quantity);
      }

      this.dialog.close();
   }
}
