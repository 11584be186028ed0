/*
 * Opens a level picker for one skill row of the hero dialog; LevelSelectCallback reads dialog,
 * skill and skillButton from this listener to apply the choice.
 */
package com.prirevik.voxelgo.team.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.go_ui.LabeledButton;

final class LevelPickListener extends ChangeListener {
    final HeroEditDialog dialog;
    final SkillEntry skill;
    final LabeledButton skillButton;

    LevelPickListener(HeroEditDialog heroEditDialog, SkillEntry skill, LabeledButton skillButton) {
        this.dialog = heroEditDialog;
        this.skill = skill;
        this.skillButton = skillButton;

    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        Array<Integer> values = new Array<>();
        // Choices run from 1 up to the draft's stars, e.g. stars 3 gives 1, 2, 3; with stars below
        // 1 the list is empty.
        for (int l = 1; l <= dialog.draft.stars; l++) {
            values.add(l);
        }
        new SelectionDialog<>("Select Level", values, new LevelSelectCallback(this)).show();
    }
}
