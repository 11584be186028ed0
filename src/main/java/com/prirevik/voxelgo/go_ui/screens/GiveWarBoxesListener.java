/*
 * Starts the war box debug flow by opening a count dialog that defaults to 1. The listener passes
 * itself to the callback, which reaches the screen through it to report parse errors.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.dialogs.InputDialog;

final class GiveWarBoxesListener extends ChangeListener {
   final DebugMenuScreen screen;

   GiveWarBoxesListener(DebugMenuScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      (new InputDialog("How many boxes?", "Give War Boxes", "1", new GiveWarBoxesCountCallback(this))).show();
   }
}
