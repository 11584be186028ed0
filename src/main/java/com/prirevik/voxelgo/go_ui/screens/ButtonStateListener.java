/*
 * Listens for counter events and, when the changed counter is stamina, asks the owning mountain
 * screen's selector to redraw its buttons.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.game.dungeon.CurrencyIds;

final class ButtonStateListener implements Listener {
   private MountainScreen owner;

   ButtonStateListener(MountainScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onEvent(PooledEvent pooledEvent) {
      // Any event that is not a CounterAction makes this cast throw ClassCastException.
      CounterAction action = (CounterAction)pooledEvent;
      // The selector may not exist yet, so a null selector skips the refresh instead of failing.
      if(action.getCount() == CurrencyIds.STAMINA && this.owner.selector != null) {
         this.owner.selector.refreshButtons();
      }

   }
}
