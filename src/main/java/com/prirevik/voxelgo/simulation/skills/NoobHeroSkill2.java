/*
 * Throws a potion at hostile back-row units. With no selector, onCast uses the whole target list.
 * It averages the targets' X and Z positions, picks a ground point 35 units from that centre
 * toward the caster, and spawns a visible potion projectile there that is driven by the splash
 * helper. Its state setup creates the splash and aura helpers and an instant value source. Two
 * buff types are also defined: an attack-damage addition and a heal over time. Each merges and
 * stacks with buffs of its own class, and otherwise uses no merge with refresh stacking.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.dungeon.AttackEffect;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.SimEntity;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.TargetSelector;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;
import com.prirevik.voxelgo.simulation.targeting.Filters;
import com.prirevik.voxelgo.localization.GdxPools;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BuffMergeType;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.BuffStackType;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.StatAdditionBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.buff.SimpleHealOverTime;

public class NoobHeroSkill2 extends CastingSkill {
   /**
    * Created in getState; null until that runs.
    */
   private NoobPotionSplash potionHelper;
   NoobPotionEffect auraHelper;
   private SkillValueSource targeting;

   public NoobHeroSkill2() {
   }

   /**
    * Returns the instant value source, which is null before getState.
    */
   public final SkillValueSource getTargeting2() {
      return this.targeting;
   }

   @Override
   protected final void getState() {
      super.getState();
      this.potionHelper = new NoobPotionSplash(this);
      this.auraHelper = new NoobPotionEffect(this);
      this.targeting = SkillValueSource.createInstant(this, PayoutType.INSTANT);
   }

   @Override
   protected final void registerListeners() {
      this.targetingProfile.addFilter(Targeting.hostileFilter);
      this.targetingProfile.addFilter(Filters.BACK_ROW);
      // No selector is set, so onCast acts on every unit that passed the filters.
      this.targetingProfile.setSelector((TargetSelector)null);
      this.targetingProfile.setCanBeInterrupted(false);
   }

   @Override
   protected final void onCast(String params) {
      // With no targets, no potion is spawned.
      if (this.targetList.size > 0) {
         float avgX = 0.0F;
         float avgZ = 0.0F;

         for (int i = 0; i < this.targetList.size; i++) {
            CombatUnit c = this.targetList.get(i);
            avgX += c.getPosition().x;
            avgZ += c.getPosition().z;
         }

         // Division is safe because the list size was checked to be positive.
         avgX /= this.targetList.size;
         avgZ /= this.targetList.size;
         // land the potion near the centre of the targets, on the caster's side
         Vector3 target = GdxPools.obtainVector3().set(this.owner.getPosition()).sub(avgX, 0.0F, avgZ).nor().scl(35.0F);
         target.add(avgX, 0.0F, avgZ);
         target.y = 0.0F;
         SimEntity potion = ProjectileSpawner.spawnAndRegister(
            this.owner, null, this.potionHelper, AttackEffect.NOOB_HERO_POTION, null, target, null
         );
         potion.setVisible(true);
         // The pooled vector is returned after spawnAndRegister has used it.
         GdxPools.freeVector3(target);
      }
   }

   @Override
   protected final String getAnimation() {
      return AnimState.skill2.name();
   }

   public static class NoobHeroPotionAttackBuff extends StatAdditionBuff implements IBuff {
      private ObjectFloatMap<ItemStat> statValues = new ObjectFloatMap<>();

      public final NoobHeroPotionAttackBuff setMultiplier(float multiplier) {
         // The value goes into this buff's own map under attack damage, so calling again
         // overwrites it rather than adding a second entry.
         this.statValues.put(ItemStat.ATTACK_DAMAGE, multiplier);
         this.setStatAdditions(this.statValues);
         return this;
      }

      @Override
      protected final int getCombineMode(BuffNamed other) {
         // Only another potion attack buff merges; every other buff gets no merge.
         return other instanceof NoobHeroPotionAttackBuff ? BuffMergeType.MERGE : BuffMergeType.NONE;
      }

      @Override
      protected final int getStackMode(BuffNamed other) {
         // Same-class buffs stack; any other buff uses refresh.
         return other instanceof NoobHeroPotionAttackBuff ? BuffStackType.STACK : BuffStackType.REFRESH;
      }
   }

   public static class NoobHeroPotionHealBuff extends SimpleHealOverTime {
      @Override
      protected final int getCombineMode(BuffNamed other) {
         // Same rule as the attack buff: merge and stack only with the same class.
         return other instanceof NoobHeroPotionHealBuff ? BuffMergeType.MERGE : BuffMergeType.NONE;
      }

      @Override
      protected final int getStackMode(BuffNamed other) {
         return other instanceof NoobHeroPotionHealBuff ? BuffStackType.STACK : BuffStackType.REFRESH;
      }
   }
}
