/*
 * Builds game events by taking an instance from a per-class libGDX pool, recording that pool on
 * it, and filling it through setters from the arguments. An event handed to EventBus.post is
 * released after dispatch, which frees it back to the same pool for reuse. newTrailEvent is the
 * one factory that creates its event with new, so that event never returns to a pool. Each factory
 * writes into the event only the arguments its body sets, and several take parameters that never
 * reach the event.
 */
package com.prirevik.voxelgo.game.events;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.prirevik.voxelgo.effects.LootChest;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.combat.CombatUtil;
import com.prirevik.voxelgo.game.data.display.TrailDisplayDataUtil;
import com.prirevik.voxelgo.game.dungeon.Arena;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.SimEntity;
import com.prirevik.voxelgo.game.dungeon.map.BoardState;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.RankingType;
import com.prirevik.voxelgo.simulation.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Main way events are created from their event pools. */
public class EventFactory {
  /**
   * Used to warn when a particle event is built without a follow tag or without a location.
   */
  private static Log log = LogFactory.getLog(EventFactory.class);
  private static boolean debugMode = false;

  /**
   * Pools.get gives one shared pool per class and creates it on first use. obtain either reuses a
   * freed instance or builds a new one. Storing the pool lets release() free the event back to it,
   * and the pool calls reset() on the event as it is freed.
   */
  private static <T extends PooledEvent> T create(Class<T> cls) {
    Pool<T> pool = Pools.get(cls);
    T event = pool.obtain();
    event.setPool(pool);
    return event;
  }

  public static ClearAction newTimingEvent() {
    // Only obtains a ClearAction; no field is set on it.
    ClearAction e = create(ClearAction.class);
    System.currentTimeMillis();
    return e;
  }

  public static TutorialEventBuilder newContextEvent(PlayerContext ctx, TutorialEvent event) {
    TutorialEventBuilder e = create(TutorialEventBuilder.class);
    e.setGameState(ctx);
    e.setEvent(event);
    return e;
  }

  public static WaitAction newSimpleEvent() {
    return create(WaitAction.class);
  }

  public static SceneAction newActorEvent(Arena scene, int variableName) {
    // Only the scene is written into the event.
    SceneAction event = create(SceneAction.class);
    event.scene = scene;
    return event;
  }

  public static CounterAction newCountEvent(PlayerContext ctx, int count) {
    // Only the count is set on the event.
    CounterAction event = create(CounterAction.class);
    event.setCount(count);
    return event;
  }

  public static PositionAction newIndexedEvent(BoardState board, int col, int row) {
    // Only col and row are stored, as the position.
    PositionAction event = create(PositionAction.class);
    event.setPosition(col, row);
    return event;
  }

  public static ModeAction newPacketEvent(RankingType rankingType, boolean battlePass) {
    ModeAction event = create(ModeAction.class);
    event.setModeAndFlag(rankingType, battlePass);
    return event;
  }

  public static SimpleAction newEntityOnlyEvent(BaseEntity entity) {
    SimpleAction event = create(SimpleAction.class);
    event.setEntity(entity);
    return event;
  }

  public static BareEntityEvent newBareEntityEvent(BaseEntity entity) {
    BareEntityEvent event = create(BareEntityEvent.class);
    event.setEntity(entity);
    return event;
  }

  public static PairEvent newPairEvent(BaseEntity entity, BaseEntity target) {
    PairEvent event = create(PairEvent.class);
    event.setAttacker(entity);
    event.setTarget(target);
    return event;
  }

  /**
   * Stores attacker, target, amount and skill. reflected goes to the enabled flag and durability
   * to the charged flag.
   */
  public static ComplexAction newFullHitEvent(BaseEntity entity,
                                              BaseEntity target,
                                              float damageDealt,
                                              DamageType damageType,
                                              boolean reflected,
                                              boolean durability,
                                              GenericSkill source) {
    ComplexAction event = create(ComplexAction.class);
    event.setAttacker(entity);
    event.setTarget(target);
    event.setAmount(damageDealt);
    event.setEnabled(reflected);
    event.setCharged(durability);
    event.setSkill(source);
    return event;
  }

  public static ScaledTargetEvent newScaledTargetEvent(BaseEntity entity,
                                                       BaseEntity target,
                                                       float scale,
                                                       DamageType damageType,
                                                       boolean reflected,
                                                       GenericSkill source) {
    // Only attacker, target and scale are set.
    ScaledTargetEvent event = create(ScaledTargetEvent.class);
    event.setAttacker(entity);
    event.setTarget(target);
    event.setScale(scale);
    return event;
  }

