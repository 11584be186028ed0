/*
 * Drives a casting skill that targets the highest-value neutral unit. Only the first trigger
 * (triggerCount 0) has gameplay effect. That trigger knocks back every neutral unit near the
 * primary target, rolls a per-unit chance to slow it, and posts an ember particle at ground level.
 * Later triggers only post the same particle, with the last event argument lowered from 2.0 to
 * 1.5. Pooled arrays and vectors are returned within the same call.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.RangeFilter;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;

public class EmberSlowSkill extends CastingSkill {
    @Override // com.prirevik.voxelgo.simulation.skills.generic.CastingSkill
    protected final void registerListeners() {
        this.targetingProfile.addFilter(Targeting.neutralFilter);
        this.targetingProfile.setSelector(TargetPriorities.highestValue);
    }

    @Override // com.prirevik.voxelgo.simulation.skills.generic.CastingSkill
    protected final void onCast(String name) {
        // Knockback and slows happen only on trigger 0, so repeated triggers cannot stack them.
        if (this.triggerCount == 0) {
            float knockback = getCooldownScale();
            long duration = getEffectDuration();
            // The radius is the primary target's height plus getDamageScale, e.g. 2 + 3 = 5.
            RangeFilter filter = RangeFilter.ofPoint(this.primaryTarget.getPosition(), this.primaryTarget.getHeight() + getDamageScale());
            Array<CombatUnit> targets = Targeting.findNeutralTargetsWith(this.owner, filter);
            for (int i = 0; i < targets.size; i++) {
                CombatUnit target = targets.get(i);
                // Units are pushed from the primary target's position, not from the caster, with
                // strength from getCooldownScale.
                CombatHelper.knockback(this.owner, target, this.primaryTarget.getPosition(), knockback);
                // The slow is rolled separately for each unit, so a cast can slow some units and
                // miss others.
                if (rollChanceFor(target)) {
                    target.addBuff(new Slow().setDuration(duration), this.owner);
                }
            }
            // The pooled array goes back to Targeting here and must not be read afterwards.
            Targeting.freeArray(targets);
            // The height is set to 0 so the particle appears on the ground below the target; the
            // pooled vector is freed right after the post.
            Vector3 position = GdxPools.obtainVector3().setZero().add(this.primaryTarget.getPosition().x, 0.0f, this.primaryTarget.getPosition().z);
            EventBus.post(EventFactory.newVectorLocationEvent(position, ParticleEffect2.MassDestruction_Skill2_EmberEnemy, -1.0f, 2.0f));
            GdxPools.freeVector3(position);
        } else {
            Vector3 position2 = GdxPools.obtainVector3().setZero().add(this.primaryTarget.getPosition().x, 0.0f, this.primaryTarget.getPosition().z);
            EventBus.post(EventFactory.newVectorLocationEvent(position2, ParticleEffect2.MassDestruction_Skill2_EmberEnemy, -1.0f, 1.5f));
            GdxPools.freeVector3(position2);
        }
    }

    @Override // com.prirevik.voxelgo.simulation.skills.generic.CastingSkill
    protected final String getAnimation() {
        return AnimState.skill2.name();
    }
}
