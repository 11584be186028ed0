/*
 * Runs a battle in fixed time steps. advance cuts incoming time into steps, and each step ticks
 * heroes, enemies, projectiles and obstacles, runs queued tasks, then pushes overlapping units
 * apart. Entities join through add methods. Each add stamps the entity with a rising id and tells
 * every registered listener. Removals tell the listeners again and post a toggle event. Pause and
 * end state come from how many units are alive, whether any unit is engaged, and the dead-hero
 * counter.
 */
package com.prirevik.voxelgo.game.dungeon;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.badlogic.gdx.utils.SnapshotArray;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.CastingFreeze;
import com.prirevik.voxelgo.game.buff.IUnpushable;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.events.PlayerAction;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.MapBackground;
import com.prirevik.voxelgo.simulation.ai.UnitAiUtil;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import java.util.EnumSet;
import java.util.Random;

public final class BattleSimulation implements Arena {
    /**
     * Goes up by one for each hero that applyAction removes and down by one for each PlayerAction
     * event. While revives are allowed and this is positive, hasPendingUnits reports pending
     * units, which keeps isPaused false.
     */
    public int deadCount;
    /**
     * Returned by getStageIndex.
     */
    public int frame = 0;
    public Array<Lineup> states;
    public Array<CharacterType> events = new Array();
    /**
     * Battle-wide flags set by setFlag and tested by applyCondition.
     */
    private EnumSet<UnitFlag> flags = EnumSet.noneOf(UnitFlag.class);
    public Array<ParticleEffect2> effects = new Array();
    public Array<SoundId> hitEvents = new Array();
    /**
     * Holds every unit whose layer is not 1. Like heroes, it is a SnapshotArray so that
     * updateWorld can iterate a snapshot while ticks add or remove units.
     */
    public SnapshotArray<CombatUnit> enemies;
    /**
     * Holds layer-1 units.
     */
    public SnapshotArray<CombatUnit> heroes;
    /**
     * Every added or removed entity is reported to each listener here.
     */
    private Array<Observable> listeners;
    /**
     * Filled by addEvent, which does not notify listeners. clearAll and clearNonHeroes empty it
     * without notifying either.
     */
    public Array<BaseEntity> entities;
    public boolean ended;
    public boolean castingFrozen;
    /**
     * Heroes removed through applyAction are appended here. None of the clear methods empty this
     * list.
     */
    public Array<CombatUnit> deadUnits;
    /**
     * Starts at 1 and is used then incremented by each add method, so stamps rise in the order
     * entities joined.
     */
    private long nextId;
    public SnapshotArray<PlacedEntity> obstacles;
    public MapBackground stage;
    /**
     * Time left over below one step, carried from one advance call to the next.
     */
    public int elapsedMs;
    public int stepMs;
    private SnapshotArray<SimEntity> projectiles;
    /**
     * Filled by scheduleTask and drained after the entity ticks of each step.
     */
    public Array<Runnable> pendingTasks;
    /**
     * True only while updateWorld runs its tick loops; isReady reports it.
     */
    private boolean updating;
    public Random random;
    /** The screens' names of heroes (layer 1, the attacking side) and enemies: the same arrays. */
    public SnapshotArray<CombatUnit> attackers, attackerUnits, units;
    public SnapshotArray<CombatUnit> defenders, defenderUnits, otherUnits;

    /**
     * Besides building the empty collections, the constructor subscribes a BattleCounterListener
     * so that PlayerAction events lower deadCount.
     */
    public BattleSimulation(Random random) {
        this.enemies = new SnapshotArray(CombatUnit.class);
        this.stage = MapBackground.FOREST_1;
        this.listeners = new Array();
        this.entities = new Array(BaseEntity.class);
        this.nextId = 1L;
        this.deadUnits = new Array();
        this.obstacles = new SnapshotArray(PlacedEntity.class);
        this.stepMs = (int) CombatConstants.getFixedTimeStep();
        new ObjectIntMap();
        this.projectiles = new SnapshotArray(SimEntity.class);
        this.pendingTasks = new Array();
        this.collisionPairs = new Array();
        this.pushedEntities = new Array();
        this.random = random;
        this.heroes = new SnapshotArray(CombatUnit.class);
        // The alias fields must be assigned after heroes and enemies exist, or they would hold
        // null.
        this.attackers = this.attackerUnits = this.units = this.heroes;
        this.defenders = this.defenderUnits = this.otherUnits = this.enemies;
        EventBus.subscribe(PlayerAction.class, new BattleCounterListener(this));
    }

