/*
 * Predicate deciding whether a hero portrait, its unit data, an index and a flag pass.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;

public interface SlotFilter {
    boolean accepts(HeroPortrait heroPortrait, UnitData unitState2, int i, boolean z);
}
