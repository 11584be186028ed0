/*
 * Handles the server's answer to a skill upgrade request. On success it plays the level-up sound,
 * floats a text showing the skill's change beside its row and posts a tutorial event. On failure
 * it plays a plain button sound. Either way the owning panel is rebuilt so the row shows the new
 * state.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.UnitSkillTextFormatter;
import com.prirevik.voxelgo.localization.SkillValues;

final class LevelUpCallback implements RequestCallback {
    
    private SkillRow row;
    private UnitTag skill;
    private UnitData unit;
    /**
     * Skill values captured before the request was sent, used as the base values when formatting
     * the delta text.
     */
    private SkillValues values;
    
    LevelUpCallback(SkillRow row, UnitTag skill, UnitData unit, SkillValues values) {
        this.row = row;
        this.skill = skill;
        this.unit = unit;
        this.values = values;
    }

    @Override
    public final void onResult(boolean success, Object payload) {
        if (success) {
            com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.skills_level_up);
            // Anchors the text at the row's left edge, half its height up, converted to stage
            // coordinates.
            Vector2 effectPosition = row.localToStageCoordinates(new Vector2(0, row.getHeight() / 2));
            UiHelper.showFloatingText(UnitSkillTextFormatter.formatWithBaseValues(LocalizedStrings.getSkillDelta(skill), skill, unit, values), effectPosition, row.getWidth());
            
            EventBus.post(EventFactory.newContextEvent(com.prirevik.voxelgo.GameHolder.game.getPlayer(), TutorialEvent.HERO_SKILL_LEVEL_INCREASED));
        } else {
            com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.ui_pill_button);
        }
        row.panel.rebuild(this.unit);
    }
}
