/*
 * Opens a MerchantPurchaseDialog when a stock row is tapped. It passes the current merchant, the
 * row's reward, the same hero list the row was built with, and the screen's event snapshot, plus a
 * PurchaseCallback whose onAction redraws the rows.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.MerchantPurchaseDialog;

import java.util.List;

final class MerchantItemClickListener extends ClickTapListener {
   final MerchantScreen screen;
   private RewardRow row;
   private List heroes;

   /**
    * @param screen {@link MerchantScreen}
    * @param row {@link RewardRow}
    * @param heroes {@link List}
    */
   MerchantItemClickListener(MerchantScreen screen, RewardRow row, List heroes) {
      this.screen = screen;
      this.row = row;
      this.heroes = heroes;
   }

   @Override
   public final void onTap(InputEvent event) {
      new MerchantPurchaseDialog(this.screen.merchant, this.row.reward, this.heroes, this.screen.eventView, new PurchaseCallback(this)).show();
   }
}
