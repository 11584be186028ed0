/*
 * Resolves combat between entities through static helpers. Damage runs through pre-damage buff
 * hooks, staged percent modifiers, a critical doubling, shields, immunity checks, and then health,
 * energy, threat, events and life steal, and returns the damage counted for the hit. Healing takes
 * a shorter path of bonus buffs, received-healing modifiers, health gain capped by getFraction(),
 * and threat. Knockback computes a destination away from a source point, clamps it to ArenaBounds
 * and queues a tweened move. Pooled arrays from GdxPools are obtained and freed around buff scans,
 * and the AttackInfo passed in is mutated as results are found, notably its delay.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.FeatureFlags;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.GameException;
import com.prirevik.voxelgo.game.buff.CastingFreeze;
import com.prirevik.voxelgo.game.buff.GuaranteedCrit;
import com.prirevik.voxelgo.game.buff.IDamageModifyingBuff;
import com.prirevik.voxelgo.game.buff.IDamageToTargetAware;
import com.prirevik.voxelgo.game.buff.IImmovable;
import com.prirevik.voxelgo.game.buff.IInvincible;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtState1;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtState2;
import com.prirevik.voxelgo.game.buff.IModifyHealingReceived;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamagePostShield;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage1;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage2;
import com.prirevik.voxelgo.game.buff.IOnBeingHitAware;
import com.prirevik.voxelgo.game.buff.IOnHealedBuff;
import com.prirevik.voxelgo.game.buff.IOnHealingBuff;
import com.prirevik.voxelgo.game.buff.IOnHitAwareBuff;
import com.prirevik.voxelgo.game.buff.IOnKillAwareBuff;
import com.prirevik.voxelgo.game.buff.IOnLifeSteal;
import com.prirevik.voxelgo.game.buff.IPreDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.IPreDealingDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.IShieldBuff;
import com.prirevik.voxelgo.game.buff.ISteadfast;
import com.prirevik.voxelgo.game.buff.IStunBuff;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.korea.KoreaConfigStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.ArenaBounds;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.effects.ChangeKind;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.team.DebugFlag;
import com.prirevik.voxelgo.team.DebugFlags;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.HitListener;
import com.prirevik.voxelgo.simulation.TimedEffect;
import com.prirevik.voxelgo.simulation.SimulationFactory;
import com.prirevik.voxelgo.simulation.SkillContext;
import com.prirevik.voxelgo.simulation.ai.UnitAiUtil;
import com.prirevik.voxelgo.simulation.skills.common.SpellCleaveSkill;
import com.prirevik.voxelgo.simulation.skills.common.SpellCleaveSkill.SpellCleaveBuff;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Expo;

/**
 * Holds only static members and is abstract, so it is not instantiated; the logger is the only
 * state its methods share.
 */
public abstract class CombatHelper {
	/**
	 * Ninety seconds expressed in milliseconds, 90000.
	 */
	public static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(90);
	public static final ItemRarity DEFAULT_COLOR = ItemRarity.PURPLE_1;
	
	private static Log log = LogFactory.getLog(CombatHelper.class);
	
