/*
 * Skill-select listener that redraws the selected SkillButton's health from its CombatUnit's
 * fraction.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.go_ui.widgets.SkillButton;
import com.prirevik.voxelgo.go_ui.widgets.SkillSelectListener;

final class UnitViewScaleCallback implements SkillSelectListener {

    UnitViewScaleCallback(UnitViewTest test) {
    }

    @Override
    public final void onSelect(SkillButton unitView, CombatUnit unit) {
        // Below a fill fraction of 5, both health arguments take the unit's fraction. Otherwise
        // the first argument becomes 1.0.
        if (unitView.getFillFraction() < 5.0F) {
            unitView.setHealth(unit.getFraction(), unit.getFraction(), true);
        } else {
            unitView.setHealth(1.0F, unit.getFraction(), true);
        }
    }
}