    // Runs as many fixed steps as the accumulated time allows and returns the time simulated.
    public final long advance(long deltaMs, boolean active) {
        int processedMs = 0;

        // Steps run while a full step of time is stored. Example: with stepMs 16, 5 stored and
        // deltaMs 40, the total is 45, so two steps run, 32 is returned and 13 is kept.
        for (this.elapsedMs = (int) ((long) this.elapsedMs + deltaMs); this.elapsedMs >= this.stepMs; processedMs += this.stepMs) {
            this.updateWorld(this.stepMs, active);
            this.elapsedMs -= this.stepMs;
        }

        return processedMs;
    }

    private Array<BaseEntity> collisionPairs;
    private Array<BaseEntity> pushedEntities;

    /**
     * One step runs in this order: tick every entity group, run the queued tasks, find overlapping
     * unit pairs, then separate them. The PerfStats calls bracket each phase.
     */
    public final void updateWorld(long deltaMs, boolean active) {
        PerfStats.beginSection();
        // Reset each step. It becomes true if any ticked entity carries CastingFreeze, and
        // isActive returns it.
        this.castingFrozen = false;
        this.updating = true;
        // begin() returns a snapshot, and the counts are taken now. Entities added during the
        // ticks wait until the next step. Entities removed during the ticks still get ticked this
        // step, and end() releases the snapshots.
        CombatUnit[] heroArray = this.heroes.begin();
        int heroCount = this.heroes.size;
        CombatUnit[] enemyArray = this.enemies.begin();
        int enemyCount = this.enemies.size;
        SimEntity[] projectileArray = this.projectiles.begin();
        int projectileCount = this.projectiles.size;
        PlacedEntity[] obstacleArray = this.obstacles.begin();
        int obstacleCount = this.obstacles.size;
        PerfStats.beginSection();

        // Heroes tick first, then enemies, projectiles and obstacles, so effects from heroes in
        // the same step are visible to the later groups.
        for (int i = 0; i < heroCount; ++i) {
            CombatUnit unit = heroArray[i];
            unit.tick(deltaMs, active);
            if (unit.hasBuffOfType(CastingFreeze.class)) {
                this.castingFrozen = true;
            }
        }

        PerfStats.getTime();
        PerfStats.beginSection();

        for (int i = 0; i < enemyCount; ++i) {
            CombatUnit unit = enemyArray[i];
            unit.tick(deltaMs, active);
            if (unit.hasBuffOfType(CastingFreeze.class)) {
                this.castingFrozen = true;
            }
        }

        PerfStats.getTime();
        PerfStats.beginSection();

        for (int i = 0; i < projectileCount; ++i) {
            SimEntity projectile = projectileArray[i];
            projectile.tick(deltaMs, active);
            if (projectile.hasBuffOfType(CastingFreeze.class)) {
                this.castingFrozen = true;
            }
        }

        PerfStats.getTime();
        PerfStats.beginSection();

        for (int i = 0; i < obstacleCount; ++i) {
            PlacedEntity obstacle = obstacleArray[i];
            obstacle.tick(deltaMs, active);
            if (obstacle.hasBuffOfType(CastingFreeze.class)) {
                this.castingFrozen = true;
            }
        }

        PerfStats.getTime();
        this.heroes.end();
        this.enemies.end();
        this.projectiles.end();
        this.obstacles.end();
        this.updating = false;
        PerfStats.beginSection();
        // Once the battle counts as paused, castingFrozen is cleared even if a CastingFreeze was
        // found.
        if (this.isPaused()) {
            this.castingFrozen = false;
        }

        // Tasks scheduled while running are run in the same pass.
        for (int i = 0; i < this.pendingTasks.size; ++i) {
            this.pendingTasks.get(i).run();
        }

        // The list is cleared only after the loop, so tasks that ran are not repeated in the next
        // step.
        this.pendingTasks.clear();
        PerfStats.getTime();
        PerfStats.beginSection();
        this.collisionPairs.clear();
        // The sizes are read after the tasks ran, so units those tasks added or removed are
        // included in the overlap check.
        int totalHeroes = this.heroes.size;
        int totalEnemies = this.enemies.size;

        // Each unordered pair is visited once (second > first), including pairs on the same side.
        // Indexes past the hero count map into enemies; with 3 heroes and 2 enemies, index 4 is
        // enemies[1].
        for (int first = 0; first < totalHeroes + totalEnemies; ++first) {
            for (int second = first + 1; second < totalHeroes + totalEnemies; ++second) {
                CombatUnit firstUnit;
                if (first < this.heroes.size) {
                    firstUnit = this.heroes.get(first);
                } else {
                    firstUnit = this.enemies.get(first - totalHeroes);
                }

                CombatUnit secondUnit;
                if (second < this.heroes.size) {
                    secondUnit = this.heroes.get(second);
                } else {
                    secondUnit = this.enemies.get(second - totalHeroes);
                }

                // A pair is stored when GameHolder.overlap returns a positive value. It takes two flat entries,
                // read back two at a time.
                if (GameHolder.overlap(firstUnit, secondUnit, null) > 0.0F) {
                    this.collisionPairs.add(firstUnit);
                    this.collisionPairs.add(secondUnit);
                }
            }
        }

        // Pushes each overlapping pair apart, sharing the push by movement and unpushable state.
        if (this.collisionPairs.size > 0) {
            Array<BaseEntity> pairs = this.collisionPairs;
            Array<BaseEntity> pushed = this.pushedEntities;
            // The pooled vector receives the push direction from GameHolder.overlap and is
            // returned to the pool after the loop.
            Vector2 pushDirection = GdxPools.obtainVector2();

            for (int i = 0; i + 1 < pairs.size; i += 2) {
                BaseEntity first = pairs.get(i);
                BaseEntity second = pairs.get(i + 1);
                // Overlap is measured again with a direction, because pushes from earlier pairs
                // may already have moved these units. Pairs that no longer overlap are skipped.
                float overlap = GameHolder.overlap(first, second, pushDirection);
                if (overlap > 0.0F) {
                    boolean firstUnpushable = first.hasBuffOfType(IUnpushable.class);
                    float firstShare;
                    float secondShare;
                    // When exactly one of the two is unpushable, it takes a 0.1 share and the
                    // other takes 0.9.
                    if (firstUnpushable != second.hasBuffOfType(IUnpushable.class)) {
                        if (firstUnpushable) {
                            firstShare = 0.1F;
                        } else {
                            firstShare = 0.9F;
                        }

                        secondShare = 1.0F - firstShare;
                    } else {
                        // Otherwise the shares follow absolute movement: deltas of 3 and 1 give
                        // 0.75 and 0.25. Equal deltas, including both zero, give halves, which
                        // avoids dividing 0 by 0.
                        float firstMovement = Math.abs(first.getMovementDelta());
                        float secondMovement = Math.abs(second.getMovementDelta());
                        if (firstMovement == secondMovement) {
                            secondShare = 0.5F;
                            firstShare = 0.5F;
                        } else {
                            firstShare = firstMovement / (firstMovement + secondMovement);
                            secondShare = secondMovement / (firstMovement + secondMovement);
                        }

                        // Shares are capped at 0.9 and 0.1, so the still unit also moves. Deltas
                        // of 9 and 0 would give 1.0 and 0.0, which becomes 0.9 and 0.1.
                        if (firstShare > 0.9F) {
                            firstShare = 0.9F;
                            secondShare = 0.1F;
                        } else if (secondShare > 0.9F) {
                            secondShare = 0.9F;
                            firstShare = 0.1F;
                        }
                    }

                    boolean firstInBounds = UnitAiUtil.isInBounds(first.getPosition());
                    boolean secondInBounds = UnitAiUtil.isInBounds(second.getPosition());
                    // A unit outside the bounds never moves. If only one unit is outside, the
                    // other takes the whole push; if both are outside, neither moves.
                    if (!firstInBounds && !secondInBounds) {
                        firstShare = 0.0F;
                        secondShare = 0.0F;
                    } else if (!firstInBounds) {
                        firstShare = 0.0F;
                        secondShare = 1.0F;
                    } else if (!secondInBounds) {
                        firstShare = 1.0F;
                        secondShare = 0.0F;
                    }

                    // Each push is capped at 5 plus a quarter of the overlap. Example: overlap 40
                    // and share 0.9 give min(36, 15) = 15. The first unit moves along the
                    // direction, the second moves against it, and the 2D x/y maps to world x/z.
                    float firstPush = Math.min(firstShare * overlap, 5.0F + overlap / 4.0F);
                    if (firstPush > 0.0F) {
                        pushDirection.nor().scl(firstPush);
                        first.getPosition().add(pushDirection.x, 0.0F, pushDirection.y);
                    }

                    float secondPush = Math.min(secondShare * overlap, overlap / 4.0F + 5.0F);
                    if (secondPush > 0.0F) {
                        // The vector is normalized again before the second scale, so the second
                        // push gets its own length and not one scaled from the first.
                        pushDirection.nor().scl(secondPush);
                        second.getPosition().sub(pushDirection.x, 0.0F, pushDirection.y);
                    }

                    // Clamping happens only when both units started in bounds.
                    if (firstInBounds && secondInBounds) {
                        UnitAiUtil.clampToBounds(first.getPosition());
                        UnitAiUtil.clampToBounds(second.getPosition());
                    }

                    // The push distance is stored as the movement delta, so later pairs in this
                    // loop treat it as movement when splitting their shares.
                    first.setMovementDelta(firstPush);
                    second.setMovementDelta(secondPush);
                    pushed.add(first);
                    pushed.add(second);
                }
            }

            GdxPools.freeVector2(pushDirection);
            if (this.pushedEntities.size > 0) {
                this.pushedEntities.clear();
            }
        }

        PerfStats.getTime();
        PerfStats.getTime();
    }

