/*
 * Supplies slot widgets for a unit list: each call builds a HeroPortrait from the owner screen's
 * skin, switches it to compact layout and sets the bonus-pending flag.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.go_ui.widgets.UnitSlotSupplier;

final class DialogFactory implements UnitSlotSupplier {
   private MountainScreen owner;

   DialogFactory(MountainScreen mountainScreen) {
      this.owner = mountainScreen;
   }

   @Override
   public final HeroPortrait getSlot() {
      // A new portrait is built on every call, so each caller gets its own actor to place.
      HeroPortrait heroPortrait = new HeroPortrait(this.owner.skin, RankDisplayStyle.NORMAL);
      heroPortrait.setCompactLayout();
      heroPortrait.setBonusPending(true);
      return heroPortrait;
   }
}
