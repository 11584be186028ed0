/*
 * Event listener that does nothing on any event; the AttackScreen passed to it is not stored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class NoopListener implements Listener {
   NoopListener(AttackScreen screen) {
   }

   @Override
   public final void onEvent(PooledEvent event) {
   }
}