  public static PowerAction newTargetedAmountEvent(BaseEntity entity,
                                                   BaseEntity target,
                                                   float healWhom,
                                                   GenericSkill source) {
    // healWhom becomes the event's power, next to the attacker and target.
    PowerAction event = create(PowerAction.class);
    event.setAttacker(entity);
    event.setTarget(target);
    event.setPower(healWhom);
    return event;
  }

  public static SpeedAction newTimedEvent(BaseEntity entity, float duration, GenericSkill execute) {
    // duration is stored through setSpeed.
    SpeedAction event = create(SpeedAction.class);
    event.setEntity(entity);
    event.setSpeed(duration);
    return event;
  }

  public static ResettablePairEvent newResettablePairEvent(BaseEntity source,
                                                           BaseEntity target,
                                                           float start) {
    // Only the two entities are set on the event.
    ResettablePairEvent event = create(ResettablePairEvent.class);
    event.setAttacker(source);
    event.setTarget(target);
    return event;
  }

  public static BuffHolderAction newBuffEvent(BaseEntity entity,
                                              BaseEntity buff,
                                              BuffNamed source) {
    // The second entity becomes the target and source becomes the buff.
    BuffHolderAction event = create(BuffHolderAction.class);
    event.setEntity(entity);
    event.setTarget(buff);
    event.setBuff(source);
    return event;
  }

  public static BuffApplyAction newBuffDurationEvent(BaseEntity entity,
                                                     BaseEntity source,
                                                     BuffNamed value,
                                                     long op,
                                                     boolean phase) {
    BuffApplyAction event = create(BuffApplyAction.class);
    event.setEntity(entity);
    event.setTarget(source);
    event.setBuff(value);
    // phase is written straight to the applied field.
    event.applied = phase;
    return event;
  }

  public static ToggleEvent newToggleEvent(BaseEntity entity, boolean enable) {
    ToggleEvent event = create(ToggleEvent.class);
    event.setEntity(entity);
    event.setActive(enable);
    return event;
  }

  public static LabeledEvent newLabeledEvent(BaseEntity entity, float amount, String label) {
    LabeledEvent event = create(LabeledEvent.class);
    event.setEntity(entity);
    event.setAmount(amount);
    event.setLabel(label);
    return event;
  }

  public static FloatEntityEvent newFloatEntityEvent(BaseEntity entity, float amount) {
    FloatEntityEvent event = create(FloatEntityEvent.class);
    event.setEntity(entity);
    event.setValue(amount);
    return event;
  }

  public static PlainEntityEvent newPlainEntityEvent(BaseEntity entity, float unused) {
    // Only the entity is stored.
    PlainEntityEvent event = create(PlainEntityEvent.class);
    event.setEntity(entity);
    return event;
  }

  public static TimedAction newDurationEvent(BaseEntity entity, long duration) {
    TimedAction event = create(TimedAction.class);
    event.setEntity(entity);
    event.setTime(duration);
    return event;
  }

  public static SkillLevelAction newSkillEvent(BaseEntity entity, GenericSkill skill, int count) {
    SkillLevelAction event = create(SkillLevelAction.class);
    event.setEntity(entity);
    event.setSkill(skill);
    event.setLevel(count);
    return event;
  }

  public static DefaultAction newNetworkEvent(MerchantType merchant) {
    // Returns a bare pooled DefaultAction.
    return create(DefaultAction.class);
  }

  public static MessageEvent newMessageEvent(CharacterType name) {
    MessageEvent e = create(MessageEvent.class);
    e.setPayload(name);
    return e;
  }

  public static EmptyEvent newEmptyEvent(CharacterType name) {
    // Returns a pooled EmptyEvent with nothing set.
    return create(EmptyEvent.class);
  }

  public static AttachAction newHitEvent(BaseEntity entity,
                                         ParticleEffect2 hitParticle,
                                         long delay,
                                         boolean holdLength,
                                         boolean shared,
                                         float mult) {
    // Delegates with vertical true, horizontal false, tilt = mult and transpose false. Example:
    // delay 200 and mult 1.5 give start time 200, scale 1.5, looping false and visible false.
    return newHitEventFull(entity, hitParticle, delay, true, false, mult, false);
  }