    public final void addListener(Observable listener) {
        this.listeners.add(listener);
    }

    @Override
    public final void removeListener(Observable listener) {
        this.listeners.removeValue(listener, true);
    }

    /**
     * Layer-1 units go to heroes and all others go to enemies. The unit gets this battle as owner
     * and the next id, and listeners are told of it.
     */
    public final void addHero(CombatUnit unit) {
        unit.setOwner(this);
        unit.setTickStamp(this.nextId++);
        if (unit.getLayer() == 1) {
            this.heroes.add(unit);
        } else {
            this.enemies.add(unit);
        }

        this.notifyEntityAdded(unit);
    }

    @Override
    public final boolean applyAction(CombatUnit unit) {
        boolean removed;
        if (unit.getLayer() == 1) {
            removed = this.heroes.removeValue(unit, true);
            if (removed) {
                this.deadUnits.add(unit);
                ++this.deadCount;
            }
        } else {
            removed = this.enemies.removeValue(unit, true);
        }

        if (removed) {
            this.notifyEntityRemoved(unit, false);
        }

        return removed;
    }

    @Override
    public final Array<CombatUnit> getActions() {
        // Returns the live heroes array, not a copy.
        return this.heroes;
    }

    @Override
    public final Array<CombatUnit> getPendingActions() {
        // Returns the live enemies array.
        return this.enemies;
    }

