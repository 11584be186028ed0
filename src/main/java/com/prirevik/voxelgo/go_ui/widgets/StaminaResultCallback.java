/*
 * Receives the outcome of the stamina prompt: on success it posts a StaminaResultRunnable to run
 * on the render thread, and on failure it does nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.game.ResultCallback;

final class StaminaResultCallback implements ResultCallback {
   final StaminaPromptListener listener;

   StaminaResultCallback(StaminaPromptListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onResult(boolean success, Object resultData) {
      if (success) {
         Gdx.app.postRunnable(new StaminaResultRunnable(this));
      }

   }
}