  public static AttachAction newHitEventFull(BaseEntity entity,
                                             ParticleEffect2 hitLocationParticle,
                                             long delay,
                                             boolean vertical,
                                             boolean horizontal,
                                             float tilt,
                                             boolean transpose) {
    // horizontal becomes looping, transpose becomes visible and tilt becomes scale, while delay
    // becomes the start time.
    AttachAction event = create(AttachAction.class);
    event.setAttachment(hitLocationParticle);
    event.setEntity(entity);
    event.setScale(tilt);
    event.setStartTime(delay);
    event.setLooping(horizontal);
    event.setVisible(transpose);
    return event;
  }

  public static SkinAction spawnHitLocationParticle(BaseEntity entity, ParticleEffect2 particle) {
    // Uses the tag "HitLocation" on the entity.
    return spawnNamedParticle(entity, "HitLocation", particle);
  }

  public static SkinAction spawnNamedParticle(BaseEntity entity,
                                              String modifier,
                                              ParticleEffect2 effect) {
    // Gives weight -1, scale 1, enabled true, active false and skinned false.
    return spawnParticle(entity, modifier, null, effect, -1.0F, 1.0F, true, false, false);
  }

  public static SkinAction spawnParticleWithScale(BaseEntity entity,
                                                  String modifier,
                                                  ParticleEffect2 effect,
                                                  float scale,
                                                  boolean loop,
                                                  boolean model) {
    // scale goes to the weight while the event scale stays 1. The flags are fixed at enabled true,
    // active false and skinned false.
    return spawnParticle(entity, modifier, null, effect, scale, 1.0F, true, false, false);
  }

  public static SkinAction spawnParticleWithRange(BaseEntity entity,
                                                  String modifier,
                                                  ParticleEffect2 effect,
                                                  float scale,
                                                  float height,
                                                  boolean loop,
                                                  boolean model) {
    // scale becomes the weight, height the scale, loop sets enabled and model sets active; skinned
    // is false.
    return spawnParticle(entity, modifier, null, effect, scale, height, loop, model, false);
  }

  public static SkinAction spawnLingeringParticle(BaseEntity entity,
                                                  String modifier,
                                                  ParticleEffect2 effect,
                                                  float duration,
                                                  float radius,
                                                  boolean additive,
                                                  boolean model,
                                                  boolean hitSplat) {
    // All values are fixed: weight 1000, scale 1, and enabled, active and skinned all true.
    return spawnParticle(entity, modifier, null, effect, 1000.0F, 1.0F, true, true, true);
  }

  private static SkinAction spawnParticle(BaseEntity entity,
                                          String modifier,
                                          Vector3 start,
                                          ParticleEffect2 effect,
                                          float value,
                                          float power,
                                          boolean damage,
                                          boolean hit,
                                          boolean skinned) {
    // value goes to weight, power to scale, damage to enabled, hit to active and skinned to
    // skinned.
    SkinAction event = create(SkinAction.class);
    event.setAttachment(effect);
    // With a null modifier the event gets no target or tag, and only a warning is logged.
    if (modifier != null) {
      event.setTargetAndTag(entity, modifier);
    } else {
      log.warn("Trying to spawn particle without a follow bone: " + effect);
    }

    event.setWeight(value);
    event.setScale(power);
    event.setEnabled(damage);
    event.setActive(hit);
    event.setSkinned(skinned);
    return event;
  }

  public static OffsetAction newLocatedParticleEvent(BaseEntity entity,
                                                     ParticleEffect2 particle,
                                                     float isRight,
                                                     float weight) {
    // The vector is borrowed from GdxPools and freed right after the event is built, so it is only
    // valid while newVectorLocationEvent runs.
    Vector3 targetLocation = GdxPools.obtainVector3();
    CombatUtil.getHitLocation(entity, targetLocation);
    // isRight becomes the weight and the scale is fixed at 1.
    OffsetAction event = newVectorLocationEvent(targetLocation, particle, isRight, 1.0F);
    GdxPools.freeVector3(targetLocation);
    return event;
  }

