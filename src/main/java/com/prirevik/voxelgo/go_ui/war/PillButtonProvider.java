/*
 * Supplies lineup slots with new hero portraits in normal rank style. It reads the owning slot's
 * skin on every call, so each call returns a separate portrait.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.go_ui.widgets.UnitSlotSupplier;

final class PillButtonProvider implements UnitSlotSupplier {
	   private LineupSlot owner;

	   PillButtonProvider(LineupSlot owner) {
	      this.owner = owner;
	   }

	   @Override
	   public final HeroPortrait getSlot() {
	      return new HeroPortrait(this.owner.context, RankDisplayStyle.NORMAL);
	   }
	}
