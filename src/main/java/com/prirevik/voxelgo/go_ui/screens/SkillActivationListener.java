/*
 * Handles a tap on a unit's skill button. A passive skill that is already casting is ended.
 * Otherwise the skill is activated only if tryActivate succeeds, and then the unit's cast
 * preparation and flag are cleared, a visibility event is posted, the skill fires, the tutorial is
 * told a skill was used, and the hero HUD is refreshed. A unit without such a skill is ignored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialParamKey;
import com.prirevik.voxelgo.go_ui.widgets.SkillButton;
import com.prirevik.voxelgo.go_ui.widgets.SkillSelectListener;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

final class SkillActivationListener implements SkillSelectListener {

    private AttackScreen owner;

    SkillActivationListener(AttackScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelect(SkillButton button, CombatUnit unit) {
        GenericSkill skill = unit.findPassiveSkill();
        if (skill != null) {
            if (skill.isCasting()) {
                skill.onSkillEnd();
            } else if (skill.tryActivate(true)) {
                unit.endCastPreparation();
                unit.setFlagged(false);
                EventBus.post(EventFactory.newVisibilityEvent(unit));
                skill.activate();
                // Posted after activate, so tutorial steps see the skill already in effect.
                EventBus.post(EventFactory.newContextEvent(this.owner.appContext.getPlayer(), TutorialEvent.ACTIVE_SKILL_USED).putParam(TutorialParamKey.UNIT, unit));
                this.owner.appContext.getCombat().getHud().refreshAllHeroes();
            }
        }
    }

}
