/*
 * Lists the debug unit's skills as blue buttons, one per row, skipping InertSkill instances.
 * Tapping a button fires that skill through SkillSelectListener, which also closes this panel and
 * the dialog prev.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;

import java.util.Iterator;

public final class SkillListPanel extends ResourceDialog
{
    /**
     * Read by SkillSelectListener to reach the unit.
     */
    final CombatDebugWindow owner;

    public SkillListPanel(CombatDebugWindow owner, String title, ResourceDialog prev)
    {
        super(title);
        this.owner = owner;
        
        Iterator<GenericSkill> it = owner.unit.getSkills().iterator();
        GenericSkill skill = null;
        LabeledButton button = null;
        
        while (it.hasNext())
        {
            skill = it.next();
            
            // Inert skills get no button, so a unit that has only such skills shows an empty list.
            if (skill instanceof InertSkill)
            {
                continue;
            }
            
            button = WidgetFactory.sizedColorButton(skin, skill.getSkillDef().name(), 16, StandardButtonTheme.BLUE);
            
            button.addListener(new SkillSelectListener(this, owner, skill, prev));
            scrollContent.add(button);
            scrollContent.row();
        }
    }
}
