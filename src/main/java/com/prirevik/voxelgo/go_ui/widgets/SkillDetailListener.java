/*
 * Tap handler on a skill row's name-and-status cell that opens a popup dialog for the skill, its
 * rarity and the unit.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.PopupDialog;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.UnitTag;

final class SkillDetailListener extends ClickTapListener {
    private UnitTag skill;
    private Rarity skillType;
    private UnitData unit;

    /**
     * The row and panel arguments are accepted but not kept, since the popup needs only the other
     * three values.
     */
    SkillDetailListener(SkillRow row, SkillUpgradePanel panel, UnitTag skill, Rarity skillType, UnitData unit) {
        this.skill = skill;
        this.skillType = skillType;
        this.unit = unit;
    }

    @Override
    public final void onTap(InputEvent event) {
        new PopupDialog(skill, skillType, unit).show();
    }
}
