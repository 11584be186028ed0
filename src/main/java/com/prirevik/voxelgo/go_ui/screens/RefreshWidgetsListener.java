/*
 * Keeps the DebugMenuScreen it is given and, on each change, calls refreshWidgets on that screen's
 * owner; a null screen would throw at press time.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class RefreshWidgetsListener extends ChangeListener {
   private DebugMenuScreen screen;

   RefreshWidgetsListener(DebugMenuScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      this.screen.owner.refreshWidgets();
   }
}
