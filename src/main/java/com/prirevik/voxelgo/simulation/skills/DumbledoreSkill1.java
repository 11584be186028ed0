/*
 * Heals every unit in targetList with an instant STAT_Y value source, then posts a beam particle
 * and a ground particle at each one. Units are gathered by a hostile filter and a range filter of
 * getDamageScale(), with no selector. targeter is built in getState with a refresh effect added.
 * The range is computed from the skill's scale once, when registerListeners runs.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.RangeFilter;
import com.prirevik.voxelgo.simulation.RefreshEffect;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;

public class DumbledoreSkill1 extends CastingSkill {
   private SkillValueSource targeter;

   @Override
   protected final void getState() {
      super.getState();
      this.targeter = SkillValueSource.createInstant(this, PayoutType.STAT_Y);
      this.targeter.addTargetFilter(new RefreshEffect());
   }

   @Override
   protected final void registerListeners() {
      this.targetingProfile.addFilter(Targeting.hostileFilter);
      this.targetingProfile.addFilter(RangeFilter.ofRange(this.getDamageScale()).setFromEdge(false));
      this.targetingProfile.setSelector((TargetSelector)null);
      this.targetingProfile.setPreferCurrentTarget(false);
   }

   @Override
   protected final void onCast(String event) {
      // Healing is done once for the whole list before any particle is posted. The loop posts two
      // particles per unit, so an empty list posts none.
      CombatHelper.healAll(this.owner, this.targetList, this.targeter.getAttackInfo(), this);

      for(BaseEntity target : this.targetList) {
         EventBus.post(EventFactory.newVectorLocationEvent(target.getPosition(), ParticleEffect2.Dumbledore_Skill1_Beam, -1.0F, 1.0F));
         EventBus.post(EventFactory.newVectorLocationEvent(target.getPosition(), ParticleEffect2.Dumbledore_Skill1_Ground, -1.0F, 1.0F));
      }

   }

   @Override
   protected final String getAnimation() {
      return AnimState.skill1.name();
   }
}
