/*
 * Pressable stack whose transform origin sits at the middle of its left edge instead of its
 * center.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.widgets.PressableStack;

final class LeftPivotActor extends PressableStack {
   LeftPivotActor(CampaignScreen screen) {}

   @Override
   protected final void centerOrigin() {
      this.setOrigin(0.0F, this.getHeight() * 0.5F);
   }
}
