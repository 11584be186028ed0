/*
 * Supplies a HeroPortrait each time UnitGrid.setUnits needs a cell for a unit.
 */
package com.prirevik.voxelgo.go_ui.widgets;

public interface UnitSlotSupplier
{
    HeroPortrait getSlot();
}
