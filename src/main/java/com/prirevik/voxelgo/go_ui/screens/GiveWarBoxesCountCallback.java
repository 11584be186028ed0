/*
 * Second step of the war box debug flow: parses the box count typed into the first dialog, then
 * opens a season dialog that carries the count into GiveWarBoxesSeasonCallback.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.math.MathUtils;
import com.prirevik.voxelgo.go_ui.dialogs.InputCallback;
import com.prirevik.voxelgo.go_ui.dialogs.InputDialog;

final class GiveWarBoxesCountCallback implements InputCallback {
   final GiveWarBoxesListener listener;

   GiveWarBoxesCountCallback(GiveWarBoxesListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onInput(String text, boolean cancelled) {
      if(!cancelled) {
         int count;
         try {
            // Out-of-range numbers are clamped rather than rejected, e.g. 0 becomes 1 and 40
            // becomes 25; only non-numeric text aborts with an error.
            count = MathUtils.clamp(Integer.parseInt(text), 1, 25);
         } catch (NumberFormatException e) {
            this.listener.screen.showErrorMessage("Could not parse number!");
            return;
         }

         (new InputDialog("Which season?", "Give War Boxes", "1", new GiveWarBoxesSeasonCallback(this, count))).show();
      }

   }
}