	/**
	 * Returns health lost plus shield-absorbed damage, or 0 when the target is already dead or the
	 * hit turns silent. The stage order matters: stage-1 dealt and taken modifiers, the critical
	 * doubling, stage-2 modifiers, shields, then post-shield modifiers. Example: base 100 with a
	 * +20% stage-1 buff gives 120, and a critical makes 240. A shield absorbing 40 then leaves
	 * 200, and the method returns 200 of health loss plus 40 absorbed, 240.
	 */
	public static float calculateDamage(BaseEntity source, BaseEntity target, AttackInfo attackInfo, GenericSkill skill) {
		float shieldAbsorbed = 0f;
		float retVal = 0f;
		
		// Captured before any buff can alter the damage; later it decides whether the hit event is
		// marked dodgeable.
		boolean fromDamage = attackInfo.getDamage() > 0;
		// Early exit if the target is already dead
		if (target.getHealth() <= 0) {
			// Records a zero delay flagged as blocked, so the AttackInfo still holds a resolved
			// result on this exit.
			attackInfo.setDelay(0f, true, false);
			return retVal;
		}
		
		// One pooled array is passed to both buff scans below and is freed on both the silent exit
		// and the normal path.
		Array<Object> emptyDamageBuffs = GdxPools.obtainArray();
		for (IPreDealingDamageAwareBuff buff : source.collectBuffsOfType(IPreDealingDamageAwareBuff.class, emptyDamageBuffs)) {
			buff.onPreDealDamage(attackInfo);
		}

		// Give some buffs a chance to do something pre-damage
		for (IPreDamageAwareBuff buff : target.collectBuffsOfType(IPreDamageAwareBuff.class, emptyDamageBuffs)) {
			buff.onPreDamage(source, target, attackInfo, skill);
		}

		// If the hit has been converted to a miss or something else that makes it do no damage and have no effects, bail early
		if (attackInfo.isSilent()) {
			attackInfo.setDelay(0f, true, false);
			GdxPools.freeArray(emptyDamageBuffs);
			// Reflected hits post no negation label. Other hits are labelled with the attack's
			// source name if set, otherwise with HIT_NEGATED.
			if (!attackInfo.isReflected()) {
				EventBus.post(EventFactory.newNamedIndexedEvent(target, attackInfo.getSource() != null ? attackInfo.getSource() : AboutLabels.HIT_NEGATED.toString(), ChangeKind.DAMAGE));
			}
			return retVal;
		}

		GdxPools.freeArray(emptyDamageBuffs);
		boolean wasBlocked = false;
		boolean wasCritical = false;

		// Decided before the damage is known, so a hit that later deals nothing can still have
		// rolled a critical.
		if (isCritical(source, target, attackInfo)) {
			wasCritical = true;
		}
		float baseDamage = attackInfo.getDamage();
		if (baseDamage <= 0) {
			baseDamage = 0f;
		} else if(!(target instanceof  CombatUnit) || !(source instanceof CombatUnit)) {
			log.warn("Can't fully calculate damage for entities that aren't Units.");
		} else {
			attackInfo.setFromAura(wasCritical);
			
			// Do damage modifiers that give % damage amps and reductions
			baseDamage = applyModifiers(IModifyDamageDealtState1.class, source, source, target, baseDamage, attackInfo, skill);

			baseDamage = applyModifiers(IModifyTakenDamageStage1.class, target, source, target, baseDamage, attackInfo, skill);

			// Crits apply after % modifiers
			if (wasCritical) {
				// Math.max(1.0f, 2.0f) is 2, so a critical doubles the damage after the stage-1
				// modifiers and before stage 2.
				baseDamage *= Math.max(1.0f, 2.0f);
			}

			// Then the second stage of damage dealt / taken modifiers
			baseDamage = applyModifiers(IModifyDamageDealtState2.class, source, source, target, baseDamage, attackInfo, skill);

			baseDamage = applyModifiers(IModifyTakenDamageStage2.class, target, source, target, baseDamage, attackInfo, skill);
			
			// Nullify below 0 damage.
			baseDamage = Math.max(0, baseDamage); 
			
			// This debug override applies only outside a secure environment, and it forces every
			// modified hit to exactly 1.
			if (!GameConfig.environment.isSecure() && DebugFlags.enabled && DebugFlags.flagValues.get(DebugFlag.REDUCED_DAMAGE)) {
				baseDamage = 1;
			}
		}
		
		// A hit that does no damage counts as blocked
		if (baseDamage <= 0) {
			baseDamage = 0f;
			wasBlocked = true;
		}

		// Absorb the remaining damage with shields; piercing hits ignore shields
		float baseDamageAfterShields = baseDamage;
		// Zero damage and piercing hits skip shields entirely, so shieldAbsorbed stays 0 for them.
		if (baseDamage > 0 && !attackInfo.isPiercing()) {
			Array<IShieldBuff> shieldBuffs = target.getBuffsOfType(IShieldBuff.class);
			// Shields are sorted by their comparator so absorption order is fixed; each shield
			// receives what the previous one left.
			shieldBuffs.sort(IShieldBuff.COMPARATOR);
			for (IShieldBuff shield : shieldBuffs) {
				float remainingDamage = shield.absorbDamage(baseDamageAfterShields, attackInfo, target);
				
				// Check for -1, which means take no damage and show no effect
				if (remainingDamage == -1) {
					// The -1 sentinel stops the loop. It is turned into 0 below without adding to
					// shieldAbsorbed, so a fully negated hit counts for nothing.
					baseDamageAfterShields = -1;
					break;
				}
				
				// Posts the amount this shield took; for example, 100 incoming and 70 remaining
				// labels 30.
				EventBus.post(EventFactory.newLabeledEvent(target, baseDamageAfterShields - remainingDamage, "(Shield): " + shield.getClass().getSimpleName() + (skill == null ? "" : " from skill: " + skill.getSkillDef().name())));
				baseDamageAfterShields = remainingDamage;
				if (baseDamageAfterShields <= 0) {
					break;
				}
			}

			GdxPools.freeArray(shieldBuffs);
			if (baseDamageAfterShields == -1) {
				baseDamageAfterShields = 0;
			} else {
				// Track the damage absorbed by shields
				shieldAbsorbed += (baseDamage - baseDamageAfterShields);
			}
		}

		baseDamage = baseDamageAfterShields;

		// Post-shield modifiers see only the damage that got through the shields.
		baseDamage = applyModifiers(IModifyTakenDamagePostShield.class, target, source, target, baseDamage, attackInfo, skill);

		// Gather up energy effects
		float energyGained = 0f;
		// Energy is gained only on critable unit-on-unit hits.
		if (attackInfo.isCritable() && source instanceof CombatUnit && target instanceof CombatUnit) {
			// Damage is capped at current health and divided by getFraction(). Example: health
			// 500, getFraction() 1000 and damage 200 give 0.2; an ENERGY_WHEN_ATTACKED stat of 0.5
			// then yields 0.5 × 100 × 0.2 = 10 energy.
			float relativeDamage = Math.min(target.getHealth(), baseDamage) / target.getFraction();
			
            // If we have a mana skin generic skill and it does not roll, remove the stat
			float manaSkinStatAmount = ((CombatUnit) target).getStat(ItemStat.ENERGY_WHEN_ATTACKED);
            GenericSkill manaSkinSkill = ((CombatUnit) target).findSkill(UnitTag.MANA_SKIN);
            // When the mana skin skill fails its roll against the source, its X stat is taken back
            // out of the stat total.
            if (manaSkinSkill != null && !manaSkinSkill.rollChanceFor(source)) {
                manaSkinStatAmount -= SkillStats.getStatXForContext(manaSkinSkill);
            }
            
            energyGained += (manaSkinStatAmount) * 100.0f * relativeDamage;
		}
		
		// If the hit consumes the target, use all its remaining HP as damage
		float finalDamage = attackInfo.isConsumed() ? target.getHealth() : baseDamage;
		
		// Invincibility prevents damage
		if (target.hasBuffOfType(IInvincible.class)) {
			wasBlocked = true;
			finalDamage = 0f;
		}
		
		// Check if the damage source is allowed to damage this unit
		if (target instanceof CombatUnit) {
			CombatUnit targetUnit = (CombatUnit)target;
			// The target's inventory decides whether this kind of attack can affect it at all; if
			// not, the hit is blocked.
			if (!targetUnit.getUnitData().getInventory().isAffectedBy(attackInfo)) {
				finalDamage = 0f;
				wasBlocked = true;
				// No per-kind handling remains here
				switch (targetUnit.getUnitData().getKind()) {
				default:
					break;
				}
			}
		}
		
		// A second check catches hits made silent by shields or modifiers that ran after the first
		// check.
		if (attackInfo.isSilent()) {
			attackInfo.setDelay(0f, true, false);
			if (!attackInfo.isReflected()) {
				EventBus.post(EventFactory.newNamedIndexedEvent(target, attackInfo.getSource() != null ? attackInfo.getSource() : AboutLabels.HIT_NEGATED.toString(), ChangeKind.DAMAGE));
			}
			return retVal;
		}
		
		// Shield-absorbed damage is included, so threat, delay, life steal and the hit event all
		// count shielded damage.
		retVal = finalDamage + shieldAbsorbed;
		
		attackInfo.getDamageType();
		
		// Track life steal for the source as a fraction of the damage dealt
		float lifeStealAmount = 0f;
		if (target instanceof CombatUnit && source instanceof CombatUnit) {
			CombatUnit sourceUnit = (CombatUnit)source;

			// Rating-based life steal is reduced by the life steal skill's X stat when that skill
			// fails its roll against the target. Example: retVal 200 with a net rating of 0.1
			// steals 20.
			float totalStealAmount = sourceUnit.getStat(ItemStat.LIFE_STEAL_RATING);
			GenericSkill lifestealSkill = sourceUnit.findSkill(UnitTag.LIFE_STEAL);
			if (lifestealSkill != null && !lifestealSkill.rollChanceFor(target)) {
				totalStealAmount -= SkillStats.getStatXForContext(lifestealSkill);
			}
			lifeStealAmount += retVal * totalStealAmount;
		}
		
		boolean featureEnabled = FeatureFlags.getInstance().enabled;
		
		// Both the KO test and oldHP use health before the damage lands; oldHP later caps the
		// damage counted for threat.
		boolean isKO = finalDamage >= target.getHealth();
		float oldHP = target.getHealth();

		String skillName = (skill == null ? UnitTag.DEFAULT : skill.getSkillDef()).name();
		if (finalDamage > 0) {
			// Health is set to current health minus finalDamage, with a label naming the skill and
			// damage type.
			target.applyHealthChangeFrom(target.getHealth() + -finalDamage, skillName + " (" +  attackInfo.getDamageType() + ")");
			
			// Grant the target energy for being hit
			applyHealthChange(target, energyGained, true, skill);
            
			// Queue a post-cast task on heavy hits against units that can be interrupted
			if (target instanceof CombatUnit && attackInfo.isKnockbackable() && source instanceof CombatUnit
					&& !(((CombatUnit)target).hasBuffOfType(ISteadfast.class)
							|| ((CombatUnit)target).hasBuffOfType(IStunBuff.class)
							|| ((CombatUnit)target).hasBuffOfType(CastingFreeze.class))) {

				CombatUnit targetUnit = ((CombatUnit)target);

				// The task is scheduled only when the damage exceeds the stagger-scaled
				// getFraction(). Steadfast, stunned or casting-frozen targets never reach this
				// point.
				if (finalDamage > SkillStats.scaleByStaggerPercent(targetUnit.getFraction())) {
					targetUnit.getOwner().scheduleTask(new PostCastTask(targetUnit, source));
				}
			}
			if (isKO) {
				// The kill event is posted first, and then each on-kill buff of the source runs.
				EventBus.post(EventFactory.newPairEvent(source, target));
				Array<Object> killBuffs = GdxPools.obtainArray();
				for (IOnKillAwareBuff killBuff : source.collectBuffsOfType(IOnKillAwareBuff.class, killBuffs)) {
					killBuff.onKill(source, target);
				}
				GdxPools.freeArray(killBuffs);
			}
		} else {
			// Hits that deal no health damage post a labelled event ending in "damagefail" instead
			// of changing health.
			EventBus.post(EventFactory.newLabeledEvent(target, finalDamage, skillName + " (" +  attackInfo.getDamageType() + ")damagefail" ));
		}

		if (retVal > 0) {
			float threatLinear = CombatConstants.getThreatCoeffLinearDamage();
			float threatRoot = CombatConstants.getThreatCoeffRootDamage();
			// Percentage of max health dealt, capped by the health the target had
			float D = 100 * Math.max(0, Math.min(oldHP, retVal) / target.getFraction());			
			source.setThreat(source.getThreat() + threatLinear  * D + threatRoot * (float)Math.sqrt(D));
		}
		
		// The damage that this attack did should be used to calculate recovery time
		attackInfo.setDelay(retVal, wasBlocked, isKO);

		if (!attackInfo.isSilent()) {
			// A hit is reported as dodgeable only if it started with positive damage before any
			// buff ran.
			boolean isDodgeable = attackInfo.isDodgeable() && fromDamage;
			EventBus.post(EventFactory.newFullHitEvent(source, target, retVal, attackInfo.getDamageType(), wasCritical, isDodgeable, skill));
			applyHitEffects(source, target, attackInfo);
		}

		// Starts from the rating-based steal; each IOnLifeSteal buff then adds retVal times its
		// rate.
		float healTotal = lifeStealAmount;

		Array<Object> tempBuffs = GdxPools.obtainArray();
		for (IOnLifeSteal lifeStealBuff : source.collectBuffsOfType(IOnLifeSteal.class, tempBuffs)) {
			// Each life steal buff adds its rate of the damage, as the rating above does.
			healTotal += retVal * lifeStealBuff.getLifeStealRate();
		}
		GdxPools.freeArray(tempBuffs);

		// The source's own received-healing modifiers apply, with the source passed as both source
		// and target.
		healTotal = applyModifiers(IModifyHealingReceived.class, source, source, source, healTotal, attackInfo, skill);

		if (healTotal > 0 && source.getHealth() > 0 ) {
			// Capped at missing health: getFraction() 1000, health 950 and a heal of 80 restore
			// 50.
			float healAmount = Math.min(healTotal , source.getFraction() - source.getHealth());
			source.applyHealthChangeFrom(source.getHealth() + healAmount , "lifesteal");
			EventBus.post(EventFactory.newTargetedAmountEvent(source, source, healAmount, skill));
		}
		
		return retVal;
	}

