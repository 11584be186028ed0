/*
 * Hit listener that runs when the curse projectile lands. It gives the hit unit a Cursed buff for
 * the skill's effect duration, crediting both the skill's owner unit and the skill itself, and
 * posts a hit particle at the target.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.Cursed;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.HitListener;

final class CursedHitAction implements HitListener {
   private CurseProjectileSkill owner;

   CursedHitAction(CurseProjectileSkill owner) {
      this.owner = owner;
   }

   @Override
   public final void apply(BaseEntity source, BaseEntity target, AttackInfo info) {
      target.addBuffFromSkill((new Cursed()).setDuration(this.owner.getEffectDuration()), this.owner.getOwner(), this.owner);
      EventBus.post(EventFactory.newLocatedParticleEvent(target, ParticleEffect2.DarkMagicalGirl_Skill2_Hit, -1.0F, 1.0F));
   }
}
