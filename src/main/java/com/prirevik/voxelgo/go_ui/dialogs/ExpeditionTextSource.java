/*
 * Declares a text holder with a title, a subtitle and an ordered list of entries that callers can
 * append to.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import java.util.List;

public interface ExpeditionTextSource {
   List<CharSequence> getEntries();

   void addEntry(CharSequence entry);

   CharSequence getTitle();

   CharSequence getSubtitle();
}
