/*
 * Formation picker listener: stores the chosen LineupFormation on the HeroChooserScreen and
 * redraws its content, where HeroLineupHandler reads it for front-slot counts.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.widgets.HeroSelectListener;
import com.prirevik.voxelgo.network.messages.LineupFormation;

final class MemberInfoHandler implements HeroSelectListener {
   private HeroChooserScreen screen;

   MemberInfoHandler(HeroChooserScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onSelect(LineupFormation formation) {
      this.screen.formation = formation;
      this.screen.onShowContent();
   }
}
