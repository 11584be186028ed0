/*
 * Makes a basic attack that attaches a KnockbackEffect to the timer. Stat X supplies the effect's
 * strength, and a duration is either configured in milliseconds or derived from stat X.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.KnockbackEffect;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class DurationStatSkill extends BasicAttackSkill {
    @Override // com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill
    protected final void getState() {
        super.getState();
        // without a configured duration, derive it from the stat value
        float d = getEffectDuration() == 0 ? CombatHelper.knockbackScale(SkillStats.getStatXForContext(this)) : ((float) getEffectDuration()) / 1000.0f;
        // Stat X is read a second time here, as the knockback strength.
        this.timer.setTargetFilter(new KnockbackEffect(SkillStats.getStatXForContext(this), d));
    }
}