	/**
	 * Runs the attack's hit listeners first and then the source's on-hit buffs, reusing one pooled
	 * array.
	 */
	private static void applyHitEffects(BaseEntity source, BaseEntity target, AttackInfo attackInfo) {
		if (attackInfo.getHitListeners() != null) {
			for (HitListener h : attackInfo.getHitListeners()) {
				h.apply(source, target, attackInfo);
			}
		}
		Array<Object> tempBuffs = GdxPools.obtainArray();
		for (IOnHitAwareBuff hitBuff : source.collectBuffsOfType(IOnHitAwareBuff.class, tempBuffs)) {
			hitBuff.onHit(source, target, attackInfo);
		}
		// Being-hit buffs are collected but have no effect here
		for (Object defenseBuff : source.collectBuffsOfType(IOnBeingHitAware.class, tempBuffs)) {
		}
		GdxPools.freeArray(tempBuffs);
	}
	
	/**
	 * Runs the attack's post listeners. applyHealing calls this once per living target.
	 */
	private static void applySourceEffects(BaseEntity source, BaseEntity target, AttackInfo attackInfo) {
		if (attackInfo.getPostListeners() != null) {
			for (HitListener h : attackInfo.getPostListeners()) {
				h.apply(source, target, attackInfo);
			}
		}
	}
	
