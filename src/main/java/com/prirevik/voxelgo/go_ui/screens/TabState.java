/*
 * Per-mode state for the campaign screen: the count stepped by the arrow listeners and the saved
 * horizontal scroll offset, both starting at zero.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class TabState {
   int count;
   float scrollPosition;

   TabState(CampaignScreen screen) {
      this.count = 0;
      this.scrollPosition = 0.0F;
   }
}
