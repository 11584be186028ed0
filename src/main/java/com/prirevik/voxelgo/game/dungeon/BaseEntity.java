package com.prirevik.voxelgo.game.dungeon;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.prirevik.voxelgo.FeatureFlags;
import com.prirevik.voxelgo.animation.AnimationEventListener;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.effects.ChangeKind;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.BuffResult;
import com.prirevik.voxelgo.game.buff.BuffUtils;
import com.prirevik.voxelgo.game.buff.CastingFreeze;
import com.prirevik.voxelgo.game.buff.IAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IBlessed;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.IDebuff;
import com.prirevik.voxelgo.game.buff.IImmovable;
import com.prirevik.voxelgo.game.buff.ILockedEnergy;
import com.prirevik.voxelgo.game.buff.ILockedHealth;
import com.prirevik.voxelgo.game.buff.ILockedThreat;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IPaused;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.ISourceAwareBuff;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.buff.IUpdateAwareBuff;
import com.prirevik.voxelgo.game.buff.ParticleStatus;
import com.prirevik.voxelgo.game.buff.PreventActiveCast;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.events.LabeledEvent;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.shake.DamageText;
import com.prirevik.voxelgo.simulation.ChaseMovement;
import com.prirevik.voxelgo.simulation.EffectQueue;
import com.prirevik.voxelgo.simulation.SimTask;
import com.prirevik.voxelgo.simulation.ai.UnitAiUtil;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

/**
 * Base entity class. Holds the entity's position, actions, buffs and stats.
 *
 */
public abstract class BaseEntity implements Progressive {

	protected long tickStamp;

	/**
	 * Whether buffs have been added to or removed from <i>this</i> entity
	 * since the flag was last cleared.
	 */
	protected boolean buffsChanged;

	protected AnimationPlayer model;

	/** The layer the entity is placed on. */
	private int layer;

	/**
	 * After a threat change, further threat changes can be blocked until this cooldown runs out.
	 * This is tracked in MS
	 */
	private int threatCooldown;

	/**
	 * Accumulator for distance traveled in a tick.
	 */
	private float movementDelta;

	private long actionDelay;

	/** Movement speed. */
	private float speed;

	private long cooldown;

	/** Whether to fire simulation events or not. */
	protected boolean eventsEnabled = false;
	protected float health = 0;
	private float previousHealth = 0;
	protected float energy = 0;
	protected float	threat = 0;
	private final Vector3 position = new Vector3();
	private final Vector3 velocity = new Vector3();
	private Quaternion rotation = new Quaternion();
	protected final Vector3 scale = new Vector3(1, 1, 1);
	protected float height = 25f;

    /** Contains all simulation buffs affecting the entity. */
    private final DelayedRemovalArray<BuffNamed> buffs = new DelayedRemovalArray<BuffNamed>();

	/** Sync tasks to perform. The first task here is executed during processing. */
	protected final Array<SimTask<?>> syncActions = new Array<SimTask<?>>();

	/** Parallel tasks to perform every tick. */
	protected final Array<SimTask<?>> parallelActions = new Array<SimTask<?>>();

	/**
	 * Reference count forcing the entity to remain hidden. Anything can adjust this count. Once
	 * there are no calls to {@link #adjustHideCount(boolean)} asking the entity to
	 * be hidden, the entity will be visible again.
	 */
	private int hideCount = 0;

	protected int slotIndex = -1;

	private Array<DamageText> effects = new Array<DamageText>();

	/**
	 * The owning arena.
	 */
	protected Arena owner;

	private boolean attackable = true;
	private boolean targetable = true;
	private boolean interactable = true;

	public BaseEntity() {
	}

	public BaseEntity(Arena owner) {
		this.owner = owner;
	}

	public void reset() {
		previousHealth = 0;
		clearBuffs(true);
		buffsChanged = false;
		finishSyncActions(true);
		finishParallelActions(true);
		movementDelta = 0;
		hideCount = 0;
		actionDelay = 0;
		cooldown = 0;
		threatCooldown = 0;
	}

	/**
	 * Set the owning arena.
	 */
	public final void setOwner(Arena owner) {
		this.owner = owner;
	}

    public final void enableEvents(boolean enabled) {
        eventsEnabled = enabled;
    }

