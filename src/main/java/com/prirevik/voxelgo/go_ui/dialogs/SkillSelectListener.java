/*
 * Forces the chosen skill to fire at once on the debug unit, then closes the skill list and the
 * dialog beneath it.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

final class SkillSelectListener extends ChangeListener
{
    private SkillListPanel panel;
    private GenericSkill skill;
    private ResourceDialog prev;
    
    SkillSelectListener(SkillListPanel panel, CombatDebugWindow combatDebugWindow, GenericSkill skill, ResourceDialog prev)
    {
        this.panel = panel;
        this.skill = skill;
        this.prev = prev;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor)
    {
        // Energy is raised to 1000 only for active skills; other skills are queued without
        // touching energy.
        if (SkillStats.isActiveSkill(skill.getSkillDef()))
        {
            panel.owner.unit.setEnergy(1000.0f);
        }
        skill.clearCooldown();
        panel.owner.unit.enqueueSkill(skill.getSkillDef(), true);
        // Both dialogs close with the same arguments, the one beneath first.
        prev.closeWithResult(2, true);
        panel.closeWithResult(2, true);
    }
}
