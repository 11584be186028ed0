/*
 * Builds pooled simulation tasks through one private helper. The helper takes an instance from the
 * calling thread's ProjectileSpawner pools, binds it to its pool, acquires it, and stamps it with
 * an id that rises by one per task. Each public method then fills in the task's target and
 * parameters. Callers receive the configured task ready to schedule; ParallelAction takes over
 * release of the children handed to createParallel.
 */
package com.prirevik.voxelgo.simulation;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.unit.ProjectileStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.Progressive;
import com.prirevik.voxelgo.game.dungeon.SimEntity;
import com.prirevik.voxelgo.localization.GdxPools;
import aurelienribon.tweenengine.BaseTween;

public final class SimulationFactory {

    /**
     * Gives each thread its own ProjectileSpawner, so pools and the id counter are never shared
     * between threads.
     */
    private static final ThreadLocal<ProjectileSpawner> instances = new ProjectileSpawnerLocal();

    public static State getState() {
        ProjectileSpawner spawner = instances.get();
        return spawner.poolState;
    }

    private static <A extends SimTask> A obtain(Class<A> clazz) {
        ProjectileSpawner spawner = instances.get();
        Pool<A> pool = spawner.poolState.get(clazz);
        A action = pool.obtain();
        // The task keeps its own pool so that releasing it later sends it back to the pool it came
        // from.
        action.setPool(pool);
        action.acquire();
        // nextId is incremented after use, so ids follow creation order within one thread.
        action.setTimestamp(spawner.nextId++);
        return action;
    }

    public static TimedEffect createEffect(BaseEntity target, BaseTween<?> callback) {
        TimedEffect action = obtain(TimedEffect.class);
        action.target = target;
        action.withCallback(callback);
        return action;
    }

    public static CallbackTask createTimer(BaseEntity target, Runnable callback) {
        CallbackTask action = obtain(CallbackTask.class);
        action.setup(target, callback);
        return action;
    }

    public static LerpMovement createBeam(BaseEntity target, Vector3 endPosition, float timeToRemove) {
        float x = endPosition.x;
        float y = endPosition.y;
        float z = endPosition.z;
        LerpMovement action = obtain(LerpMovement.class);
        action.target = target;
        action.endPosition.set(x, y, z);
        action.duration = timeToRemove;
        return action;
    }

    public static StoppingChaseMovement createArc(CombatUnit target, float xTarget, float yTarget, float zTarget, boolean checkCollision) {
        StoppingChaseMovement action = obtain(StoppingChaseMovement.class);
        action.target = target;
        action.destination.set(xTarget, yTarget, zTarget);
        // The argument is stored negated: passing true leaves checkCollision false on the task.
        action.checkCollision = !checkCollision;
        return action;
    }

    public static PursuitAction createPursuit(CombatUnit target, Vector3 destination, float range, BaseEntity target2) {
        PursuitAction action = obtain(PursuitAction.class);
        action.target = target;
        action.destination.set(destination.x, destination.y, destination.z);
        action.range = range;
        action.target2 = target2;
        return action;
    }

    public static ChaseMovement createMove(CombatUnit target, Vector3 destination) {
        return createMoveTo(target, destination.x, destination.y, destination.z);
    }

    public static ChaseMovement createMoveTo(CombatUnit target, float x, float y, float z) {
        ChaseMovement action = obtain(ChaseMovement.class);
        action.target = target;
        action.destination.set(x, y, z);
        return action;
    }

    public static RotateTask createBounce(BaseEntity target, float degrees, long duration) {
        RotateTask action = obtain(RotateTask.class);
        action.target = target;
        action.angle = degrees;
        action.setDuration(duration);
        return action;
    }

    public static OrbitMovement createJump(
            SimEntity target,
            BaseEntity targetObj,
            @SuppressWarnings("unused") float startHeight,
            @SuppressWarnings("unused") float endHeight,
            @SuppressWarnings("unused") float startRadius,
            @SuppressWarnings("unused") float endRadius,
            @SuppressWarnings("unused") float exponent,
            @SuppressWarnings("unused") float rotation,
            float startAngle,
            float duration) {
        // Returns null, and takes nothing from the pool, when either entity is missing.
        if (target == null || targetObj == null) {
            return null;
        }
        OrbitMovement action = obtain(OrbitMovement.class);
        float height = targetObj.getModel().getBounds().getHeight();
        // Sweeps 4π radians per unit of duration past startAngle. Example: a duration of 0.5 gives
        // one full turn, startAngle + 2π.
        float endAngle = 2.0f * duration * 2.0f * 3.1415927f + startAngle;
        action.target = target;

        float x, y, z;
        // Three times the target's height. The start point is placed on this circle around the
        // collision center at startAngle, four model heights up.
        float orbitRadius = targetObj.getHeight() * 2.0f * 1.5f;
        Vector3 center = DisplayDataUtil.calculateCollisionCenter(targetObj, GdxPools.obtainVector3());
        x = MathUtils.cos(startAngle) * orbitRadius + center.x;
        z = orbitRadius * MathUtils.sin(startAngle) + center.z;
        // The pooled center vector is freed once x and z have been read from it.
        GdxPools.freeVector3(center);
        y = 4.0f * height;
        // The offset is added to the target's position, so the mover starts relative to where the
        // target stands.
        target.getPosition().set(x, y, z).add(targetObj.getPosition());

        action.setTarget(targetObj);
        action.setStartHeight(y);
        // The end height and the radius and exponent values below are fixed here; the matching
        // parameters are not read.
        action.setEndHeight(height * 0.5f);
        action.setStartRadius(1.5f);
        action.setEndRadius(0.25f);
        action.setExponent(1.2f);
        action.setStartAngle(startAngle);
        action.setDuration(duration);
        action.setEndAngle(endAngle);
        return action;
    }