    public final void setSpeed(float speed) {
        if (this.speed != speed) {
            this.speed = speed;
        }
    }
    public final float getSpeed() {
        return speed;
    }

	public final Vector3 getPosition() {
		return position;
	}

	public Vector3 getCurrentPosition() {
		if (this.syncActions.size > 0) {
			for (int i = 0, n = this.syncActions.size; i < n; i++) {
				SimTask<?> action = this.syncActions.get(i);
				if (action instanceof ChaseMovement) {
					return ((ChaseMovement) action).getDestination();
				}
			}
		}
		return getPosition();
	}

	public final void setPosition(Vector3 position) {
		setPositionXYZ(position.x, position.y, position.z);
	}

	public final void setPositionXZ(float x, float z) {
		setPositionXYZ(x, this.position.y, z);
	}

	public final void setPositionXYZ(float x, float y, float z) {
		this.position.set(x, y, z);
	}

	public final void addSyncAction(SimTask<?> action, boolean repeat) {
		if (action == null) {
			throw new IllegalArgumentException();
		}

		action.setRepeat(repeat);
		this.syncActions.add(action);
	}

	public final void addSyncAction(SimTask<?> action) {
		addSyncAction(action, action.isRepeat());
	}

	public final void addParallelAction(SimTask<?> action, boolean repeat) {
		if (action == null) {
			throw new IllegalArgumentException();
		}

		action.setRepeat(repeat);
		this.parallelActions.add(action);
	}

	public final void addParallelAction(SimTask<?> action) {
		addParallelAction(action, action.isRepeat());
	}

	public final Array<SimTask<?>> getSyncActions() {
		return this.syncActions;
	}

	public final Iterable<SimTask<?>> getSyncActionIterable() {
		return syncActions;
	}

    public final boolean hasActionWithId(long identifier) {
        boolean found = false;
        for (int i = 0; i < syncActions.size; i++) {
            if (syncActions.get(i).getTimestamp() == identifier) {
                found = true;
                break;
            }
        }
        return found;
    }

	public final Iterable<SimTask<?>> getParallelActionIterable() {
		return this.parallelActions;
	}

	public final boolean finishParallelActions(boolean ignoreRepeat) {
		boolean result = true;

		for (int i = 0; i < this.parallelActions.size; i++) {
			SimTask<?> action = this.parallelActions.get(i);
			if (ignoreRepeat || action.isRepeat()) {
				this.parallelActions.removeIndex(i);

				action.onStart();
				action.release();

				i -= 1;
			} else {
				result = false;
			}
		}

		return result;
	}

	public final boolean removeSyncActionById(long id, boolean ignoreRepeat) {
        boolean success = false;
        for (int i = 0; i < syncActions.size; i++) {
            SimTask<?> curAction = syncActions.get(i);
            if (curAction.getTimestamp() == id) {
                if (ignoreRepeat || curAction.isRepeat()) {
                    int index = syncActions.indexOf(curAction, true);
                    if (index != -1) {

                        syncActions.removeIndex(index);
                        curAction.onStart();
                        curAction.release();

                        success = true;
                    }
                }
                break;
            }
        }
        return success;
	}

	public final boolean removeParallelActionById(long id, boolean ignoreRepeat) {
		boolean success = false;
		for (int i = 0; i < this.parallelActions.size; i++) {
			SimTask<?> curAction = this.parallelActions.get(i);
			if (curAction.getTimestamp() == id) {
				success = removeParallelAction(curAction, ignoreRepeat);
				break;
			}
		}

		return success;
	}

	public final boolean removeParallelAction(SimTask<?> action, boolean ignoreRepeat) {
		boolean success = false;

		if (ignoreRepeat || action.isRepeat()) {
			int index = this.parallelActions.indexOf(action, true);
			if (index != -1) {
				this.parallelActions.removeIndex(index);
				action.onStart();
				action.release();

				success = true;
			}
		}

		return success;
	}

	public boolean finishSyncActions(boolean ignoreRepeat) {
		return finishActionList(this.syncActions, ignoreRepeat);
	}

