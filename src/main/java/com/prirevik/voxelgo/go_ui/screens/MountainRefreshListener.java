package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Rebuilds the owner screen's content whenever the watched widget fires a change event.
 */
final class MountainRefreshListener extends ChangeListener {
   private MountainScreen owner;

   MountainRefreshListener(MountainScreen mountainScreen) {
      this.owner = mountainScreen;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
      MountainScreen.refreshContent(this.owner);
   }
}