    private void notifyEntityAdded(Progressive entity) {
        for (Observable listener : this.listeners) {
            listener.addListener(entity);
        }
    }

    /**
     * The cleared flag is true for bulk clears through removeAll and false for single removals,
     * and it is passed into the posted toggle event. The entity must be a BaseEntity, because it
     * is cast to one.
     */
    private void notifyEntityRemoved(Progressive entity, boolean cleared) {
        for (Observable listener : this.listeners) {
            listener.removeListener(entity);
        }

        EventBus.post(EventFactory.newToggleEvent((BaseEntity) entity, cleared));
    }

    /**
     * Each entity has its sync and parallel actions finished before listeners are told, and the
     * array is emptied afterwards.
     */
    private void removeAll(Array<? extends BaseEntity> array, boolean notify) {
        for (BaseEntity entity : array) {
            entity.finishSyncActions(true);
            entity.finishParallelActions(true);
            if (notify) {
                this.notifyEntityRemoved(entity, true);
            }
        }

        array.clear();
    }

    /**
     * Empties every entity collection and the pair lists. deadUnits, deadCount, listeners and
     * flags are left as they are.
     */
    public final void clearAll() {
        this.removeAll(this.heroes, true);
        this.removeAll(this.enemies, true);
        this.removeAll(this.projectiles, true);
        this.removeAll(this.obstacles, true);
        this.removeAll(this.entities, false);
        this.collisionPairs.clear();
        this.pushedEntities.clear();
    }

