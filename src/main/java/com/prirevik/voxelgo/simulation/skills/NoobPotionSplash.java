/*
 * Runs as the hit effect of the potion projectile. Wherever it lands, it spawns one liquid
 * projectile from the impact point toward each hostile back-row unit of the skill's owner, then
 * posts an explosion particle at the impact position. The child projectiles use the skill's aura
 * helper as their own hit effect.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.AttackEffect;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.SimEntity;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.simulation.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.targeting.Filters;

public final class NoobPotionSplash extends BaseProjectileEffect {
    private NoobHeroSkill2 skill;

    public NoobPotionSplash(NoobHeroSkill2 skill2) {
        this.skill = skill2;
    }

    @Override // com.prirevik.voxelgo.simulation.BaseProjectileEffect
    public final boolean isValid(SimEntity projectile, BaseEntity source, BaseEntity target, Vector3 position) {
        // The hit target passed in is not used; targets are always the owner's hostile back-row
        // units.
        Array<CombatUnit> targets = Targeting.findHostileTargetsWith(this.skill.getOwner(), Filters.BACK_ROW);
        for (int i = 0; i < targets.size; i++) {
            // Each child starts at the potion's current position, so the splash fans out from
            // where it burst.
            SimEntity aura = ProjectileSpawner.spawnAndRegister(this.skill.owner, projectile.getCurrentPosition(), this.skill.auraHelper, AttackEffect.NOOB_HERO_POTION_LIQUID, targets.get(i), null, null);
            // Speed 5 and visibility are set on each child after it is spawned and registered.
            aura.setSpeed(5.0f);
            aura.setVisible(true);
        }
        EventBus.post(EventFactory.newVectorLocationEvent(projectile.getPosition(), ParticleEffect2.NoobHero_Victory_Potion_Explode, -1.0f, 1.0f));
        // Returns true even when no back-row units were found.
        return true;
    }
}
