/*
 * Traps the unit with the chosen attack-damage stat in a bubble. onCast tweens the target's scale,
 * adds two particle statuses, replaces the target's sync actions with a rise action and a sink
 * action, and makes it untargetable with a stasis debuff. The effect is then passed on to allies.
 * The debuff and particle objects are made once in the constructor and reused on every cast. The
 * two actions are rebuilt in each getState and reset before each start.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.ParticleStatus;
import com.prirevik.voxelgo.game.buff.UntargetableBuff;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.display.VFXUtil;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.TimedEffect;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.StatSelector;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.buff.IDebuff;
import com.prirevik.voxelgo.game.buff.ILockedEnergy;
import com.prirevik.voxelgo.game.buff.ILockedHealth;
import com.prirevik.voxelgo.game.buff.ILockedThreat;

public class WaterElementalSkill2 extends CastingSkill {

	private BubbleRiseAction sinkBuff;
	private BubbleSinkAction bubbleEffect;

	UntargetableBuff stasisDebuff;
	ParticleStatus bubbleIdle;
	ParticleStatus fastBubble;

	public WaterElementalSkill2() {
		// The stasis debuff ignores the skill passed to it; see its constructor.
		this.stasisDebuff = new WaterElementalStasisDebuff(this);

		ParticleStatus idleParticles =
				new ParticleStatus(ParticleEffect2.WaterElemental_Skill2_bubble_idle, VFXUtil.HitLocation.UNIT_BASE);
		idleParticles.visible = true;
		this.bubbleIdle = idleParticles;

		ParticleStatus fastBubbleParticles =
				new ParticleStatus(ParticleEffect2.WaterElemental_Skill2_enemy_fastbubble, VFXUtil.HitLocation.UNIT_BASE);
		this.fastBubble = fastBubbleParticles;
	}

	@Override
	protected final void getState() {
		super.getState();
		this.sinkBuff = new BubbleRiseAction(this);
		this.bubbleEffect = new BubbleSinkAction(this);
	}

	@Override
	protected final void registerListeners() {
		super.registerListeners();
		this.targetingProfile.setSelector(StatSelector.create(ItemStat.ATTACK_DAMAGE));
	}

	@Override
	protected final void onCast(final String eventName) {
		// The scale's y is read before the tween is queued and is later passed to the sink action.
		final float startScaleY = this.primaryTarget.getScale().y;
		float idleHeight = DisplayDataUtil.getIdleBoundingBox(this.primaryTarget.getUnitType()).getHeight();
		// Scales the target so its idle height becomes 50. A 100-high unit gets 0.5 on every axis.
		float bubbleScale = 50.0F / idleHeight;
		Tween scaleTween = Tween.to(this.primaryTarget.getScale(), 7, 1.0F).target(bubbleScale, bubbleScale, bubbleScale)
				.ease(TweenEquations.easeInOutCubic);
		this.primaryTarget.addParallelAction(new TimedEffect().withCallback(scaleTween));
		final CombatUnit target = this.primaryTarget;
		ParticleStatus idle = this.bubbleIdle;
		// The position and scale are set on the shared instance, so they carry over to every later
		// cast.
		idle.position.set(0.0F, 75.0F, 0.0F);
		idle.scale = 0.35F;
		target.addBuff(idle, this.owner);
		this.primaryTarget.addBuff(this.fastBubble, this.owner);
		// Pending sync actions are finished before the two new ones are queued, so the rise and
		// sink actions run only after them.
		this.primaryTarget.finishSyncActions(false);
		this.sinkBuff.reset();
		this.sinkBuff.start(this.primaryTarget);
		this.primaryTarget.addSyncAction(this.sinkBuff, false);
		this.bubbleEffect.reset();
		this.bubbleEffect.start(this.primaryTarget, 0.0F, startScaleY);
		this.primaryTarget.addSyncAction(this.bubbleEffect, false);
		this.primaryTarget.addBuff(this.stasisDebuff, this.owner);
		this.propagateToAllies(this.primaryTarget);
	}

	@Override
	protected final String getAnimation() {
		return "skill2";
	}

	public static class WaterElementalStasisDebuff extends UntargetableBuff implements IDebuff, ILockedEnergy, ILockedHealth,
			ILockedThreat {

		public WaterElementalStasisDebuff(WaterElementalSkill2 skill) {
			super(BlessBuff.DEFAULT_EFFECT);
		}
	}
}
