/*
 * Gives every unit in targetList a shield buff, with a multiplier from stat X and the skill's
 * effect duration. The units are gathered by the hostile filter without preferring the current
 * target. A summon particle is then posted at each unit's position.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.helpers.PositionHelper;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

public class YodaSkill1 extends CastingSkill {
   @Override
   protected final void registerListeners() {
      this.targetingProfile.addFilter(Targeting.hostileFilter);
      this.targetingProfile.setPreferCurrentTarget(false);
   }

   @Override
   protected final void onCast(String event) {
      for(int i = 0; i < this.targetList.size; ++i) {
         CombatUnit target = this.targetList.get(i);
         target.addBuff((new SimpleShieldBuff()).setMultiplier(SkillStats.getStatXForContext(this)).setDuration(this.getEffectDuration()), this.owner);
         // A pooled vector is obtained and freed within each iteration. Each unit's event is built
         // from its own copy of the position, and no vector is kept past the loop.
         Vector3 position = GdxPools.obtainVector3();
         PositionHelper.copyPosition(target, position);
         EventBus.post(EventFactory.newVectorLocationEvent(position, ParticleEffect2.Yoda_Skill1_Summon, -1.0F, 0.75F));
         GdxPools.freeVector3(position);
      }

   }

   @Override
   protected final String getAnimation() {
      return AnimState.skill1.name();
   }
}
