/*
 * Creates a new UnitViewTest and shows it each time the button changes; the DebugMenuScreen
 * constructor argument is discarded.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.UnitViewTest;

final class OpenUnitViewTestListener extends ChangeListener {
   OpenUnitViewTestListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      (new UnitViewTest()).show();
   }
}