    /**
     * Same as clearAll except that the heroes and their registrations are kept.
     */
    public final void clearNonHeroes() {
        this.removeAll(this.enemies, true);
        this.removeAll(this.projectiles, true);
        this.removeAll(this.obstacles, true);
        this.removeAll(this.entities, false);
        this.collisionPairs.clear();
        this.pushedEntities.clear();
    }

    public final void clearHeroes() {
        this.removeAll(this.heroes, true);
        this.collisionPairs.clear();
        this.pushedEntities.clear();
    }

    @Override
    public final EntityFactory<SimEntity> getEntities() {
        return ComponentFactories.getSequencedFactory();
    }

    @Override
    public final void addEntity(SimEntity entity) {
        entity.setOwner(this);
        entity.setTickStamp(this.nextId++);
        this.projectiles.add(entity);
        this.notifyEntityAdded(entity);
    }

    @Override
    public final boolean removeEntity(SimEntity entity) {
        // Buffs are cleared even when the entity was not in the projectile list.
        boolean removed = this.projectiles.removeValue(entity, true);
        if (removed) {
            this.notifyEntityRemoved(entity, false);
        }

        entity.clearBuffs(true);
        return removed;
    }

    public final void addObstacle(PlacedEntity obstacle) {
        obstacle.setOwner(this);
        obstacle.setTickStamp(this.nextId++);
        this.obstacles.add(obstacle);
        this.notifyEntityAdded(obstacle);
    }

    @Override
    public final boolean applyEffect(PlacedEntity obstacle) {
        // Removes an obstacle by identity and notifies only when it was present.
        boolean removed = this.obstacles.removeValue(obstacle, true);
        if (removed) {
            this.notifyEntityRemoved(obstacle, false);
        }

        return removed;
    }

    @Override
    public final Array<? extends SimEntity> getEntityList() {
        return this.projectiles;
    }

    @Override
    public final void addEvent(BaseEntity entity) {
        entity.setOwner(this);
        entity.setTickStamp(this.nextId++);
        this.entities.add(entity);
    }

    @Override
    public final Array<? extends BaseEntity> getEvents() {
        return this.entities;
    }

    @Override
    public final Random getRandom() {
        return this.random;
    }

    @Override
    public final boolean isOver() {
        return this.ended;
    }

    public final void setStage(MapBackground stage) {
        this.stage = stage;
        // The shared arena bounds are reset to match the new stage, and those bounds are what the
        // push logic checks units against.
        ArenaBounds.resetBounds(stage);
    }

    @Override
    public final boolean isActive() {
        return this.castingFrozen;
    }

    @Override
    public final void scheduleTask(Runnable task) {
        this.pendingTasks.add(task);
    }

