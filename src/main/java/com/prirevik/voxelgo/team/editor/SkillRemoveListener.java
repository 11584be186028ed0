/*
 * Removes one skill from the hero dialog's draft and deletes its row from whichever category table
 * refreshSkills placed it in, so the rest of the list stays as built.
 */
package com.prirevik.voxelgo.team.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.skills.generic.SkillCategory;

final class SkillRemoveListener extends ChangeListener {
    private HeroEditDialog dialog;
    private SkillEntry skill;
    /**
     * Holds the OTHER-category table; HeroEditDialog passes its otherTable here.
     */
    private Table skillsTable;
    private Table skillRow;
    private Table generalTable;

    SkillRemoveListener(HeroEditDialog dialog, SkillEntry skill, Table skillsTable, Table skillRowTable, Table generalSkillsTable) {
        this.dialog = dialog;
        this.skill = skill;
        this.skillsTable = skillsTable;
        this.skillRow = skillRowTable;
        this.generalTable = generalSkillsTable;

    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        dialog.draft.skills.remove(skill);
        // The category check matches the one in refreshSkills, so the row is removed from the same
        // table it was added to.
        if (SkillStats.getSkillType(skill.skill) == SkillCategory.OTHER) {
            skillsTable.removeActor(skillRow);
        } else {
            generalTable.removeActor(skillRow);
        }
    }
}
