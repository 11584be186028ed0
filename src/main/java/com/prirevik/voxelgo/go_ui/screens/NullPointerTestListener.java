/*
 * Debug button handler that throws a NullPointerException each time it fires, by calling length()
 * on a null String, so the exception propagates out of changed.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class NullPointerTestListener extends ChangeListener {
   NullPointerTestListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // Deliberately throws to test crash handling.
      ((String)null).length();
   }
}
