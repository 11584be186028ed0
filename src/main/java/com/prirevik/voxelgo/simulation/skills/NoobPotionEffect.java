/*
 * Runs as the hit effect of a potion projectile from NoobHeroSkill2 and picks its result from the
 * hit unit's hero tag. FURY targets get a heal-over-time buff. FOCUS targets get an instant health
 * change of stat X or stat Y, depending on a chance roll, and a particle event. FINESSE targets
 * get a timed attack buff scaled by stat Z. Any other tag, or a target that is not a CombatUnit,
 * is left unchanged.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.SimEntity;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.simulation.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;

public final class NoobPotionEffect extends BaseProjectileEffect {
    private NoobHeroSkill2 skill;

    public NoobPotionEffect(NoobHeroSkill2 skill2) {
        this.skill = skill2;
    }

    @Override // com.prirevik.voxelgo.simulation.BaseProjectileEffect
    public final boolean isValid(SimEntity projectile, BaseEntity source, BaseEntity target, Vector3 position) {
        // Non-CombatUnit targets fall through to return true without any effect.
        if (target instanceof CombatUnit) {
            CombatUnit castTarget = (CombatUnit) target;
            // The tag comes from the unit's kind, not from the unit instance.
            switch (UnitStats.getHeroTag(castTarget.getUnitData().getKind())) {
                case FURY: {
                    SkillValueSource targeting = this.skill.getTargeting2();
                    NoobHeroSkill2.NoobHeroPotionHealBuff buff = new NoobHeroSkill2.NoobHeroPotionHealBuff();
                    // The buff draws its heal values from the skill's getTargeting2 source and
                    // ticks at the skill's tick interval.
                    buff.setSource(targeting);
                    buff.setInterval(this.skill.getTickInterval()).setDuration(this.skill.getEffectDuration());
                    target.addBuff(buff, this.skill.getOwner());
                    break;
                }
                case FOCUS: {
                    // A successful roll gives stat X, a failed one stat Y.
                    float amount = this.skill.rollChanceFor(target) ? SkillStats.getStatXForContext(this.skill) : SkillStats.getStatYForContext(this.skill);
                    this.skill.getOwner();
                    CombatHelper.applyHealthChange(target, amount, true, this.skill);
                    EventBus.post(EventFactory.newHitEvent(target, ParticleEffect2.NoobHero_Victory_Buff_green, 1000L, true, false, 1.0f));
                    break;
                }
                case FINESSE: {
                    NoobHeroSkill2.NoobHeroPotionAttackBuff buff2 = new NoobHeroSkill2.NoobHeroPotionAttackBuff().setMultiplier(SkillStats.getStatZForContext(this.skill));
                    buff2.setDuration(this.skill.getEffectDuration());
                    target.addBuff(buff2, this.skill.getOwner());
                    break;
                }
                default:
                    break;
            }
        }
        // Returns true in every case, including unmatched tags.
        return true;
    }
}
