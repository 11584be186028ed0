/*
 * Skill-select listener whose onSelect does nothing, for a SkillButton that needs a listener but
 * where selection should have no effect.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.go_ui.widgets.SkillButton;
import com.prirevik.voxelgo.go_ui.widgets.SkillSelectListener;

final class UnitViewNoopCallback implements SkillSelectListener {

    UnitViewNoopCallback(UnitViewTest test) {
    }

    @Override
    public final void onSelect(SkillButton unitView, CombatUnit unit) {
    }
}
