package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.RefreshEffect;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.PeriodicSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;

/**
 * A reflect buff is up while waiting for targets and is removed once the cast starts or finishes.
 */
public class NoobHeroSkill1 extends PeriodicSkill {
   @Override
   protected final void registerListeners() {
      this.targetingProfile.finish(true);
      this.targetingProfile.addFilter(Targeting.neutralFilter);
      this.targetingProfile.setSelector(TargetPriorities.highestValue);
      this.targetingProfile.setCanBeInterrupted(true);
   }

   @Override
   protected final boolean hasTargetsReady() {
      // Every call adds a fresh reflect buff and sets threat to 100 before asking the base class.
      // The cast start and finish hooks remove all copies.
      NoobHeroSkill1$NoobReflectBuff reflect = new NoobHeroSkill1$NoobReflectBuff(this);
      reflect.setDuration(this.getCastDelay());
      this.owner.addBuff(reflect, this.owner);
      this.owner.setThreat(100.0F);
      return super.hasTargetsReady();
   }

   @Override
   protected final void onCastStarted() {
      super.onCastStarted();
      // Removed by type, so every copy added by repeated readiness checks goes.
      this.owner.removeBuffsOfType(NoobHeroSkill1$NoobReflectBuff.class);
   }

   @Override
   protected final void onCastFinished() {
      super.onCastFinished();
      this.owner.removeBuffsOfType(NoobHeroSkill1$NoobReflectBuff.class);
   }

   @Override
   protected final void getState() {
      super.getState();
      this.timer.setTargetFilter(new RefreshEffect());
   }

   @Override
   protected final String getStartEffect() {
      return "skill1start";
   }

   @Override
   protected final String getLoopEffect() {
      return "skill1loop";
   }

   /**
    * Intentionally empty: the effect comes from the reflect buff, not per interval.
    */
   @Override
   protected final void onInterval() {
   }

   @Override
   protected final String applyTargetingHighlight() {
      return "skill1end";
   }
}
