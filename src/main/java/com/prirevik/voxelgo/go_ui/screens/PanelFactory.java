/*
 * Supplies hero portrait slots for the level info screen. Each call builds a new portrait with the
 * screen's skin and the NORMAL rank style, marks it bonus-pending and switches it to compact
 * layout.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.go_ui.widgets.UnitSlotSupplier;

final class PanelFactory implements UnitSlotSupplier {
   private CampaignLevelInfoScreen screen;

   PanelFactory(CampaignLevelInfoScreen screen) {
      this.screen = screen;
   }

   @Override
   public final HeroPortrait getSlot() {
      HeroPortrait portrait = new HeroPortrait(this.screen.skin, RankDisplayStyle.NORMAL);
      portrait.setBonusPending(true);
      portrait.setCompactLayout();
      return portrait;
   }
}
