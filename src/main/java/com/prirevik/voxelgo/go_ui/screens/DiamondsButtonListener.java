/*
 * Handles a tap on the paid refresh badge. It disables the badge, schedules DiamondsButtonReenable
 * to run after three seconds, and asks the server for a PAID refresh of the current merchant's
 * stock.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.RefillSource;

/** Sends a command to the server to refresh the merchant's stock */
final class DiamondsButtonListener extends ChangeListener {
   final MerchantScreen screen;

   DiamondsButtonListener(MerchantScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      this.screen.diamondButton.getNormalBadge().setDisabled(true);
      // The delay only advances while the badge is acted on. MerchantScreen.hide pushes it forward
      // by three seconds.
      this.screen.diamondButton.addAction(Actions.sequence(Actions.delay(3.0F), Actions.run(new DiamondsButtonReenable(this))));
      ServerRequests.tryRefreshTrader(this.screen.merchant, RefillSource.PAID, true, this.screen.eventView);
   }
}
