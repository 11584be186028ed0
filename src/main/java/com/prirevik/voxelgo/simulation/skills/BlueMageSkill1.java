/*
 * Two-phase skill keyed on castCount. The first cast only posts a glyph particle on the primary
 * target. Each later cast drains health scaled by the target's energy and spreads part of it over
 * units found from the owner's group. Targets pass the neutral filter and are ranked by highest
 * energy.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.EnergyTargeting;
import com.prirevik.voxelgo.simulation.targeting.TargetGroupFilter;

public class BlueMageSkill1 extends CastingSkill {
   @Override
   protected final void registerListeners() {
      this.targetingProfile.addFilter(Targeting.neutralFilter);
      this.targetingProfile.setSelector(EnergyTargeting.highestEnergy);
   }

   @Override
   protected final void onCast(String event) {
      if(this.castCount == 0L) {
         EventBus.post(EventFactory.spawnLingeringParticle(this.primaryTarget, "HitLocation", ParticleEffect2.BlueMage_Skill1_glyph_baseFlare, 1000.0F, 1.0F, true, true, true));
      } else {
         // Example: a successful roll with stat X of 0.5 on a target with 80 energy gives 40,
         // applied to the target as -40. A failed roll uses stat Y instead.
         float drained = (this.rollChanceFor(this.primaryTarget)?SkillStats.getStatXForContext(this):SkillStats.getStatYForContext(this)) * this.primaryTarget.getEnergy();
         CombatHelper.applyHealthChange(this.primaryTarget, -drained, true, this);
         Array allies = Targeting.findHostileTargetsWith(this.owner, TargetGroupFilter.of(this.owner));
         // Guards the division below; when no unit is found, nothing is spread.
         if(allies.size > 0) {
            // the drained amount is split evenly across the found units
            float share = drained * SkillStats.getStatZForContext(this) / allies.size;

            // Example: 40 drained, stat Z of 0.3 and 3 units give 4 each, passed with a positive
            // sign, unlike the target's negative change.
            for(int i = 0; i < allies.size; ++i) {
               CombatUnit unit = (CombatUnit)allies.get(i);
               CombatHelper.applyHealthChange(unit, share, true, this);
               EventBus.post(EventFactory.spawnLingeringParticle(unit, "HitLocation", ParticleEffect2.BlueMage_Skill1_glyph_attract, 1000.0F, 1.0F, true, true, true));
               EventBus.post(EventFactory.newHitEventFull(unit, ParticleEffect2.BlueMage_Skill1_glyph_base, 1000L, true, false, 1.0F, true));
            }
         }

         // Freed even when no unit was found.
         Targeting.freeArray(allies);
      }

   }

   @Override
   protected final String getAnimation() {
      return AnimState.skill1.name();
   }
}
