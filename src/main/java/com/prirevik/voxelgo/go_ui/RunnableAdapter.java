package com.prirevik.voxelgo.go_ui;

import event.listener.EventListener2;

final class RunnableAdapter implements EventListener2 {
   private Runnable runnable;

   RunnableAdapter(Runnable runnableTask) {
      this.runnable = runnableTask;
   }

   /**
    * The event id is ignored, so every event runs the same runnable.
    */
   @Override
   public final void onEvent(int id) {
      this.runnable.run();
   }
}