    @Override
    public final boolean isReady() {
        return this.updating;
    }

    @Override
    public final boolean applyCondition(UnitFlag flag) {
        return this.flags.contains(flag);
    }

    public final void setFlag(UnitFlag flag, boolean enabled) {
        if (enabled) {
            this.flags.add(flag);
        } else {
            this.flags.remove(flag);
        }

    }

    @Override
    public final Array<? extends PlacedEntity> getEffects() {
        return this.obstacles;
    }

    public final void addEffect(ParticleEffect2 effect) {
        this.effects.add(effect);
    }

    public final void addHitEvent(SoundId sound) {
        this.hitEvents.add(sound);
    }

    /**
     * Alive means health above zero. Units still in the arrays with zero health count as dead for
     * this method and the three below.
     */
    public final boolean anyHeroAlive() {
        int count = this.heroes.size;

        for (int i = 0; i < count; ++i) {
            if (this.heroes.get(i).getHealth() > 0.0F) {
                return true;
            }
        }

        return false;
    }

    public final boolean anyEnemyAlive() {
        int count = this.enemies.size;

        for (int i = 0; i < count; ++i) {
            if (this.enemies.get(i).getHealth() > 0.0F) {
                return true;
            }
        }

        return false;
    }

    public final int countAliveHeroes() {
        int count = this.heroes.size;
        int alive = 0;

        for (int i = 0; i < count; ++i) {
            if (this.heroes.get(i).getHealth() > 0.0F) {
                ++alive;
            }
        }

        return alive;
    }

    public final int countAliveEnemies() {
        int count = this.enemies.size;
        int alive = 0;

        for (int i = 0; i < count; ++i) {
            if (this.enemies.get(i).getHealth() > 0.0F) {
                ++alive;
            }
        }

        return alive;
    }

    // True once one side has no living units and no unit is still engaged.
    @Override
    public final boolean isPaused() {
        // Trace: all heroes at zero health, no engaged units and deadCount 0 gives true. With
        // revives allowed and deadCount 1, every hasPendingUnits call returns true, so the result
        // is false.
        return (!this.anyHeroAlive() || !this.anyEnemyAlive()) && !this.hasPendingUnits(this.heroes) && !this.hasPendingUnits(this.enemies) && (!CombatHelper.canReviveAttackers() || !this.hasPendingUnits(this.deadUnits));
    }

    private boolean hasPendingUnits(Array<CombatUnit> units) {
        int count = units.size;

        for (int i = 0; i < count; ++i) {
            if (units.get(i).isEngaged()) {
                return true;
            }
        }

        // This is the fallback when no unit in the array is engaged. With revives allowed, a
        // positive deadCount counts as pending for any array, even an empty one.
        return CombatHelper.canReviveAttackers() && this.deadCount > 0;
    }

    public final boolean containsHero(CombatUnit unit) {
        return this.heroes.contains(unit, true);
    }

    /**
     * Each hero gets a health change equal to its getFraction value and has its sync actions
     * finished. Listeners are then told of it again as though it had just been added.
     */
    public final void resetHeroes() {
        for (int i = 0; i < this.heroes.size; ++i) {
            CombatUnit unit = this.heroes.get(i);
            unit.applyHealthChange(unit.getFraction());
            unit.finishSyncActions(true);
            this.notifyEntityAdded(unit);
        }

    }

    /** Attackers are layer 1 (the heroes' side). */
    public final boolean isAttacker(CombatUnit unit) {
        return unit.getLayer() == 1;
    }

    /** The wave being fought (frame). */
    public final int getStageIndex() {
        return this.frame;
    }

    public final void endSimulation() {
        this.ended = true;
    }

    public final boolean isBattleOngoing() {
        return !this.ended;
    }

    /** A moving unit left the field: the units of both sides recompute their stats. */
    public final void refreshUnits() {
        for (CombatUnit unit : this.heroes) {
            unit.recalculateStats();
        }
        for (CombatUnit unit : this.enemies) {
            unit.recalculateStats();
        }
    }
}
