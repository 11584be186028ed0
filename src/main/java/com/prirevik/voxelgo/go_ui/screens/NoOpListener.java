/*
 * Change listener whose handler does nothing; the DebugMenuScreen passed in is ignored, so the
 * button it is attached to stays inert.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class NoOpListener extends ChangeListener {
   NoOpListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
   }
}