	/**
	 * Special attacks always crit, and a GuaranteedCrit buff forces a crit. Otherwise the chance
	 * is the CRIT stat, but only when the unit has the crit skill. Example: CRIT 0.3 with a failed
	 * skill roll and a Y stat of 0.5 gives 0.15.
	 */
	public static boolean isCritical(BaseEntity source, BaseEntity target, AttackInfo attackInfo) {
		boolean wasCritical = false;
		
		// Only attacks with a category can crit
		if (attackInfo.hasCategory()) {
			// Special hits are always criticals
			if (attackInfo.isSpecial()) {
				wasCritical = true;
			} else if (source instanceof CombatUnit && target instanceof CombatUnit) {
				CombatUnit combatant = (CombatUnit)source;
				// A guaranteed crit buff forces a critical
				if (combatant.hasBuffOfType(GuaranteedCrit.class)) {
					wasCritical = true;
				} else {
					// The crit generic skill scales the crit chance when it does not roll
					float criticalChance = 0f;
					GenericSkill skill = combatant.findSkill(UnitTag.CRIT);
                    if (target instanceof CombatUnit && skill != null) {
						criticalChance = combatant.getStat(ItemStat.CRIT);
                        float critFraction = skill.rollChanceFor(target) ? 1.0f : SkillStats.getStatYForContext(skill);
                        criticalChance *= critFraction;
                    }
					// nextFloat returns a value in [0, 1), so a chance of 0 never crits and a
					// chance of 1 or more always crits.
					wasCritical = source.getOwner().getRandom().nextFloat() < criticalChance;
				}
			}
		}
		
		return wasCritical;
	}

