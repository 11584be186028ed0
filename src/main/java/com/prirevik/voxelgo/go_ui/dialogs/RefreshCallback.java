/*
 * Game event listener that answers any event by posting a RefreshRunnable to the libGDX
 * application thread, so the RewardListDialog refresh runs on the render thread rather than
 * wherever the event fired.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class RefreshCallback implements Listener {
   final RewardListDialog owner;

   RefreshCallback(RewardListDialog owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      Gdx.app.postRunnable(new RefreshRunnable(this));
   }
}
