/*
 * Flips the appContext.alwaysAuto flag reached through the given screen on each change and writes
 * the new value into the label; a false flag becomes true and the label reads Always Auto: true.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.LabeledButton;

final class ToggleAlwaysAutoListener extends ChangeListener {
   private DebugMenuScreen screen;
   private LabeledButton label;

   ToggleAlwaysAutoListener(DebugMenuScreen screen, LabeledButton label) {
      this.screen = screen;
      this.label = label;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      this.screen.appContext.alwaysAuto = !this.screen.appContext.alwaysAuto;
      this.label.setText("Always Auto: " + this.screen.appContext.alwaysAuto);
   }
}
