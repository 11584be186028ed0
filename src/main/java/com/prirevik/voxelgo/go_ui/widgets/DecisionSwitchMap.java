package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.dialogs.Decision;

// Maps a decision value (starting at 1) to the case handled by the decision callbacks
final class DecisionSwitchMap {
   /**
    * Sized to the Decision count; any entry that is not set stays 0, so it hits the default case.
    */
   static final int[] cases = new int[Decision.values().length];

   static {
      // Catching NoSuchFieldError keeps class initialization from failing if CONFIRM is absent at
      // run time; the entry then stays 0.
      try {
         cases[Decision.CONFIRM - 1] = 1;
      } catch (NoSuchFieldError e) {
      }
   }
}
