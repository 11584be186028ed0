/*
 * Damages the highest-valued neutral-filtered target after a short delay. onCast posts the engulf
 * particle at once, then queues a tween sequence on the owner that calls EngulfDownCallback after
 * 0.3. The callback deals damage with this skill's timer. getState sets target filters on that
 * same timer, the last one copying a stun buff for the effect duration.
 */
package com.prirevik.voxelgo.simulation.skills;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.CopyBuffEffect;
import com.prirevik.voxelgo.simulation.RefreshEffect;
import com.prirevik.voxelgo.simulation.SimulationFactory;
import com.prirevik.voxelgo.simulation.TimedEffect;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;

public class ChosenOneSkill1 extends CastingSkill {
   @Override
   protected final void getState() {
      super.getState();
      this.timer.setTargetFilter(new RefreshEffect());
      this.timer.setTargetFilter(new CopyBuffEffect((new SimpleStunBuff()).setDuration(this.getEffectDuration())));
   }

   @Override
   protected final void registerListeners() {
      this.targetingProfile.addFilter(Targeting.neutralFilter);
      this.targetingProfile.setSelector(TargetPriorities.highestValue);
   }

   @Override
   protected final void onCast(String event) {
      // The particle is placed at the target's position at cast time, while the damage is left to
      // the callback.
      EventBus.post(EventFactory.newVectorLocationEvent(this.primaryTarget.getPosition(), ParticleEffect2.ChosenOne_Skill1_EngulfDown, 1.0F, 1.5F));
      // damage lands after a short delay, once the engulf effect has come down
      Timeline sequence = Timeline.createSequence();
      sequence.delay(0.3F);
      // The callback reads the skill's owner, timer and primaryTarget when it fires, not when it
      // is queued.
      sequence.push(Tween.call(new EngulfDownCallback(this)));
      TimedEffect effect = SimulationFactory.createEffect(this.primaryTarget, sequence);
      effect.setRunning(false);
      this.owner.addParallelAction(effect, false);
   }

   @Override
   protected final String getAnimation() {
      return AnimState.skill1.name();
   }
}
