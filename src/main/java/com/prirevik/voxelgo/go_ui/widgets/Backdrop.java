/*
 * Single backdrop constant pairing a display label with its atlas path; the numeric id argument is
 * not stored.
 */
package com.prirevik.voxelgo.go_ui.widgets;

public enum Backdrop {
   ISLANDS(0, "midground", "world/env/MainMenu/MainMenu_foreground.atlas");

   String label = "";
   String atlasPath = "";

   private Backdrop(int id, String label, String atlasPath) {
      this.label = label;
      this.atlasPath = atlasPath;
   }
}
