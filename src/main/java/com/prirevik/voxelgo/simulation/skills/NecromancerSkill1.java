/*
 * Drives a channeling skill that stays on the highest-value neutral unit, with retargeting on.
 * Each applyEffect damages the primary target through the timer, heals the caster from a separate
 * heal value source, and posts a root particle on the target. The timer carries a RefreshEffect;
 * start, loop and end animations are named separately for the channel phases.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.simulation.RefreshEffect;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.ChannelingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;

public class NecromancerSkill1 extends ChannelingSkill {
    /**
     * Created in getState and read in applyEffect, so getState must run first.
     */
    private SkillValueSource valueSource;

    @Override // com.prirevik.voxelgo.simulation.skills.generic.ChannelingSkill
    protected final void getState() {
        super.getState();
        this.timer.setTargetFilter(new RefreshEffect());
        // The heal source uses the instant HEAL payout, so the heal amount comes from this skill.
        this.valueSource = SkillValueSource.createInstant(this, PayoutType.HEAL);
    }

    @Override // com.prirevik.voxelgo.simulation.skills.generic.ChannelingSkill
    protected final void registerListeners() {
        this.targetingProfile.setPrimaryOnly(true);
        this.targetingProfile.addFilter(Targeting.neutralFilter);
        this.targetingProfile.setSelector(TargetPriorities.highestValue);
        // Retargeting lets the channel move to a new highest-value unit instead of staying on the
        // first.
        this.targetingProfile.setRetarget(true);
    }

    @Override // com.prirevik.voxelgo.simulation.skills.generic.ChannelingSkill
    protected final void applyEffect() {
        // Damage is dealt before the heal, both in the same call.
        CombatHelper.dealDamage(this.owner, this.timer, this.primaryTarget);
        // The owner is both healer and healed, so the caster heals itself.
        CombatHelper.heal(this.owner, this.owner, this.valueSource.getAttackInfo(), this);
        EventBus.post(EventFactory.spawnNamedParticle(this.primaryTarget, "HitLocation", ParticleEffect2.Necromancer_Skill1_DOT_root));
    }

    @Override // com.prirevik.voxelgo.simulation.skills.generic.ChannelingSkill
    protected final String getStartAnim() {
        return "skill1start";
    }

    @Override // com.prirevik.voxelgo.simulation.skills.generic.ChannelingSkill
    protected final String getLoopAnim() {
        return "skill1loop";
    }

    @Override // com.prirevik.voxelgo.simulation.skills.generic.ChannelingSkill
    protected final String getEndAnim() {
        return "skill1end";
    }
}
