/*
 * Receives the tapped SkillButton along with its bound combat unit.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;

public interface SkillSelectListener
{
    void onSelect(SkillButton button, CombatUnit unit);
}
