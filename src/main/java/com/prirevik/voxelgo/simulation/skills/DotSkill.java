/*
 * Makes a basic attack that gates a SimpleDOT buff onto hits through SkillGatedBuffEffect. The
 * buff's damage is drawn from a typed value source with the DOT_DAMAGE payout and the periodic hit
 * kind. It ticks at getTickInterval for the effect duration, with strength from the effect amount.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleDOT;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.simulation.HitKind;
import com.prirevik.voxelgo.simulation.SkillGatedBuffEffect;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;

public class DotSkill extends BasicAttackSkill {
    @Override // com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill
    protected final void getState() {
        super.getState();
        // The value source belongs to this skill, so each tick's damage comes from the skill's
        // stats rather than from the target.
        SimpleDurationBuff buff = new SimpleDOT().setSource(SkillValueSource.createTyped(this, PayoutType.DOT_DAMAGE).setHitKind(HitKind.PERIODIC)).setInterval(getTickInterval()).setDuration(getEffectDuration()).setStrength(getEffectAmount());
        this.timer.setTargetFilter(new SkillGatedBuffEffect(buff, this));
    }
}
