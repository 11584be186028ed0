/*
 * Pressable stack whose transform origin sits at the middle of its right edge instead of its
 * center.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.widgets.PressableStack;

final class RightPivotActor extends PressableStack {
   RightPivotActor(CampaignScreen screen) {}

   @Override
   protected final void centerOrigin() {
      this.setOrigin(this.getWidth(), this.getHeight() * 0.5F);
   }
}