    public static DelayedAction createDelay(BaseEntity target, long duration) {
        DelayedAction action = obtain(DelayedAction.class);
        action.target = target;
        action.setDuration(duration);
        return action;
    }

    public static AnimationEffect createNamedAnimation(BaseEntity target, String anim, long duration) {
        AnimationEffect action = obtain(AnimationEffect.class);
        action.startTimed(target, anim, duration);
        return action;
    }

    public static AnimationEffect createAnimation(BaseEntity target, AnimState anim, long duration) {
        AnimationEffect action = obtain(AnimationEffect.class);
        action.playTimed(target, anim, duration);
        return action;
    }

    public static AnimationEffect createNamedAnimationLooped(BaseEntity target, String anim, int numTimes, boolean fullLoop) {
        AnimationEffect action = obtain(AnimationEffect.class);
        action.startLoops(target, anim, numTimes);
        action.setLoop(fullLoop);
        return action;
    }

    public static AnimationEffect createAnimationLooped(BaseEntity target, AnimState anim, int numTimes, boolean fullLoop) {
        AnimationEffect action = obtain(AnimationEffect.class);
        action.playLoops(target, anim, numTimes);
        action.setLoop(fullLoop);
        return action;
    }

    public static AnimationEffect createTimedAnimation(BaseEntity target, AnimState anim, int numTimes) {
        AnimationEffect action = obtain(AnimationEffect.class);
        action.playLoops(target, anim, numTimes);
        return action;
    }

    public static DefaultMovement createIdleFor(BaseEntity target, long duration) {
        DefaultMovement action = obtain(DefaultMovement.class);
        action.playTimed(target, AnimState.idle, duration);
        return action;
    }

    public static DefaultMovement createIdle(BaseEntity target, @SuppressWarnings("unused") int numTimes) {
        DefaultMovement action = obtain(DefaultMovement.class);
        // Duration is Integer.MAX_VALUE whatever numTimes is.
        action.playTimed(target, AnimState.idle, Integer.MAX_VALUE);
        return action;
    }

    public static UnitUpdateTask createSimple(BaseEntity target) {
        UnitUpdateTask action = obtain(UnitUpdateTask.class);
        action.target = target;
        return action;
    }

    public static ProjectileMotion createProjectile(SimEntity target, Vector3 destination) {
        ProjectileMotion action = obtain(ProjectileMotion.class);
        action.target = target;
        // With no attack effect, hitRadius keeps the zero that resetState left.
        if (target.getAttackEffect() != null) {
            action.hitRadius = ProjectileStats.getScaledOffset(target.getAttackEffect(), target.getScale());
        }
        action.speed = target.getAnimation().maxSpeed;
        action.position.set(destination);
        // Normalising and then scaling makes the velocity exactly speed long, so each straight
        // step matches the distance the update expects. When the destination equals the start,
        // libGDX nor leaves the zero vector unchanged.
        action.velocity.set(destination).sub(target.getPosition());
        action.velocity.nor();
        action.velocity.scl(action.speed);
        ProjectileMotion.aimAt(target, destination);
        return action;
    }

    public static ProjectileMotion createArcingProjectile(SimEntity target,
            float x, float y, float z, float gravity, float arrivalTime, Vector3 destination) {
        ProjectileMotion action = obtain(ProjectileMotion.class);
        action.target = target;
        if (target.getAttackEffect() != null) {
            action.hitRadius = ProjectileStats.getScaledOffset(target.getAttackEffect(), target.getScale());
        }
        action.speed = target.getAnimation().maxSpeed;
        action.velocity.set(x, y, z);
        // Stores the horizontal speed of the launch, sqrt(x² + z²).
        action.launchHeight = (float)Math.sqrt(x * x + z * z);
        // launch sets target3 once this method returns.
        action.target3 = null;
        // Converts the arrival time from seconds to milliseconds, for example 1.25 s to 1250.
        action.lifetime = (long)(1000.0f * arrivalTime);
        action.gravity = gravity;
        action.position.set(destination);
        ProjectileMotion.aimAt(target, destination);
        return action;
    }

    /**
     * Any slot may be null. The raw class passed to obtain makes this an unchecked generic
     * conversion.
     */
    public static <T extends Progressive> ParallelAction<T> createParallel(SimTask<T> first, SimTask<T> second, SimTask<T> third, SimTask<T> fourth) {
        ParallelAction<T> action = obtain(ParallelAction.class);
        action.first = first;
        action.second = second;
        action.third = third;
        action.fourth = fourth;
        return action;
    }
}
