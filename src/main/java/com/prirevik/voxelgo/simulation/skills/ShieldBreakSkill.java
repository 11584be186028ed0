/*
 * Makes a casting skill that filters neutral units down to those carrying an IShieldBuff, with no
 * selector and no retargeting. On cast it rolls a chance for each unit in the target list. Each
 * success strips every shield buff from that unit and posts two swirl particles at its position; a
 * failed roll leaves the unit unchanged.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.IShieldBuff;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.HasBuffFilter;
import com.prirevik.voxelgo.simulation.TargetSelector;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

public class ShieldBreakSkill extends CastingSkill {
    @Override // com.prirevik.voxelgo.simulation.skills.generic.CastingSkill
    protected final void registerListeners() {
        this.targetingProfile.setPrimaryOnly(true);
        this.targetingProfile.addFilter(Targeting.neutralFilter);
        // With inversion off the filter keeps units that have a shield; inverted it would keep
        // units without one.
        this.targetingProfile.addFilter(HasBuffFilter.hasBuff(IShieldBuff.class).setInverted(false));
        // No selector is set, so no priority order is applied among shielded units.
        this.targetingProfile.setSelector((TargetSelector) null);
        this.targetingProfile.setRetarget(false);
    }

    @Override // com.prirevik.voxelgo.simulation.skills.generic.CastingSkill
    protected final void onCast(String name) {
        for (int i = 0; i < this.targetList.size; i++) {
            CombatUnit target = this.targetList.get(i);
            // The chance is rolled for each unit separately, so one cast may break some shields
            // and not others.
            if (rollChanceFor(target)) {
                // Every buff of that type is removed at once, not only one.
                target.removeBuffsOfType(IShieldBuff.class);
                EventBus.post(EventFactory.newVectorLocationEvent(target.getPosition(), ParticleEffect2.MotherNature_Skill2_Swirls_Enemy, -1.0f, 1.0f));
                EventBus.post(EventFactory.newVectorLocationEvent(target.getPosition(), ParticleEffect2.MotherNature_Skill2_Swirls_EnemyExplosion, -1.0f, 1.0f));
            }
        }
    }

    @Override // com.prirevik.voxelgo.simulation.skills.generic.CastingSkill
    protected final String getAnimation() {
        return AnimState.skill2.name();
    }
}
