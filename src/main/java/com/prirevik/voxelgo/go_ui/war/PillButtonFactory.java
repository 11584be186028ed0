/*
 * Supplies a new hero portrait in normal rank style each time a battle report asks for a slot.
 * Only the skin is kept from the constructor arguments.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.go_ui.widgets.UnitSlotSupplier;

final class PillButtonFactory implements UnitSlotSupplier {
	   private AtlasSkin context;

	   PillButtonFactory(WarBattleReport widget, AtlasSkin context) {
	      this.context = context;
	   }

	   @Override
	   public final HeroPortrait getSlot() {
	      return new HeroPortrait(this.context, RankDisplayStyle.NORMAL);
	   }
	}