	/**
	 * A dead target returns before applyHealing, so unlike healAll the AttackInfo delay is left
	 * unset.
	 */
	public static void heal(BaseEntity healer, BaseEntity target, AttackInfo attackInfo, GenericSkill skill) {
		if (target.getHealth() > 0) {
	        Array<BaseEntity> targets = GdxPools.obtainArray();
	        targets.add(target);
	        applyHealing(healer, targets, attackInfo, skill);
			GdxPools.freeArray(targets);
		}
	}
	
	/**
	 * Dead targets are skipped inside applyHealing, and the delay is always set, even when no
	 * target is alive.
	 */
	public static void healAll(BaseEntity healer, Array<? extends BaseEntity> targets, AttackInfo attackInfo, GenericSkill skill) {
		applyHealing(healer,targets,attackInfo,skill);
	}
	
	/**
	 * For each living target, the amount is the attack damage clamped to at least 0, plus each
	 * healer healing bonus and target healed bonus, then passed through the target's
	 * received-healing modifiers. Threat and events use the capped gain, while totalHealing sums
	 * the uncapped modified amounts.
	 */
	private static void applyHealing(BaseEntity healer, Array<? extends BaseEntity>targets, AttackInfo attackInfo, GenericSkill skill) {
		UnitTag healSource = skill == null ? UnitTag.DEFAULT : skill.getSkillDef();
		
		float totalHealing = 0f;
		
		for (int i = 0; i< targets.size; i++){
			BaseEntity target = targets.get(i);
			if (target.getHealth() <= 0) {
				continue;
			} else {
				float resultingAmount =Math.max(0, attackInfo.getDamage());
				// Healing buffs on the healer and healed buffs on the target adjust the amount
				Array<Object> tempBuffs = GdxPools.obtainArray();
				for (IOnHealingBuff healingBuff : healer.collectBuffsOfType(IOnHealingBuff.class, tempBuffs)) {
					// Each healing and healed buff adds its bonus to the amount.
					resultingAmount += healingBuff.getHealingBonus();
				}
				for (IOnHealedBuff healedBuff : target.collectBuffsOfType(IOnHealedBuff.class, tempBuffs)) {
					resultingAmount += healedBuff.getHealedBonus();
				}
				GdxPools.freeArray(tempBuffs);

				float modifiedResultingAmount = applyModifiers(IModifyHealingReceived.class, target, healer, target, resultingAmount + 0, attackInfo, skill);

				totalHealing += modifiedResultingAmount;
				boolean featureEnabled = FeatureFlags.getInstance().enabled;
				float totalTaken = 0f;

				if (modifiedResultingAmount > 0) {
					// totalTaken is the health actually gained: getFraction() 1000, health 900 and
					// a heal of 250 give 100. The full amount still goes to applyHealthChangeFrom.
					if( target.getHealth() + modifiedResultingAmount >= target.getFraction()) {
						totalTaken =target.getFraction() - target.getHealth();
					} else {
						totalTaken = modifiedResultingAmount;
					}
					target.applyHealthChangeFrom(target.getHealth() + modifiedResultingAmount, healSource.name());
					float threatLinear = CombatConstants.getThreatCoeffLinearHealing();
					float threatRoot = CombatConstants.getThreatCoeffRootHealing();
					// Healing threat uses the same linear-plus-root shape as damage threat, based
					// on the percentage of getFraction() restored.
					float H = 100 * (totalTaken / target.getFraction()); // percentage of maxHealth healed
					healer.setThreat(healer.getThreat() + threatLinear  * H + threatRoot * (float)Math.sqrt(H));
					// The dodgeable flag here only controls an extra targeted-amount event, and
					// that event needs a positive gain.
					if (attackInfo.isDodgeable() && totalTaken > 0) {
						EventBus.post(EventFactory.newTargetedAmountEvent(healer, target, totalTaken, skill));
					}
					EventBus.post(EventFactory.newScaledTargetEvent(healer, target, totalTaken, attackInfo.getDamageType(), attackInfo.isDodgeable(), skill));
				} else {
					// Non-positive heals change no health and post a label ending in "healfail".
					EventBus.post(EventFactory.newLabeledEvent(target, modifiedResultingAmount, healSource.name() + "healfail"));
				}
				applySourceEffects(healer, target, attackInfo);
			}
		}

		// The delay receives the negated total; two heals of 30 and 50 give -80.
		attackInfo.setDelay(-totalHealing, false, false);
	}
	
