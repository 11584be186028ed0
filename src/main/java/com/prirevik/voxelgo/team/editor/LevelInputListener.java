/*
 * Keeps the hero dialog's draft in step with the Level field as the user types: each accepted
 * value becomes draft.stars and every skill's level, then the skill rows are rebuilt.
 */
package com.prirevik.voxelgo.team.editor;

import com.prirevik.common.ui.widgets.TextFieldListener;
import com.prirevik.voxelgo.game.data.unit.UnitStats;

final class LevelInputListener implements TextFieldListener {

    private HeroEditDialog dialog;

    LevelInputListener(HeroEditDialog heroEditDialog, TeamEditor editor) {
        this.dialog = heroEditDialog;
    }

    @Override
    public final void onCharTyped(char c) {

    }

    @Override
    public final void onTextChanged(String levelText) {
        try {
            // Parsing as float and then flooring accepts decimal text, so "4.7" becomes 4; values
            // outside 1 to the max level are ignored.
            int level = (int) Math.floor(Float.parseFloat(levelText));
            if (level > 0 && level <= UnitStats.getMaxLevel()) {
                dialog.draft.stars = level;
                for (SkillEntry skill : dialog.draft.skills) {
                    skill.level = Math.max(1, dialog.draft.stars);
                }
                // Refresh skill listing
                dialog.refreshSkills();
            }
        } catch (Exception e) {
            // Ignore bad input, we don't accept it
        }
    }
}
