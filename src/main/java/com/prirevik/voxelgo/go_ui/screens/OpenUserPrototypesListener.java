/*
 * On each change event a new UserPrototypesScreen is built and shown; no reference survives the
 * call, and the screen argument goes unused.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.UserPrototypesScreen;

final class OpenUserPrototypesListener extends ChangeListener {
   OpenUserPrototypesListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      (new UserPrototypesScreen()).show();
   }
}
