/*
 * Casting skill that damages every unit in its target list at once on its cast event, playing the
 * skill1 animation.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.targeting.FacingAngleFilter;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

public class MultiTargetSkill extends CastingSkill {
    
    @Override
    protected final void registerListeners() {
        targetingProfile.addFilter(Targeting.neutralFilter);
        // The facing-angle filter, built with 60.0, is marked not required. Multi-target mode is
        // switched on, and onCast damages the whole targetList.
        targetingProfile.addFilter(FacingAngleFilter.create(60.0F).setRequired(false));
        targetingProfile.setMultiTarget(true);
    }
    
    @Override
    protected final void onCast(String eventName) {
        CombatHelper.dealDamageToAll(owner, timer, targetList);
    }
    
    @Override
    protected final String getAnimation() {
        return AnimState.skill1.name();
    }
    
}
