/*
 * Runs as the hit effect of PoisonMageSkill2's projectile. Once the base projectile check passes,
 * it gives every hostile unit matched by Filters.OTHER a new PoisonMageDotOnHit buff lasting the
 * skill's effect duration, then posts a vertical mist particle at the projectile's position.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.SimEntity;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.simulation.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.targeting.Filters;

final class PoisonMistEffect extends BaseProjectileEffect {
    private PoisonMageSkill2 skill;

    PoisonMistEffect(PoisonMageSkill2 poisonMageSkill2, byte b2) {
        this(poisonMageSkill2);
    }

    private PoisonMistEffect(PoisonMageSkill2 poisonMageSkill2) {
        this.skill = poisonMageSkill2;
    }

    @Override // com.prirevik.voxelgo.simulation.BaseProjectileEffect
    public final boolean isValid(SimEntity projectile, BaseEntity source, BaseEntity target, Vector3 position) {
        // When the base check fails, no buff or particle is produced and false is passed back.
        if (!super.isValid(projectile, source, target, position)) {
            return false;
        }
        // Targets are chosen from the skill owner's side, not from the unit that was hit.
        Array<CombatUnit> targets = Targeting.findHostileTargetsWith(this.skill.getOwner(), Filters.OTHER);
        for (int i = 0; i < targets.size; i++) {
            // A separate buff instance per unit, so each unit's duration runs on its own.
            targets.get(i).addBuff(new PoisonMageSkill2.PoisonMageDotOnHit(this.skill, (byte) 0).setDuration(this.skill.getEffectDuration()), this.skill.getOwner());
        }
        EventBus.post(EventFactory.newVectorLocationEvent(projectile.getPosition(), ParticleEffect2.PoisonMage_Poison_verticalMist, -1.0f, 1.44f));
        return true;
    }
}
