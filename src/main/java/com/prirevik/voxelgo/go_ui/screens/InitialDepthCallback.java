/*
 * Parses the depth typed into the Initial Depth dialog and resets the dungeon at that depth,
 * passing null for both string arguments.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.go_ui.dialogs.InputCallback;

final class InitialDepthCallback implements InputCallback {
   private InitialDepthListener listener;

   InitialDepthCallback(InitialDepthListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onInput(String text, boolean cancelled) {
      if(!cancelled) {
         int depth;
         try {
            // Unlike the war box count, the depth is not clamped, so zero or negative values pass
            // straight through.
            depth = Integer.parseInt(text);
         } catch (NumberFormatException e) {
            this.listener.screen.showErrorMessage("Could not parse number!");
            return;
         }

         GameHolder.debugResetDungeon(depth, null, null);
      }

   }
}
