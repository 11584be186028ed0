/*
 * Rebuilds the mailbox list by calling its onShowContent when a counter event carries the
 * UNUSED_14 count.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.game.dungeon.CurrencyIds;

final class MailboxRefreshListener implements Listener {
   private MailboxScreen mailboxScreen;

   MailboxRefreshListener(MailboxScreen mailboxScreen) {
      this.mailboxScreen = mailboxScreen;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      // Every other count is ignored; the cast relies on MailboxScreen registering this listener
      // only for CounterAction.
      if(((CounterAction)event).getCount() == CurrencyIds.UNUSED_14) {
         this.mailboxScreen.onShowContent();
      }

   }
}