	private boolean finishActionList(Array<?> actionList, boolean ignoreRepeat) {
		boolean result = true;

		for (int i = 0; i < actionList.size; i++) {
			SimTask<?> action = (SimTask<?>) actionList.get(i);

			if (action instanceof EffectQueue) {
				finishActionList(((EffectQueue)action).getEffects(), ignoreRepeat);
			}

			if (ignoreRepeat || action.isRepeat()) {
				actionList.removeIndex(i);

				action.onStart();
				action.release();

				i--;
			} else {
				result = false;
			}
		}

		return result;
	}

	public final void removeActionsOfType(Class<?> actionClass) {
        removeActionsOfTypeFrom(actionClass, syncActions, "Syn");
        removeActionsOfTypeFrom(actionClass, parallelActions, "Par");
	}

    private void removeActionsOfTypeFrom(Class<?> actionClass, Array<SimTask<?>> actionList, String listName) {
        for (int i = 0; i < actionList.size; i++) {
            SimTask<?> action = actionList.get(i);
            if (action.isRepeat()) {
                if (action instanceof EffectQueue) {
                    removeActionsOfTypeFrom(actionClass, ((EffectQueue)action).getEffects(), listName);
                }

                if (actionClass.isAssignableFrom(action.getClass())) {
                    actionList.removeIndex(i);

                    action.onStart();
                    action.release();

                    i--;
                }
            }
        }
    }

	public final void removeMovementActions() {
		removeMovementActionsFrom(ChaseMovement.class, this.syncActions);
	}

	private boolean removeMovementActionsFrom(Class<?> actionClass, Array<SimTask<?>> actionList) {
		boolean result = true;

		for (int i = 0; i < actionList.size; i++) {
			SimTask<?> action = actionList.get(i);
			if (action.isRepeat()) {
				if (action instanceof EffectQueue) {
					if (!removeMovementActionsFrom(actionClass, ((EffectQueue) action).getEffects())) {
						return false;
					}
				}

				if (actionClass.isAssignableFrom(action.getClass())) {
					actionList.removeIndex(i);

					action.onStart();
					action.release();
					i--;
				}
			} else {
				return false;
			}
		}

		return result;
	}

	protected void clearBuffsChanged() {
		this.buffsChanged = false;
	}

	public final void markBuffsChanged() {
		this.buffsChanged = true;
	}

	/**
	 * Progress the entity in the arena simulation. This is responsible for handling sync
	 * action and parallel action progression. {@link #onTick(long, boolean)} is called after
	 * the actions are updated.
	 */
    public final void tick(long delta, boolean force) {
            if (buffsChanged) {
                    clearBuffsChanged();
            }

            if (force) {

                    boolean castFreezePresent = hasBuffOfType(CastingFreeze.class);
                    boolean pausePresent = hasBuffOfType(IPaused.class);

                    // Clear movement delta.
                    movementDelta = 0;

                    tickThreatCooldown(delta, castFreezePresent);

                    // Run any buffs that are watching for updates
                    // Do this first, so buffs that are supposed to prevent updates can work
                    buffs.begin();
                    Array<IUpdateAwareBuff> buffsUpdate = getBuffsOfType(IUpdateAwareBuff.class);
                    int l = buffsUpdate.size;
                    for (int i = 0; i < l; ++i) {
                            IUpdateAwareBuff buff = buffsUpdate.get(i);

                            // If we're casting freeze, then JUST run the cast freeze buffs
                            // Disables all non-casting based updates aside form casting freeze, too
                            if (castFreezePresent) {
                                    if (!(buff instanceof CastingFreeze)) {
                                            // This is not a cast freeze, skip it
                                            continue;
                                    }
                            }
                            // Paused is the same, but allows paused to bypass it as well
                            else if (pausePresent) {
                                    if (!(buff instanceof IPaused)) {
                                            // This is not a pause status, nor a cast freeze, skip it
                                            continue;
                                    }
                            }

                            buff.onUpdate(this, delta);
                            boolean flagOne = FeatureFlags.getInstance().flagOne;
                    }
                    GdxPools.freeArray(buffsUpdate);
                    buffs.end();

                    // If we're casting freeze or paused, stop updating actions and ticking added warmup/cooldown
                    if (!castFreezePresent && !pausePresent) {
                            // Take a tick off the cooldown meter
                            cooldown = Math.max(cooldown - delta, 0);

                            actionDelay += delta;

                            // If the generic sync action list has actions, even after finishing last
                            // update pass, keep running more updates in this same pass.
                            while (actionDelay > 0 && this.syncActions.size != 0) {
                                    SimTask<?> action = this.syncActions.get(0);
                                    if (action.isRunning() == false) {
                                            action.begin();
                                    }

                                    boolean flagOne = FeatureFlags.getInstance().flagOne;
                                    action.update(delta);
                                    if (action.isFinished()) {
                                            if (this.syncActions.size != 0 && this.syncActions.get(0) == action) {
                                                    this.syncActions.removeIndex(0);
                                                    action.onStop();
                                                    action.release();
                                            }

                                            actionDelay = action.getResultTime();
                                    } else {
                                            actionDelay = 0;
                                    }
                            }

                            // Update parallel actions with the same delta
                            for (int i = 0; i < this.parallelActions.size; i++) {
                                    SimTask<?> action = this.parallelActions.get(i);
                                    if (action.isRunning() == false) {
                                            action.begin();
                                    }
                                    boolean flagOne = FeatureFlags.getInstance().flagOne;
                                    action.update(delta);
                                    if (action.isFinished()) {
                                            this.parallelActions.removeIndex(i);
                                            action.release();
                                            i--;
                                    }
                            }

                            onTick(delta, force);

                            // If we have no sync actions left, reset our AI
                            if (this.syncActions.size == 0) {
                                    UnitAiUtil.resetAi(this);
                            }
                    }
                    
					// If we have a model, update its transform.
					if (this.model != null) {
						ModelInstance entity = this.model.getModelInstance();
						if (entity != null) {
							entity.transform.set(this.position, this.rotation, this.scale);
						}
					}
            }
    }

