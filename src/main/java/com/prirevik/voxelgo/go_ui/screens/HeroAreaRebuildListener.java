package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

/**
 * Rebuilds the screen's heroArea on any event; the event itself is not read.
 */
final class HeroAreaRebuildListener implements Listener {
   private HeroChooserScreen screen;

   HeroAreaRebuildListener(HeroChooserScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      this.screen.heroArea.rebuild();
   }
}