	/**
	 * Gathers the buffs from modifierSource, which may differ from source and target. The amount
	 * is chained through them in the order returned, each buff getting the previous output, and
	 * the pooled array is freed afterwards.
	 */
	private static <T extends IDamageModifyingBuff> float applyModifiers(Class<T> modifier, BaseEntity modifierSource, BaseEntity source, BaseEntity target, float amount, AttackInfo attackInfo, GenericSkill skill) {
		float retVal = amount;
		Array<T> effects = modifierSource.getBuffsOfType(modifier);
		for (T effect : effects) {
			retVal = effect.modifyDamage(source, target, retVal, attackInfo, skill);
		}

		GdxPools.freeArray(effects);
		return retVal;
	}
	
	/**
	 * Sums dealDamage over the targets, and each target gets its own copy of the context's
	 * AttackInfo.
	 */
	public static float dealDamageToAll(BaseEntity source, SkillContext context, Array<? extends BaseEntity> targets) {
		float retVal = 0f;
		
		for (BaseEntity target : targets) {
			retVal += dealDamage(source, context, target);
		}
		
		return retVal;
	}
	
	public static float dealDamage(BaseEntity source, SkillContext context, BaseEntity target) {
		float retVal = 0;
		if (target != null) {
            // The source's damage-to-target hooks run in comparator order before each non-null
            // target is damaged.
            Array<IDamageToTargetAware> toSort = source.getBuffsOfType(IDamageToTargetAware.class);
            toSort.sort(IDamageToTargetAware.COMPARATOR);
            for (IDamageToTargetAware b : toSort) {
                b.onDamageToTarget();
            }
            GdxPools.freeArray(toSort);

			// A fresh copy keeps per-target changes such as delay or silence from reaching the
			// context; freeChain returns it to the pool afterwards.
			AttackInfo attackInfo = AttackInfo.obtain().copyFrom(context.getAttackInfo());
			retVal = calculateDamage(source, target, attackInfo, context.getSkill());
			AttackInfo.freeChain(attackInfo);
		}
		
		// Cleave triggers only for skills whose rarity counts as a spell type, and never for a
		// SpellCleaveSkill itself, so cleave damage does not cleave again.
		if (context.getSkill() != null && !(context.getSkill() instanceof SpellCleaveSkill) && source instanceof CombatUnit
				&& SpellCleaveSkill.isSpellTypeSet(SkillStats.getRarityForSkill(context.getSkill().getSkillDef(), ((CombatUnit)source).getUnitData().getKind()))) {
			SpellCleaveBuff cleaveBuff = source.getFirstBuffOfType(SpellCleaveBuff.class);
			if (null != cleaveBuff) {
				cleaveBuff.cleaveTargets(target);
			}
		}
		return retVal;
	}

	/**
	 * Applies a change to the unit's energy. Passing in a skill will allow a timed text event to trigger if showText is true.
	 */
	public static void applyHealthChange(BaseEntity entity, float amount, boolean showText, GenericSkill skill) {
		// Rounds the value setEnergy returns and shows timed text only when that rounded value is
		// nonzero.
		float roundedHealth = Math.round(entity.setEnergy(entity.getEnergy() + amount));
		if (showText && roundedHealth != 0) {
			EventBus.post(EventFactory.newTimedEvent(entity, roundedHealth, skill));
		}
	}

