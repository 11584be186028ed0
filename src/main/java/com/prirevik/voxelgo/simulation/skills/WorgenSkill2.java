/*
 * A passive that turns kills into stacked attack-damage and attack-speed bonuses. A ferocity buff
 * added in getState calls accumulateHits on each kill. Each time the count reaches a new multiple
 * of the per-level threshold, accumulateHits writes the bonus map and recalculates the owner's
 * stats. If no pulse is running, it also starts a scale pulse with the skill2 animation. The buff
 * returns the live map as its stat additions, and the pulse scales around the offset that getState
 * and onOtherSkill keep.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.ParallelAction;
import com.prirevik.voxelgo.simulation.SimulationFactory;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;
import aurelienribon.tweenengine.Tween;
import com.prirevik.voxelgo.game.buff.IOnKillAwareBuff;
import com.prirevik.voxelgo.game.buff.IStatAdditionBuff;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public class WorgenSkill2 extends InertSkill {

	/**
	 * One timer instance is reused for every pulse and re-acquired before each add.
	 */
	private final WorgenSkill2Timer timer = new WorgenSkill2Timer(this);
	/**
	 * -1 means no pulse is running; otherwise it holds the running pulse action's timestamp.
	 */
	long effectId = -1L;
	private int hitsPerBonus;
	private int lastBonusLevel;
	ObjectFloatMap<ItemStat> statBonuses;
	private Vector3 offset;

	public WorgenSkill2() {
		this.hitsPerBonus = 0;
		this.lastBonusLevel = 0;
		this.statBonuses = new ObjectFloatMap<>();
		this.offset = new Vector3();
	}

	final void accumulateHits(int hits) {
		this.hitsPerBonus += hits;
		// Stat Z is rounded to hits per bonus level. A value of 0 turns bonuses off completely.
		int hitsPerLevel = MathUtils.roundPositive(SkillStats.getStatZForContext(this));
		if (hitsPerLevel != 0) {
			int threshold = (this.lastBonusLevel + 1) * hitsPerLevel;
			if (this.hitsPerBonus >= threshold) {
				// For example, with 5 hits per level and 6 accumulated, the level is 1 and the
				// bonuses are 1·X and 1·Y. After the pulse, the next threshold becomes 10.
				int bonusLevel = this.hitsPerBonus / hitsPerLevel;
				this.statBonuses.put(ItemStat.ATTACK_DAMAGE, (float) bonusLevel * SkillStats.getStatXForContext(this));
				this.statBonuses.put(ItemStat.ATTACK_SPEED_MODIFIER, (float) bonusLevel * SkillStats.getStatYForContext(this));
				this.owner.recalculateStats();
				// lastBonusLevel moves only when a pulse starts. While effectId is set, the
				// threshold stays put, and each later call above it rewrites the bonuses.
				// A pulse that is no longer among the owner's actions has ended, so effectId goes back to -1.
				if (!this.owner.hasActionWithId(this.effectId)) {
					this.effectId = -1L;
				}
				if (this.effectId < 0L) {
					float duration;
					AnimationPlayer model = this.owner.getModel();
					if (model != null) {
						// The pulse lasts the skill2 animation divided by the owner's speed
						// multiplier, or 1 when there is no model.
						duration = model.getDuration(AnimState.skill2) / this.owner.getSpeedMultiplier();
					} else {
						duration = 1.0F;
					}

					// Moves from the base offset to 1.2 times it and back.
					Tween pulseTween = Tween.to(this.owner, 15, duration).waypoint(this.offset.x, this.offset.y, this.offset.z)
							.waypoint(this.offset.x * 1.2F, this.offset.y * 1.2F, this.offset.z * 1.2F)
							.target(this.offset.x, this.offset.y, this.offset.z).build();
					ParallelAction action = SimulationFactory.createParallel(
						SimulationFactory.createTimedAnimation(this.owner, AnimState.skill2, 1),
						SimulationFactory.createEffect(this.owner, pulseTween), null, null
					);
					this.effectId = action.getTimestamp();
					this.owner.addSyncAction(action, false);
					WorgenSkill2Timer pulseTimer = this.timer;
					pulseTimer.acquire();
					this.owner.addTimer(pulseTimer);
					this.lastBonusLevel = bonusLevel;
				}
			}

		}
	}

	@Override
	protected final void getState() {
		super.getState();
		this.statBonuses.clear();
		// Removing old ferocity buffs before adding the new one leaves the owner with exactly one.
		this.owner.removeBuffsOfType(WorgenFerocityBuff.class);
		// The owner's scale here becomes the base that pulses grow from.
		this.offset.set(this.owner.getScale());
		this.hitsPerBonus = 0;
		this.lastBonusLevel = 0;
		this.owner.addBuff(new WorgenFerocityBuff(this), this.owner);
	}

	@Override
	public final void onOtherSkill(final GenericSkill other) {
		super.onOtherSkill(other);
		// The other skill must itself be a WorgenSkill2, since it is cast directly. Its offset is
		// copied over.
		WorgenSkill2 otherSkill = (WorgenSkill2) other;
		this.offset.set(otherSkill.offset);
	}

	@Override
	public final void onAttach() {
		super.onAttach();
		// Restores the owner's scale to the stored offset, undoing any pulse scaling.
		this.owner.setScale(this.offset);
	}

	public static class WorgenFerocityBuff implements IOnKillAwareBuff, IStatAdditionBuff, IUnclearableBuff {

		private WorgenSkill2 skill;

		public WorgenFerocityBuff(WorgenSkill2 skill) {
			this.skill = skill;
		}

		@Override
		public final String getName() {
			return "WorgenFerocity";
		}

		@Override
		public final ObjectFloatMap<ItemStat> getStatAdditions() {
			// This returns the skill's own map rather than a copy, so recalculateStats sees each
			// update.
			return skill.statBonuses;
		}

		@Override
		public final void onKill(final BaseEntity attacker, final BaseEntity victim) {
			// Each kill adds stat W, rounded, to the count.
			skill.accumulateHits(MathUtils.roundPositive(SkillStats.getStatWForContext(skill)));
		}
	}
}