  public static OffsetAction newVectorLocationEvent(Vector3 targetLocation,
                                                    ParticleEffect2 particle,
                                                    float isRight,
                                                    float weight) {
    OffsetAction event = create(OffsetAction.class);
    event.setAttachment(particle);
    // A null location logs a warning and leaves the offset unset.
    if (targetLocation != null) {
      event.withOffset(targetLocation);
    } else {
      log.warn("Trying to spawn particle without a source location: " + particle);
    }

    // isRight becomes the weight and weight becomes the scale.
    event.setWeight(isRight);
    event.setScale(weight);
    return event;
  }

  // Not taken from a pool.
  public static NamedTrailAction newTrailEvent(BaseEntity entity,
                                               String trailRY,
                                               String trailRZ,
                                               float time) {
    // Made with new and never given a pool, so release() finds a null pool and does nothing, and
    // the instance is not reused.
    NamedTrailAction event = new NamedTrailAction();
    event.setOwner(entity);
    // trailRZ serves both as the trail name and as the key for the TrailDisplayDataUtil lookup,
    // while trailRY goes through setTrailByName.
    event.setTrailName(trailRZ);
    event.setTime(time);
    event.setTrailByName(trailRY);
    event.trail = TrailDisplayDataUtil.getTrail(trailRZ);
    return event;
  }

  public static TextScaleEvent newTextEvent(BaseEntity entity, String text) {
    // Same as newTextScaleEvent with a scale of 1.
    return newTextScaleEvent(entity, text, 1.0F);
  }

  public static TextScaleEvent newTextScaleEvent(BaseEntity entity, String text, float scale) {
    TextScaleEvent event = create(TextScaleEvent.class);
    event.setEntity(entity);
    event.setText(text);
    event.setScale(scale);
    return event;
  }

  public static VisibilityEvent newVisibilityEvent(BaseEntity entity) {
    VisibilityEvent event = create(VisibilityEvent.class);
    event.setEntity(entity);
    // Sets visible to true and repeating to false, whereas reset restores repeating to true.
    event.setVisible(true);
    event.setRepeating(false);
    return event;
  }

  public static LabelCountAction newNamedIndexedEvent(BaseEntity entity,
                                                      String label,
                                                      int count) {
    LabelCountAction event = create(LabelCountAction.class);
    event.setEntity(entity);
    event.setLabel(label);
    event.setCount(count);
    return event;
  }

  public static EmptyAction newActionEvent() {
    return create(EmptyAction.class);
  }

  public static NoopAction newIdleEvent() {
    return create(NoopAction.class);
  }

  public static IdleAction newEntityLabelEvent(BaseEntity entity, String label) {
    IdleAction event = create(IdleAction.class);
    // Only the entity is set on the event.
    event.setEntity(entity);
    return event;
  }

  public static EffectAction newPlayerEvent(CombatUnit entity, LootChest effect) {
    EffectAction event = create(EffectAction.class);
    event.setEntity(entity);
    event.setEffect(effect);
    return event;
  }

  public static NameAction newStringEvent(CombatUnit entity, String label) {
    NameAction event = create(NameAction.class);
    event.setEntity(entity);
    event.setText(label);
    return event;
  }

  public static CaptionAction newStringTargetEvent(CombatUnit entity, String text) {
    CaptionAction event = create(CaptionAction.class);
    event.setEntity(entity);
    event.setLabel(text);
    return event;
  }

  public static PlayerAction newEntityValueEvent(CombatUnit entity) {
    PlayerAction event = create(PlayerAction.class);
    event.setEntity(entity);
    return event;
  }

  public static ScaleAction newChainEvent(BaseEntity entity,
                                          BaseEntity chainTarget,
                                          float range,
                                          float delay) {
    ScaleAction event = create(ScaleAction.class);
    event.setAttacker(entity);
    event.setTarget(chainTarget);
    // delay becomes the scale, next to the attacker and the chain target.
    event.withScale(delay);
    return event;
  }

  public static ItemAction newSourceEvent(SimEntity source, BaseEntity animation) {
    ItemAction event = create(ItemAction.class);
    // source becomes the event's entity.
    event.setEntity(source);
    return event;
  }

  public static TargetAction newEntityStartEvent(BaseEntity entity) {
    TargetAction event = create(TargetAction.class);
    event.setEntity(entity);
    return event;
  }

  /**
   * The battle goes on again: the event on which the combat screen resumes its battle
   * (NullTargetAction; NullAction is the one on which it pauses, so posting that here paused the
   * battle again on each resume).
   */
  public static NullTargetAction newResumeEvent() {
    return create(NullTargetAction.class);
  }
}
