/*
 * Gives a hero a lasting buff that guards against two aspect tags picked from its own hero tag.
 * getState maps the tag to a primary and a secondary aspect and attaches ResistAspectBuff to the
 * owner. Before damage, the buff silences and relabels attacks on a unit that has a skill for the
 * primary aspect. While damage is modified, it scales the damage on a unit that has a skill for
 * the secondary aspect. Both paths show a colored shield and post a block sound on the attacker
 * only when it is one of three resist NPC kinds.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.effects.ChangeKind;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage2;
import com.prirevik.voxelgo.game.buff.IPreDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

public class AspectArmorSkill extends InertSkill {
   @Override
   protected final void getState() {
      super.getState();
      UnitTag primaryAspect = UnitTag.DEFAULT;
      UnitTag secondaryAspect = UnitTag.DEFAULT;
      // In the cycle FURY, FINESSE, FOCUS each tag takes the previous one (wrapping around) as
      // primary and itself as secondary, so FOCUS gives FINESSE and FOCUS; any other tag leaves
      // both at DEFAULT.
      switch(UnitStats.getHeroTag(this.owner.getUnitData().getKind())) {
      case FINESSE:
         primaryAspect = UnitTag.FURY;
         secondaryAspect = UnitTag.FINESSE;
         break;
      case FOCUS:
         primaryAspect = UnitTag.FINESSE;
         secondaryAspect = UnitTag.FOCUS;
         break;
      case FURY:
         primaryAspect = UnitTag.FOCUS;
         secondaryAspect = UnitTag.FURY;
      }

      this.owner.addBuff(new ResistAspectBuff(this, primaryAspect, secondaryAspect), this.owner);
   }

   public static class ResistAspectBuff extends BaseStatus implements IModifyTakenDamageStage2, IPreDamageAwareBuff, ISoloStatus, IUnclearableBuff, BuffNamed {
      private AspectArmorSkill owner;
      private UnitTag primaryAspect;
      private UnitTag secondaryAspect;

      public ResistAspectBuff(AspectArmorSkill owner, UnitTag primaryAspect, UnitTag secondaryAspect) {
         this.owner = owner;
         this.primaryAspect = primaryAspect;
         this.secondaryAspect = secondaryAspect;
      }

      @Override
      public final void onPreDamage(BaseEntity hitEntity, BaseEntity fromEntity, AttackInfo attack, GenericSkill ability) {
         // The test is whether the hit unit owns a skill for the primary aspect; if so, the attack
         // is marked silent and relabeled whether or not the attacker gets a shield visual.
         if (hitEntity instanceof CombatUnit && ((CombatUnit)hitEntity).findSkill(this.primaryAspect) != null) {
            ParticleEffect2 effect = getShieldVisual(fromEntity);
            if (effect != null) {
               EventBus.post(EventFactory.spawnParticleWithRange(fromEntity, "Root_J", effect, -1.0F, 2.0F, true, false));
               EventBus.post(EventFactory.newTextEvent(fromEntity, SoundId.shield_minion_block_1.getPath()));
            }

            attack.setSilent(true);
            attack.setSource(AboutLabels.aboutItem240.toString());
         }

      }

      @Override
      public final float modifyDamage(BaseEntity hitEntity, BaseEntity fromEntity, float mod, AttackInfo attack, GenericSkill ability) {
         if (hitEntity instanceof CombatUnit && ((CombatUnit)hitEntity).findSkill(this.secondaryAspect) != null) {
            ParticleEffect2 effect = getShieldVisual(fromEntity);
            if (effect != null) {
               EventBus.post(EventFactory.spawnParticleWithRange(fromEntity, "Root_J", effect, -1.0F, 0.8F, true, false));
               EventBus.post(EventFactory.newTextEvent(fromEntity, SoundId.shield_minion_block_1.getPath()));
            }

            EventBus.post(EventFactory.newNamedIndexedEvent(fromEntity, AboutLabels.aboutItem243.toString(), ChangeKind.RESIST));
            // The incoming modifier is multiplied by the skill's X stat, so a modifier of 1.0 with
            // an X of 0.5 yields 0.5; units without the secondary aspect skill get mod back
            // unchanged.
            return mod * SkillStats.getStatXForContext(this.owner);
         } else {
            return mod;
         }
      }

      /**
       * Kinds are tested in the order finesse, focus, fury; null means the attacker is none of
       * them, and callers then skip both the particle and the sound.
       */
      private static ParticleEffect2 getShieldVisual(BaseEntity unit) {
         return UnitStats.isUnitOfType(unit, CharacterType.NPC_RESIST_FINESSE) ? ParticleEffect2.ShieldMinion2_ShieldBlue : (UnitStats.isUnitOfType(unit, CharacterType.NPC_RESIST_FOCUS) ? ParticleEffect2.ShieldMinion3_ShieldGreen : (UnitStats.isUnitOfType(unit, CharacterType.NPC_RESIST_FURY) ? ParticleEffect2.ShieldMinion1_ShieldRed : null));
      }
   }
}
