/*
 * Handles a tap on the merchant dialog's buy button. It first checks the player's getMode()
 * balance against MerchantTrader.getRefreshCost; a shortfall shows a buy prompt or an error and
 * closes the dialog. With enough currency and an unlocked loadout, it sends buyMerchantItem with
 * the slot's index among matching rewards and runs the optional callback. It then either starts
 * the dialog's shard animation or closes the dialog. A locked loadout closes the dialog with no
 * request.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.MerchantTrader;
import com.prirevik.voxelgo.game.dungeon.Loadout;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.ActionCallback;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.MerchantType;

final class PurchaseListener extends ClickTapListener {
   private MerchantType merchantType;
   private Loadout loadout;
   private EventView eventView;
   private ActionCallback callback;
   private MerchantPurchaseDialog dialog;
   private boolean isStone;

   PurchaseListener(MerchantPurchaseDialog dialog, MerchantType merchantType, Loadout loadout, EventView eventView, ActionCallback callback, boolean isStone) {
      this.dialog = dialog;
      this.merchantType = merchantType;
      this.loadout = loadout;
      this.eventView = eventView;
      this.callback = callback;
      this.isStone = isStone;
   }

   @Override
   public final void onTap(InputEvent event) {
      PlayerData player = GameHolder.game.getPlayer();
      // This cost, not the flag the dialog used for the button color, decides whether the purchase
      // goes ahead.
      int cost = MerchantTrader.getRefreshCost(this.merchantType, this.loadout, this.eventView);
      if(!player.hasCurrency(this.loadout.getMode(), cost)) {
         // Resources the player can buy get a prompt tagged with the source "Merchant"; other
         // resources only get an error message on the current screen.
         if(UINavHelper.isPurchasableResource(this.loadout.getMode())) {
            UINavHelper.showGetResourcePrompt(this.loadout.getMode(), "Merchant", AboutLabels.NOT_ENOUGH_RESOURCE_PROMPT.format(LocalizedStrings.getResourceName(this.loadout.getMode())));
         } else {
            GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.NOT_ENOUGH_RESOURCE.format(LocalizedStrings.getResourceName(this.loadout.getMode())));
         }

         this.dialog.close();
      } else {
         if(!this.loadout.isLocked()) {
            // Number of earlier slots offering the same reward, identifies this slot to the server
            int index = 0;

            // Walks the merchant's squad in order and stops at this exact object by reference;
            // tapping the third of three slots where only the first also matches gives index 1. If
            // the loadout is not in the squad, every matching slot is counted.
            for (Loadout other : player.getSquad(this.merchantType)) {
               if(this.loadout == other) {
                  break;
               }

               if(GameHelper.rewardsMatch(this.loadout.getSettings(), other.getSettings(), true)) {
                  ++index;
               }
            }

            ServerRequests.buyMerchantItem(this.merchantType, this.loadout.getSettings(), index, this.eventView);
            // The callback may be null, so it is run only when one was given.
            if(this.callback != null) {
               this.callback.onAction();
            }

            // A stone for a hero below five stars keeps the dialog open to animate the bar, and
            // animateShardProgress closes it later.
            if(this.isStone && !this.dialog.heroMaxed) {
               this.dialog.animateShardProgress();
               return;
            }

            this.dialog.close();
            return;
         }

         // A locked loadout closes the dialog without sending any request.
         this.dialog.close();
      }

   }
}