	protected void tickThreatCooldown(long delta, boolean castFreezePresent) {
		if (threatCooldown > 0) {
			threatCooldown -= delta;
		}
	}

	protected void onTick(long delta, boolean force) {
	}

	public final float getHealth() {
		return this.health;
	}

	public final void setHealth(float health, String source) {
		previousHealth = this.health;
		this.health = health;
		EventBus.post(EventFactory.newLabeledEvent(this, previousHealth - health, source));
		EventBus.post(EventFactory.newNamedIndexedEvent(this, source, previousHealth > health ? ChangeKind.DECREASE : ChangeKind.INCREASE));
	}

	public final void applyHealthChange(float amount) {
		modifyHealth(amount, "", true);
	}

	public final void applyHealthChangeFrom(float amount, String source) {
		modifyHealth(amount, source, true);
	}

	public final void modifyHealth(float health, String source, boolean damage) {
		previousHealth = this.health;
		if (previousHealth <= 0 && health <= 0) {
			return;
		}

		if (hasBuffOfType(ILockedHealth.class)) {
			return;
		}

		// Check against max health.
		if (health >= getFraction()) {
			health = getFraction();
		}

		this.health = health;

		if (eventsEnabled) {
			if (health <= 0) {
				if (isDeathDeferred()) {
				    Array<IDeathAwareBuff> deathBuffs = getBuffsOfType(IDeathAwareBuff.class);
				    for (IDeathAwareBuff buff : deathBuffs) {
				        buff.onDeath(this, false);
				    }
                    GdxPools.freeArray(deathBuffs);
					return;
				}

				die();
				EventBus.post(EventFactory.newEntityOnlyEvent(this));
			}

			LabeledEvent event = EventFactory.newLabeledEvent(this, previousHealth - health, source);
			event.setEnabled(damage);
			EventBus.post(event);
		}
	}

	/**
	 * Called when the code in {@link #modifyHealth(float, String, boolean)} is about to kill
	 * the entity. If this returns true then the death will ONLY trigger {@link IDeathAwareBuff#onDeath(BaseEntity, boolean)}
	 * with the last parameter being false.
	 */
	protected boolean isDeathDeferred() {
	    return false;
	}

	/**
	 * Notifies death-aware buffs that this entity died.
	 */
	public void die() {
	    Array<IDeathAwareBuff> deathBuffs = getBuffsOfType(IDeathAwareBuff.class);
	    for (IDeathAwareBuff buff : deathBuffs) {
	        buff.onDeath(this, true);
	    }
	    GdxPools.freeArray(deathBuffs);
	}

