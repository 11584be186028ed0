/*
 * Writes the icon chosen in the selector back to the screen, updating both the shown widget and
 * the iconType later sent in the create request; canChangeIcon was already checked when the
 * selector opened.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.EmoteSelectCallback;
import com.prirevik.voxelgo.network.messages.ArtifactType;

final class IconSelectionCallback implements EmoteSelectCallback {
   private IconClickListener parent;

   IconSelectionCallback(IconClickListener parent) {
      this.parent = parent;
   }

   @Override
   public final void onSelect(ArtifactType iconSelection) {
      this.parent.owner.iconWidget.setItem(iconSelection);
      this.parent.owner.iconType = iconSelection;
   }
}
