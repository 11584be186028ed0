/*
 * Daemon thread that moves libGDX from continuous rendering to on-demand rendering after 15
 * seconds without activity. Its loop checks the idle time under the object's lock, requests one
 * frame per pass while on-demand, then sleeps. wake() and markActive() reset the activity time and
 * restore continuous rendering. setContinuous refuses to leave continuous mode unless every modal
 * window is closeable and the current screen is idle.
 */
package com.prirevik.voxelgo.shake;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class RenderRateThread extends Thread {
   private static final long IDLE_TIMEOUT = TimeUnit.SECONDS.toMillis(15L);

   private long lastActivity = 0L;
   /**
    * Volatile because run reads it outside the lock that guards the write in setContinuous.
    */
   private volatile boolean continuous = true;
   private volatile boolean stopped = false;

   public RenderRateThread() {
      this.lastActivity = System.currentTimeMillis();
      this.setDaemon(true);
   }

   @Override
   public final void run() {
      while(!this.stopped) {
         synchronized(this) {
            // With activity at t=0, the check at t=15001 ms is the first to exceed the 15000 ms
            // limit; setContinuous may refuse, and since lastActivity is left untouched the
            // attempt repeats on every pass.
            if(System.currentTimeMillis() - this.lastActivity > IDLE_TIMEOUT) {
               this.setContinuous(false);
            }
         }

         if(!this.continuous && Gdx.graphics != null) {
            Gdx.graphics.requestRendering();
         }

         try {
            // Continuous mode and unlocked screens poll once a second; a locked screen in
            // on-demand mode gets a frame request every 70 ms, about 14 per second.
            sleep(this.continuous?1000L:(this.currentScreenLocked()?70L:1000L));
         } catch (InterruptedException e) {
            // An interrupt only cuts the sleep short; the loop keeps running until stopped is set.
            e.printStackTrace();
         }
      }
   }

   private boolean currentScreenLocked() {
      GameMain game = com.prirevik.voxelgo.GameHolder.game;
      if(game != null) {
         ScreenManager screenManager = game.getScreenManager();
         if(screenManager != null) {
            BaseScreen currentScreen = screenManager.getCurrentScreen();
            if(currentScreen != null) {
               return currentScreen.isLocked();
            }
         }
      }

      return false;
   }

   public final synchronized void wake() {
      this.lastActivity = System.currentTimeMillis();
      this.setContinuous(true);
   }

   public final synchronized void markActive() {
      this.lastActivity = System.currentTimeMillis();
      this.setContinuous(true);
   }

   public final synchronized void setContinuous(boolean continuous) {
      if(continuous != this.continuous) {
         if(!continuous) {
            // leaving continuous rendering needs every modal window closeable and an idle current screen
            boolean closeModals = true;
            GameMain game = com.prirevik.voxelgo.GameHolder.game;
            if(game != null) {
               ScreenManager screenManager = game.getScreenManager();
               if(screenManager != null) {
                  Iterator current = screenManager.getModals().iterator();

                  while(current.hasNext()) {
                     ModalWindow window = (ModalWindow)current.next();
                     if(!window.isCloseable()) {
                        closeModals = false;
                        break;
                     }
                  }

                  if(closeModals) {
                     BaseScreen currentScreen = screenManager.getCurrentScreen();
                     closeModals = currentScreen != null && currentScreen.isIdle();
                  }
               } else {
                  closeModals = false;
               }
            } else {
               closeModals = false;
            }

            // Refused: both the field and the graphics mode stay continuous.
            if(!closeModals) {
               return;
            }
         }

         this.continuous = continuous;
         // Before libGDX graphics exist, only the field changes.
         if(Gdx.graphics != null) {
            Gdx.graphics.setContinuousRendering(continuous);
         }
      }

   }

   public final void stop(boolean asap) {
      // The loop sees the flag on its next check, so it ends after at most one more sleep of up to
      // 1000 ms.
      this.stopped = true;
   }
}
