/*
 * Lets a plain Runnable serve as a tween callback: every tween event runs it, whatever the event
 * id or source tween.
 */
package com.prirevik.voxelgo.go_ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class RunnableAdapter implements TweenCallback {
   private Runnable runnable;

   RunnableAdapter(Runnable runnableTask) {
      this.runnable = runnableTask;
   }

   @Override
   public final void onEvent(int id, BaseTween<?> source) {
      this.runnable.run();
   }
}
