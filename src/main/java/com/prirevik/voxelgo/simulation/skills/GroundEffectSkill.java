/*
 * On each cast, this finds the neutral targets within a radius around the primary target and deals
 * the timer's damage to all of them. It then posts one location event per unit hit, so the ground
 * particle plays under each one. The vector and the target array both come from GdxPools and are
 * returned before the method ends.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.simulation.RangeFilter;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.AnimState;

/**
 * Deals damage to the targets around the primary target and plays a ground effect at the position of each target hit.
 */
public class GroundEffectSkill extends CastingSkill {
    @Override
    protected void onCast(String cast) {
        // The primary target's height is added to the damage scale, so a taller target widens the
        // area. For example, height 2 and scale 3 give a radius of 5.
        RangeFilter range = RangeFilter.ofPoint(primaryTarget.getPosition(), primaryTarget.getHeight() + getDamageScale());

        Array<CombatUnit> targets = Targeting.findNeutralTargetsWith(owner, range);
        CombatHelper.dealDamageToAll(owner, timer, targets);
        // One pooled vector is reset to each target's position in turn.
        Vector3 pos = GdxPools.obtainVector3();
        for (int i = 0; i < targets.size; ++i) {
            pos.set(targets.get(i).getPosition());
            EventBus.post(EventFactory.newVectorLocationEvent(pos, ParticleEffect2.Grug_Skill1_Ground, -1.0F, 1.0F));
        }
        GdxPools.freeVector3(pos);
        GdxPools.freeArray(targets);
    }

    @Override
    protected String getAnimation() {
        return AnimState.skill1.name();
    }
}
