/*
 * Records the result of a shrine perk request on the dialog. On success, the perk and the returned
 * result are stored; on failure, both are cleared.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.ResultCallback;
import com.prirevik.voxelgo.network.messages.DungeonPerk;

class PerkSelectionCallback implements ResultCallback {
   private EndlessDungeonDialog dialog;
   private DungeonPerk perk;

   PerkSelectionCallback(EndlessDungeonDialog dialog1, DungeonPerk perk1) {
      this.dialog = dialog1;
      this.perk = perk1;
   }

   @Override
   public final void onResult(boolean wasSuccess, Object result) {
      // Each reply overwrites the earlier selection, so a failure after a success leaves nothing
      // selected for onOpened.
      if (wasSuccess) {
         this.dialog.selectedType = this.perk;
         this.dialog.selectedData = result;
      } else {
         this.dialog.selectedType = null;
         this.dialog.selectedData = null;
      }
   }
}