	/**
	 * Creates a combatant
	 */
	public static UnitData createCombatant(CharacterType unitKind, ItemRarity mode, int level, int team, boolean isBoss) {
		// Builds UnitData from the arguments and runs HeroActions.initializeUnit. Change
		// notification is switched on only after initialization.
		UnitData character = new UnitData();
		character.setLevel(team);
		character.setRarity(mode);
		character.setStars(level);

		character.setUnitType(unitKind);

		HeroActions.initializeUnit(character, isBoss);

		character.setNotifyOnChange(true);
		return character;
	}
	

	/**
	 * Derives the duration scale from the power through knockbackScale, and uses the source
	 * position when the given position is null.
	 */
	public static void knockback(BaseEntity source, BaseEntity target, Vector3 kockbackSourcePosition, float power) {
		applyKnockback(null, source, target, kockbackSourcePosition, power, knockbackScale(power));
	}

	public static void knockbackScaled(BaseEntity source, BaseEntity target, Vector3 kockbackSourcePosition, float power, float scale) {
		applyKnockback(null, source, target, kockbackSourcePosition, power, scale);
	}

	public static void knockbackFromDamage(AttackInfo attackInfo, BaseEntity source, BaseEntity target, float power) {
		knockbackFromDamageScaled(attackInfo, source, target, null, power, knockbackScale(power));
	}

	/**
	 * Requires an AttackInfo; applyKnockback then also requires that it already carries a delay.
	 */
	public static void knockbackFromDamageScaled(AttackInfo attackInfo, BaseEntity source, BaseEntity target, Vector3 castPosition, float power, float scale) {
		if (attackInfo == null) {
			throw new IllegalArgumentException(
					"doKnockback needs a damage source. If you want to do a knockback without depending on damage, call doDirectKnockback.");
		}
		applyKnockback(attackInfo, source, target, castPosition, power, scale);
	}


	/**
	 * Targets outside UnitAiUtil bounds are left alone. maxDuration is the time the move takes
	 * when it covers the full power distance.
	 */
	public static void applyKnockback(AttackInfo attackInfo, BaseEntity source, BaseEntity target, Vector3 kockbackSourcePosition, float power, float maxDuration) {
        if (UnitAiUtil.isInBounds(target.getPosition())) {
			// make sure that if we're on a delay system, that we were associated with a damage source.
			// If we're meant to persist, just return.
			if (attackInfo != null) {
				if (!attackInfo.hasDelay()) {
					throw new IllegalArgumentException(
							"doKnockback needs a damageSource that has been given to CombatHelper.doDamage. " +
									"If you want to do a knockback without depending on damage, call doDirectKnockback.");
				}
				// Persisting delays and skill-originated attacks cause no knockback.
				if (attackInfo.isDelayPersists() || attackInfo.isFromSkill()) {
					return;
				}
			}
			
			// Checking heavy
			if (target instanceof CombatUnit) {
				CombatUnit combatUnit = (CombatUnit)target;
				
				GenericSkill heavy = combatUnit.findSkill(UnitTag.HEAVY);
				if (heavy != null) {
					// A successful heavy roll resists the push and posts a resisted label, unless
					// the hit was reflected, which returns silently.
					boolean heavyRoll = heavy.rollChanceFor(source);
					if (heavyRoll) {
						
						// Reflected hits show no text
						if (attackInfo != null) {
							if (attackInfo.isReflected()) {
								return;
							}
						}
						
						EventBus.post(EventFactory.newNamedIndexedEvent(target, AboutLabels.KNOCKBACK_RESISTED.toString(), ChangeKind.DAMAGE));
						return;
					}
				}
			}

			if (!target.hasBuffOfType(IImmovable.class)) {
				if (kockbackSourcePosition == null) {
					kockbackSourcePosition = source.getPosition();
				}

				// Knockback strips any CastingFreeze before the move starts.
				target.removeBuffsOfType(CastingFreeze.class); //getting knocked back loses the freeze

				// Angle from the knockback source to the target
				float angle = (float) Math.atan2(target.getPosition().z - kockbackSourcePosition.z, target.getPosition().x - kockbackSourcePosition.x);
				float castX = (float) (target.getPosition().x + power * Math.cos(angle));
				float castY = (float) (target.getPosition().z + power * Math.sin(angle));
					
				boolean outOfBounds = false;
				boolean atEdge = false;
				
				if (castX < ArenaBounds.bounds.x || castX > ArenaBounds.bounds.x + ArenaBounds.bounds.width 
					|| castY < ArenaBounds.bounds.y || castY > ArenaBounds.bounds.y + ArenaBounds.bounds.height) {
                    outOfBounds = true;
				}
				
				// A knockback that would leave the arena only happens when the target is already near an edge
                if (outOfBounds) {
					float curX = target.getPosition().x;
					float curY = target.getPosition().z;
					// An out-of-bounds destination proceeds only if the target is already within
					// the 5-unit leeway of some edge; otherwise the knockback is cancelled.
					if (isNearEdge(curX, ArenaBounds.bounds.x) || isNearEdge(curX, ArenaBounds.bounds.x + ArenaBounds.bounds.width) || isNearEdge(curY, ArenaBounds.bounds.y) || isNearEdge(curY, ArenaBounds.bounds.y + ArenaBounds.bounds.height)) {
                        atEdge = true;
                    }
					if (!atEdge) {
						return;
					}
				}

				// Clamp the destination to the arena
                castX = Math.max(Math.min(castX, ArenaBounds.bounds.x + ArenaBounds.bounds.width), ArenaBounds.bounds.x);
				castY = Math.max(Math.min(castY, ArenaBounds.bounds.y + ArenaBounds.bounds.height), ArenaBounds.bounds.y);
				
				// The distance actually travelled after clamping drives the time. Example: 10
				// units at power 25 with maxDuration 0.125 take 10 / 25 × 0.125 = 0.05 seconds; a
				// zero distance also gets 0.05.
				float duration = (float) Math.hypot(castX - target.getPosition().x, castY - target.getPosition().z);
				float timeToUse = (duration / power) * maxDuration; // Scale the duration by the knockback power
				if (timeToUse == 0) {
					timeToUse = 0.05f;
				}
				// The tween eases the position toward the clamped point with Expo.OUT and is
				// handed over as a parallel action below.
				TimedEffect r = SimulationFactory.createEffect(target, Tween.to(target.getPosition(), 5, timeToUse).target(castX, castY)
						.ease(Expo.OUT))
				 .setRunning(false);

				// Pending sync and parallel actions are finished before the hit animation and the
				// move are queued.
				target.finishSyncActions(false); // No knocking people up interrupting timed animations
				target.finishParallelActions(false);

				long animDur = Math.max((long) (timeToUse * 1000f), 500L);
				target.addSyncAction(SimulationFactory.createTimedAnimation(target, AnimState.hit, 1));
				
				target.addParallelAction(r);
				// The event carries the travelled distance.
				EventBus.post(EventFactory.newResettablePairEvent(source, target, Math.abs(duration)));
			}
		}
	}
	
