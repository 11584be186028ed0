/*
 * Switches the campaign screen to the basic campaign on tap. It swaps the saved horizontal scroll
 * positions between the two mode states, then rebuilds the screen content.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class BasicModeListener extends ClickTapListener {
   private CampaignScreen screen;

   BasicModeListener(CampaignScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onTap(InputEvent event) {
      // Scroll positions are swapped only when leaving elite. Elite's offset is stored and basic's
      // restored, so each mode reopens where it was left. Tapping while already in basic leaves
      // the scroll untouched.
      if(this.screen.campaignMode == BattleMode.CAMPAIGN_ELITE) {
         this.screen.eliteState.scrollPosition = this.screen.scrollPane.getScrollX();
         this.screen.scrollPane.setScrollX(this.screen.basicState.scrollPosition);
         this.screen.scrollPane.updateVisualScroll();
      }

      this.screen.campaignMode = BattleMode.CAMPAIGN_BASIC;
      this.screen.onShowContent();
   }
}