	/**
	 * Set the entities energy value. Returns the difference between the new value and the old
	 * regardless of if the event was triggered.
	 *
	 * @param value
	 *            the new energy value
	 * @return the difference between the new value and the old
	 */
	public float setEnergy(float value) {
		float difference = 0;
		if (hasBuffOfType(ILockedEnergy.class)) {
			return difference;
		}

		// Get energy cap.
		PreventActiveCast castLimitBuff = getFirstBuffOfType(PreventActiveCast.class);
		int capLimit = 100;

		if (castLimitBuff != null) {
			capLimit = Math.min(100, castLimitBuff.getLimit());
		}

		value = Math.max(0, Math.min(value, capLimit));

		float prev = energy;
		energy = value;
		difference = energy - prev;
		if (eventsEnabled && difference != 0) {
			EventBus.post(EventFactory.newFloatEntityEvent(this, difference));
		}

		return difference;
	}

	public final float getEnergy() {
		return this.energy;
	}

	protected void setThreatInternal(float targetThreat, boolean checkCooldown) {
		if (hasBuffOfType(ILockedThreat.class)) {
			return;
		}
		targetThreat = MathUtils.clamp(targetThreat, 0f, 100f);
		float currentThreat = this.threat;

		if (checkCooldown) {
			if (threatCooldown > 0) {
				// We are waiting for the cooldown, don't adjust threat.
				return;
			}
		} else {
			// Start the cooldown and continue threat adjustment.
			threatCooldown = 60;
		}

		// Don't post events for no changes.
		if (currentThreat == targetThreat) {
			return;
		}

		this.threat = targetThreat;
		if (eventsEnabled) {
			EventBus.post(EventFactory.newPlainEntityEvent(this, targetThreat - currentThreat));
		}
	}

	public final void setThreat(float threat) {
		setThreatInternal(threat, false);
	}

	public final float getThreat() {
		return this.threat;
	}

	/**
     * Adjust the hide count. If the hide count goes below
     * 0 then the count is reset to 0.
     */
	public final void adjustHideCount(boolean increase) {
		this.hideCount += (increase ? 1 : -1);
		if (this.hideCount < 0) {
			this.hideCount = 0;
		}
	}

	public float getHeight() {
		return this.height;
	}

	public final boolean isHidden() {
		return this.hideCount > 0;
	}

	public final Vector3 getScale() {
		return this.scale;
	}

	public void setScale(Vector3 scale) {
		this.scale.set(scale);
	}

	public void setScaleXYZ(float scaleX, float scaleY, float scaleZ) {
		this.scale.set(scaleX, scaleY, scaleZ);
	}

	public void setUniformScale(float value) {
		this.scale.set(value, value, value);
	}

	public final boolean isInteractable() {
		return this.interactable;
	}

	public final void setInteractable(boolean interactable) {
		this.interactable = interactable;
	}

	/**
	 * @return the current rotation of the entity.
	 */
	public final Quaternion getRotation() {
		return this.rotation;
	}

	public final Array<DamageText> getEffects() {
		return this.effects;
	}

	public final boolean isAttackable() {
		return this.attackable;
	}

	public final boolean isTargetable() {
		return this.targetable;
	}

	public final float getMovementDelta() {
		if (hasBuffOfType(IImmovable.class)) {
			return 0;
		}

		return this.movementDelta;
	}

	public final void addMovementDelta(float movementDelta) {
		this.movementDelta += movementDelta;
	}

	public final void setMovementDelta(float movementDelta) {
		this.movementDelta = movementDelta;
	}

	public final Arena getOwner() {
		return this.owner;
	}

	public final void setTickStamp(long tickStamp) {
		this.tickStamp = tickStamp;
	}

	public final long getTickStamp() {
		return this.tickStamp;
	}

	public final Vector3 getVelocity() {
		return this.velocity;
	}

	public final void setVelocity(Vector3 velocity) {
		this.velocity.set(velocity);
	}

	public final int getLayer() {
		return this.layer;
	}

	public final void setLayer(int layer) {
		this.layer = layer;
	}

	public final void setModel(AnimationPlayer model) {
		this.model = model;
	}