	// For knocking back into a wall
	private static boolean isNearEdge(float position, float edge) {
		// Within 5 units of an edge, e.g. an edge at 100 accepts 95 to 105.
		float leeway = 5.0f;
		return Math.abs(position - edge) <= leeway;
	}
	
	
	public static void disableCastingFreeze(BaseEntity target) {
		CastingFreeze cf = target.getFirstBuffOfType(CastingFreeze.class);
		if (cf != null) {
			cf.setCastable(false);
		}
	}
	

	/**
	 * Scales linearly with 25 as the reference: power 25 gives 0.125 and power 10 gives 0.05.
	 */
	public static float knockbackScale(float knockbackPower) {
		float maxKnockback = 25f;
		float maxDuration = 0.125f;
		return (knockbackPower / maxKnockback) * maxDuration;
	}

	/**
	 * Returns true only for the listed modes; every other BattleMode falls through to false.
	 */
	public static boolean isCombatType(BattleMode mode) {
		switch (mode) {
		case COMBAT_SIM:
		case CAMPAIGN_BASIC:
		case CAMPAIGN_ELITE:
		case CHALLENGES_FINESSE:
		case CHALLENGES_FOCUS:
		case CHALLENGES_FURY:
		case MOUNTAIN_CAVES:
		case MOUNTAIN_SUMMIT:
		case EXPEDITION:
		case CRYPT:
			return true;
		}
		return false;
	}

    /**
     * EXPEDITION gets 100, and every other mode gets 50.
     */
    public static int getRoundLimit(BattleMode mode) {
        if (mode == BattleMode.EXPEDITION) {
            return 100;
        } else {
            return 50;
        }
    }

	public static boolean canReviveAttackers() {
		return (GameFlags.isEnabled() && KoreaConfigStats.isEnabled()) ||
			   DebugFlags.isEnabled(DebugFlag.REVIVE_ATTACKERS);
    }
    
    /**
     * Non-combat modes throw a GameException. Otherwise DIAMONDS are spent in the amount
     * getRoundLimit returns, so an expedition revive costs 100.
     */
    public static void showReviveDialog(PlayerContext player, BattleMode battleMode) throws GameException {
        if (!isCombatType(battleMode)) {
            throw new GameException(ErrorCode.ERROR);
        }
		int reviveCost = CombatHelper.getRoundLimit(battleMode);
		ResourceHelper.spendResource(player, ResourceType.DIAMONDS, reviveCost, new String[]{"Revive Heroes in Battle", battleMode.name()});
    }
}
