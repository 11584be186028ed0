/*
 * Gathers neutral units into a swirl around a fixed point on the caster's half of the arena. When
 * targets are ready, it fixes the swirl centre and the pull time and posts the swirl particle. At
 * cast start, it sorts the targets by angle about that centre, beams each one to its own slot on a
 * circle and stuns it. At the cast event, it damages them all and slows them for the cast delay.
 * The angle sorter holds the same centre vector that the later updates write into.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.animation.Keyframe;
import com.prirevik.voxelgo.game.buff.Ethereal;
import com.prirevik.voxelgo.game.buff.IBlessed;
import com.prirevik.voxelgo.game.buff.ImmovableBuff;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.display.KeyframeUtil;
import com.prirevik.voxelgo.game.dungeon.ArenaBounds;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.simulation.HasBuffFilter;
import com.prirevik.voxelgo.simulation.SimulationFactory;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

public class SwirlSkill extends CastingSkill {

  /**
   * A quarter of the arena width: with width 1000, the centre sits 250 in from the caster's side
   * edge and the orbit radius is 225.
   */
  private static final float offset = ArenaBounds.bounds.width / 4.0F;
  private static final float orbitRadius = SwirlSkill.offset * 0.9F;
  
  private float strength;
  private float triggerTime;
  private AngleComparator angleSorter;
  /**
   * Shared with angleSorter. It is updated with set and never replaced, so the sorter reads the
   * current centre.
   */
  private Vector3 center = new Vector3();
  
  @Override
  protected final void getState() {
    super.getState();
    this.timer.setPersistent(true);
    this.angleSorter = new AngleComparator(this.center);
    Array keyframes = KeyframeUtil.getKeyframeEvents(this.owner);
    // The last skill1 keyframe named trigger_effect sets triggerTime; if there is none, it keeps
    // its earlier value, zero on a fresh object.
    for (int i = 0; i < keyframes.size; i++) {
      Keyframe tmp_kf = (Keyframe) keyframes.get(i);
      if (tmp_kf.animation.equals("skill1") && tmp_kf.name.equals("trigger_effect")) {
        this.triggerTime = tmp_kf.time;
      }
    }
  }
  
  @Override
  protected final void registerListeners() {
    this.targetingProfile.addFilter(Targeting.neutralFilter);
    this.targetingProfile.addFilter(HasBuffFilter.missingBuff(ImmovableBuff.class).setRequired(false));
    this.targetingProfile.addFilter(HasBuffFilter.missingBuff(Ethereal.class).setRequired(false));
    this.targetingProfile.addFilter(HasBuffFilter.missingBuff(IBlessed.class).setRequired(false));
    this.targetingProfile.setSelector((TargetSelector) null);
    this.targetingProfile.setRestricted(false);
  }
  
  @Override
  protected final void onCast(String eventName) {
    CombatHelper.dealDamageToAll(this.owner, this.timer, this.targetList);
    for (int i = 0; i < this.targetList.size; i++) {
      CombatUnit target = this.targetList.get(i);
      // Each damaged target is slowed for the cast delay.
      target.addBuff(new Slow().setDuration(this.getCastDelay()), this.owner);
    }
  }
  
  @Override
  protected final boolean hasTargetsReady() {
    if (super.hasTargetsReady()) {
      // Refreshes targetList before the check that it is non-empty.
      this.retarget(true);
      if (this.targetList.size > 0) {
        float water_skill_anim_frames = AnimationPlayer.getAnimationDuration(this.owner, "skill1");
        // frames × (triggerTime / frames) comes back to triggerTime. strength divides it by three
        // quarters of the base play speed and by the base animation speed, so a trigger at 0.6
        // with both speeds at 1 gives 0.8.
        float water_skill_spin_start = water_skill_anim_frames * (this.triggerTime / water_skill_anim_frames);
        this.strength = water_skill_spin_start / (super.getPlaySpeed() * 0.75F) / CombatConstants.getBaseAnimateSpeed();
        float circle_x = ArenaBounds.bounds.x;
        // Hero-side casters put the centre one offset in from bounds.x, and others put it one
        // offset in from bounds.x + width.
        if (com.prirevik.voxelgo.GameHolder.isHeroSide(this.owner)) {
          circle_x += SwirlSkill.offset;
        } else {
          circle_x += ArenaBounds.bounds.width - SwirlSkill.offset;
        }
        // z is the middle of the arena's depth.
        float circle_z = ArenaBounds.bounds.y + ArenaBounds.bounds.height / 2.0F;
        this.center = this.center.set(circle_x, 0.0F, circle_z);
        EventBus.post(EventFactory.newVectorLocationEvent(this.center, ParticleEffect2.WaterElemental_Skill1_swirl, 1.5F, 1.0F));
        return true;
      }
    }
    return false;
  }
  
  @Override
  public final void onCastStart() {
    super.onCastStart();
    // Sorting first means the slots are handed out in angular order around the centre.
    this.targetList.sort(this.angleSorter);
    Vector3 position = GdxPools.obtainVector3();
    Vector3 offsetVector = GdxPools.obtainVector3().set(-orbitRadius, 0.0F, 0.0F);
    // Slots are evenly spaced: four targets get one every 90 degrees. The first slot is
    // orbitRadius on the negative x side of the centre, and the offset turns by -angleStep about Y
    // after each target.
    float angleStep = 360.0F / this.targetList.size;
    for (int i = 0; i < this.targetList.size; i++) {
      CombatUnit target = this.targetList.get(i);
      position.set(this.center).add(offsetVector);
      // The beam pulls the target to its slot over 0.9 of the pull time, with a pow3In curve.
      this.owner.addParallelAction(SimulationFactory.createBeam(target, position, this.strength * 0.9F).setInterpolation(Interpolation.pow3In).cancel(true));
      target.removeMovementActions();
      float water_skill_taunt_duration = AnimationPlayer.getAnimationDuration(this.owner, "skill1") / CombatConstants.getBaseAnimateSpeed();
      // The stun lasts the full skill1 animation at base speed, e.g. 2.0 s gives 2000 ms,
      // truncated to an int.
      target.addBuff(new SimpleStunBuff().setDuration((int) (water_skill_taunt_duration * 1000.0F)), this.owner);
      offsetVector.rotate(Vector3.Y, -angleStep);
    }
    GdxPools.freeVector3(offsetVector);
    GdxPools.freeVector3(position);
  }
  
  @Override
  protected final float getPlaySpeed() {
    // Three quarters of the base play speed. hasTargetsReady applies the same factor to the base
    // value when it computes the pull time.
    return super.getPlaySpeed() * 0.75F;
  }
  
  @Override
  protected final String getAnimation() {
    return "skill1";
  }
  
}
