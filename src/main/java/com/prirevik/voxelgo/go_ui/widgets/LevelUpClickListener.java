/*
 * Tap handler for a skill row's level-up button. It snapshots the skill's current values and sends
 * an upgrade request for the unit's kind and the row's rarity, handing the row, skill, unit and
 * snapshot to LevelUpCallback.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.localization.UnitSkillTextFormatter;
import com.prirevik.voxelgo.localization.SkillValues;

final class LevelUpClickListener extends ClickTapListener {
    private SkillRow row;
    private Rarity skillType;
    private UnitTag skill;
    private UnitData unit;
    
    /**
     * The panel argument is not stored, because the callback reaches the panel through the row.
     */
    LevelUpClickListener(SkillRow row, SkillUpgradePanel panel, UnitTag skill, UnitData unit, Rarity skillType) {
        this.row = row;
        this.skill = skill;
        this.unit = unit;
        this.skillType = skillType;
    }

    @Override
    public final void onTap(InputEvent event) {
        // Collect current values of skill, pass to the callback (which is executed after network response)
        SkillValues currentValues = UnitSkillTextFormatter.collectValues(skill, unit);
        // No local check runs here, so even a gray button sends the request, and the server's
        // result picks the sound in LevelUpCallback.
        ServerRequests.upgradeSkill(unit.getKind(), skillType, new LevelUpCallback(row, skill, unit, currentValues));                
    }
}
