/*
 * Fills a table row with HeroPortrait cells for a collection of units, taking each cell from a
 * UnitSlotSupplier. The cells are remembered so refreshStats can later update their aspect icons.
 * setUnits must run before refreshStats, which reuses the cell size setUnits stored.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.PanelSide;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class UnitGrid extends Table {

	private List<HeroPortrait> slots;
	private UnitSlotSupplier slotSupplier;
	private float cellSize;

	public UnitGrid(AtlasSkin ctx, UnitSlotSupplier supplier) {
		super();
		this.slotSupplier = supplier;
		this.slots = new ArrayList<HeroPortrait>();
	}

	/**
	 * Rebuilds from scratch on each call: earlier children and slots are dropped, and units keep
	 * the collection's iteration order. mode must be non-null because the switch dereferences it.
	 */
	public final void setUnits(Collection<UnitData> units, BattleMode mode, boolean allowInfo, float cellSize, float padding) {
		this.cellSize = cellSize;
		this.clearChildren();
		this.slots.clear();

		List<UnitData> sortedUnits = new ArrayList<UnitData>();
		sortedUnits.addAll(units);
		for (UnitData unit : sortedUnits) {
			if (unit != null) {
				UnitStats.getUnitTier(unit.getKind());
				PanelSide side = PanelSide.FRONT;
			}
		}
		
		// Bottom padding is half the extra height of a cell scaled by the mode's multiplier. For
		// example, cellSize 100 in EXPEDITION gives (130 - 100) / 2 = 15; CRYPT gives 10 and other
		// modes 5.
		float bottomMult = 1.1f;
		switch(mode) {
			case EXPEDITION:
				bottomMult = 1.3f;
				break;
			case CRYPT:
				bottomMult = 1.2f;
				break;
			default:
				bottomMult = 1.1f;
				break;
		}

		for (UnitData unit : sortedUnits) {
			// Null units and the DEFAULT kind get no cell.
			if (unit != null && unit.getKind() != CharacterType.DEFAULT) {
				HeroPortrait slot = this.slotSupplier.getSlot();
				slot.setUnitData(unit, mode, allowInfo);
				// In EXPEDITION, units whose expedition item total is 0 have their bars hidden.
				if (mode == BattleMode.EXPEDITION && unit.getItemTotal(BattleMode.EXPEDITION) == 0) {
					slot.hideBars(true);
				}
				this.slots.add(slot);
				this.add(slot).size(cellSize).padRight(padding).padBottom(((cellSize * bottomMult) - cellSize) / 2.0f);
			}
		}
	}

	public final void refreshStats(boolean animate) {
		for (HeroPortrait slot : this.slots) {
			slot.setAspectIcon(true, UnitStats.getHeroTag(slot.getUnitData().getKind()), this.cellSize, 0, 0);
		}
	}
}
