/*
 * Opens the Initial Depth input dialog, defaulting to 1, and hands the result to
 * InitialDepthCallback, which uses this listener's screen field to report parse errors.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.dialogs.InputDialog;

final class InitialDepthListener extends ChangeListener {
   final DebugMenuScreen screen;

   InitialDepthListener(DebugMenuScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      (new InputDialog("Initial Depth?", "Initial Depth", "1", new InitialDepthCallback(this))).show();
   }
}
