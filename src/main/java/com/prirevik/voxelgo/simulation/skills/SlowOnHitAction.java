/*
 * Hit listener on the shadow projectiles. It slows the hit unit for the skill's effect duration,
 * then posts an impact particle and a text event carrying the impact sound's path.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.HitListener;

final class SlowOnHitAction implements HitListener {
   private ShadowSkill owner;

   SlowOnHitAction(ShadowSkill owner) {
      this.owner = owner;
   }

   @Override
   public final void apply(BaseEntity source, BaseEntity target, AttackInfo info) {
      // The slow is credited to the hit's source entity, not to the skill's owner field.
      target.addBuff((new Slow()).setDuration(this.owner.getEffectDuration()), source);
      EventBus.post(EventFactory.newLocatedParticleEvent(target, ParticleEffect2.DarkMagicalGirl_Skill1_Hit, 0.3F, 1.0F));
      EventBus.post(EventFactory.newTextEvent(target, SoundId.dark_magical_girl_skill1_impact.getPath()));
   }
}
