/*
 * Handles a tap on the refresh-item button. It disables the button, schedules ItemButtonReenable
 * after three seconds, and sends the same server refresh call the paid badge uses, with ITEM as
 * the refill source.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.RefillSource;

final class ItemButtonListener extends ChangeListener {
   final MerchantScreen screen;

   ItemButtonListener(MerchantScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      this.screen.itemButton.setDisabled(true);
      this.screen.itemButton.addAction(Actions.sequence(Actions.delay(3.0F), Actions.run(new ItemButtonReenable(this))));
      ServerRequests.tryRefreshTrader(this.screen.merchant, RefillSource.ITEM, true, this.screen.eventView);
   }
}