	public final AnimationPlayer getModel() {
		return this.model;
	}

	/**
	 * Add the given listener to this model if we have one.
	 *
	 * @param listener the listener to add
	 * @return if we have a model or not
	 */
	public final boolean attachPart(AnimationEventListener listener) {
		boolean result = false;
		if (this.model != null) {
			this.model.addListener(listener);
			result = true;
		}

		return result;
	}

	/**
	 * Detach the given anim listener from this model.
	 *
	 * @param listener the listener to remove
	 */
	public final void detachPart(AnimationEventListener listener) {
		if (this.model != null) {
			this.model.removeListener(listener);
		}
	}

	/**
	 * Get the bounds of the entity.
	 *
	 * @param bounds the bounding box that is set to the bounds of the entity
	 * @return the object that was passed in with the bounds set on it
	 */
	public BoundingBox getBounds(BoundingBox bounds) {
		bounds.inf();
		if (this.model != null) {
			bounds.set(this.model.getBounds());
		} else {
			bounds.ext(this.position.x - 0.001f, this.position.y - 0.001f, this.position.z - 0.001f);
			bounds.ext(this.position.x + 0.001f, this.position.y + 0.001f, this.position.z + 0.001f);
		}

		return bounds;
	}

	public float getSpeedMultiplier() {
		return 1f;
	}

	public String getTypeName() {
		return "HitLocation";
	}


	/************************
     * Buff Handling
     ***********************/

    public final boolean addBuff(BuffNamed newBuff, BaseEntity source) {
        Array<BuffNamed> pooled = GdxPools.obtainArray();

        // Make sure solo buffs don't get added twice, return
        Array<ISoloStatus> soloBuffs = collectBuffsOfType(ISoloStatus.class, pooled);
        for (int i = 0; i < soloBuffs.size; i++) {
            ISoloStatus buff = soloBuffs.get(i);
            Class<? extends ISoloStatus> soloType = buff.getClass();
            if (soloType.isAssignableFrom(newBuff.getClass())){
                GdxPools.freeArray(pooled);
                return false;
            }
        }

        // If we're a debuff but we're blessed... cancel out the debuff
        if (newBuff instanceof IDebuff) {
            if (hasBuffOfType(IBlessed.class)) {
                GdxPools.freeArray(pooled);
                return false;
            }
        }

        // Check for buffs that could prevent us from getting added
        Array<IOtherBuffAddAwareBuff> addAwareBuffs = collectBuffsOfType(IOtherBuffAddAwareBuff.class, pooled);
        for (int i = 0; i < addAwareBuffs.size; i++) {
            IOtherBuffAddAwareBuff buff = addAwareBuffs.get(i);
            if (buff.onOtherBuffAdd(this, source, newBuff)) {
                GdxPools.freeArray(pooled);
                return false;
            }
        }
        GdxPools.freeArray(pooled);

        BuffUtils.purgeDebuffEffects(this, newBuff);

        // Add the buff.
        buffs.add(newBuff);

        if (newBuff instanceof IAddAwareBuff) {
            IAddAwareBuff addAware = (IAddAwareBuff) newBuff;
            addAware.onAdd(this);
        }

        if (newBuff instanceof ISourceAwareBuff) {
            ((ISourceAwareBuff) newBuff).setSource(source);
        }
        buffsChanged = true;

        EventBus.post(EventFactory.newBuffEvent(this, source, newBuff));
        return true;
    }

    public final boolean addBuffFromSkill(BuffNamed newBuff, BaseEntity source, GenericSkill skill) {
        BuffResult buffResult = BuffUtils.rollResistance(this, skill);
        boolean added = false;
        if (buffResult != BuffResult.RESISTED) {
            added = addBuff(newBuff, source);
        }
        return added;
    }

    public final boolean removeBuff(BuffNamed buff) {
        boolean removed = buffs.removeValue(buff, true);

        if (removed) {
            if (buff instanceof IRemoveAwareBuff) {
                IRemoveAwareBuff removeAware = (IRemoveAwareBuff) buff;
                removeAware.onRemove(this);
            }

            buffsChanged = true;

            EventBus.post(EventFactory.newBuffDurationEvent(this, this, buff, 0L, true));
        }

        return removed;
    }

    public final Array<BuffNamed> getBuffs() {
        return buffs;
    }

    /**
     * Remove all buffs from this entity that have the given particle attached.
     * If the buff does not derive from ParticleStatus it will not be affected.
     *
     * @param effect
     */
    public final void removeBuffsByParticle(ParticleEffect2 effect) {
        buffs.begin();
        for (int i = 0; i < buffs.size; i++) {
            BuffNamed buff = buffs.get(i);
            if (buff instanceof ParticleStatus) {
                ParticleStatus status = (ParticleStatus) buff;
                if (status.vfx == effect) {
                    removeBuff(buff);
                }
            }
        }
        buffs.end();
    }

    /**
     * Remove all buffs from this entity that are assignable from the given buff class.
     *
     * @param buffClass
     */
    public final void removeBuffsOfType(Class<? extends BuffNamed> buffClass) {
        buffs.begin();
        for (int i = 0; i < buffs.size; i++) {
            BuffNamed buff = buffs.get(i);
            if (buffClass.isAssignableFrom(buff.getClass())) {
                removeBuff(buff);
            }
        }
        buffs.end();
    }

    /**
     * Completely clear out all buffs from the game unit.
     *
     * @param clearIrremovable - if true then all buff categories will be strip. If false then
     *      {@link IUnclearableBuff}s will not be removed.
     */
    public final void clearBuffs(boolean clearIrremovable) {
        buffs.begin();
        for (int i = 0; i < buffs.size; i++) {
            BuffNamed buff = buffs.get(i);
            if (!clearIrremovable && buff instanceof IUnclearableBuff) {
                continue;
            }
            removeBuff(buff);
        }
        buffs.end();
    }

    /**
     * Get all the buffs of the given type from the buff manager. The classes don't have to match exactly, they just have to be assignable
     *
     * @param buffClass
     * @return buffs with the given class assigned
     */
    public final <B extends BuffNamed> Array<B> getBuffsOfType(Class<B> buffClass) {
        Array<B> foundBuffs = GdxPools.obtainArray();

        // Find the buffs whose class is assignable to the given class
        for (BuffNamed buff : buffs) {
            if (buffClass.isAssignableFrom(buff.getClass())) {
                foundBuffs.add((B) buff);
            }
        }

        return foundBuffs;
    }

    public final <B extends BuffNamed> Array<B> collectBuffsOfType(Class<B> buffClass, Array<? super B> toCollect) {
        toCollect.clear();
        for (BuffNamed buff : buffs) {
            if (buffClass.isAssignableFrom(buff.getClass())) {
                toCollect.add((B) buff);
            }
        }
        return (Array<B>) toCollect;
    }

    /**
     * The same as {@link #getBuffsOfType(Class)} but doesn't bother collecting.
     *
     * @param buffClass
     * @return true if an assignable buff is found
     */

    public final boolean hasBuffOfType(Class<? extends BuffNamed> buffClass) {
        boolean hasBuffType = false;
        for (BuffNamed buff : buffs) {
            if (buffClass.isAssignableFrom(buff.getClass())) {
                hasBuffType = true;
                break;
            }
        }

        return hasBuffType;
    }

    public final <B extends BuffNamed> B getFirstBuffOfType(Class<? extends B> buffClass) {
        B hasBuffType = null;
        for (BuffNamed buff : buffs) {
            if (buffClass.isAssignableFrom(buff.getClass())) {
                hasBuffType = (B) buff;
                break;
            }
        }

        return hasBuffType;
    }

	private final Vector3 visualPosition = new Vector3();

	/** Max health, as getFraction() gives it. */
	public final float getMaxHp() {
		return getFraction();
	}

	/** Scales damage caps by the attacker's strength; plain entities use 1. */
	public float getDamageMultiplier() {
		return 1f;
	}

	/** Where the entity is drawn, which tweens may move apart from its simulated position. */
	public final Vector3 getVisualPosition() {
		return this.visualPosition;
	}

	public final void setVisualPosition(float x, float y, float z) {
		this.visualPosition.set(x, y, z);
	}

	/** An airborne entity is not targetable until it lands. */
	public final void setAirborne(boolean airborne) {
		this.targetable = !airborne;
	}
}
