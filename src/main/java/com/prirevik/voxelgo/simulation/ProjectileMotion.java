/*
 * Moves a projectile entity toward a fixed point, either in a straight line at constant speed or
 * along a ballistic arc whose launch velocity launch finds by searching over angle and speed.
 * launch picks the mode from the unit's animation gravity and builds the task through
 * SimulationFactory. Each update first tests the step against the box of the aimed-at entity, then
 * moves the entity, tilts and spins it, and turns it to face its velocity. An impact removes the
 * entity from its owner, may run the entity's movement hook, posts an event and finishes the task.
 */
package com.prirevik.voxelgo.simulation;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.math.collision.Ray;
import com.prirevik.voxelgo.game.data.unit.ProjectileStats;
import com.prirevik.voxelgo.game.dungeon.AttackEffect;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.SimEntity;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.localization.GdxPools;

/**
 * An in-flight projectile that moves towards {@link #position} and hits once it gets within {@link #hitRadius} of it.
 * <p>
 * If the {@link #gravity} field is zero, the projectile flies in a straight line; otherwise it flies in an arc.
 */
public class ProjectileMotion extends SimTask<SimEntity> {

    /**
     * The entity the projectile is aimed at, or null.
     */
    protected BaseEntity  target3;
    /**
     * The distance from {@link #position} within which the projectile hits.
     */
    protected float       hitRadius;
    /**
     * The speed at which the projectile moves in straight flight.
     */
    protected float       speed;
    /**
     * Remaining flight time in milliseconds of an arcing projectile; it impacts when this runs out.
     */
    protected long        lifetime;
    /**
     * Gravity applied to the vertical velocity. If zero, the projectile flies in a straight line.
     */
    protected float       gravity;
    /**
     * Horizontal speed of an arcing launch.
     */
    protected float       launchHeight;
    /**
     * How far the projectile has spun.
     */
    private float         spin;
    /**
     * How fast the projectile spins.
     */
    private float         spinRate;
    private float         collisionRadius = 2;
    /**
     * The point the projectile is aimed at.
     */
    protected Vector3     position        = new Vector3();
    /**
     * The projectile's velocity.
     */
    protected Vector3     velocity        = new Vector3();

    /**
     * Scratch vectors reused on every update so that no new vectors are made per frame. tempDelta
     * keeps the last movement step, and collidesWithTarget, which runs before this update's step
     * is computed, uses it as its ray direction.
     */
    private Vector3       tempDelta       = new Vector3();
    private Vector3       tempVector      = new Vector3();
    private Vector2       tempVector2     = new Vector2();
    private float         distanceTraveled = 0;
    private Ray           ray             = new Ray();
    private BoundingBox   bounds          = new BoundingBox();

    /**
     * Shared by all instances; begin adds one on each run.
     */
    private static int    instanceCount   = 1;

    public ProjectileMotion() {
        super(null);
    }

    public static ProjectileMotion launch(SimEntity unit, BaseEntity target, Vector3 destination) {
        AttackEffect effect = unit.getAttackEffect();

        // The animation's gravity is scaled by 980 and checked against exactly zero, so any
        // nonzero value selects the arcing path.
        float gravity = unit.getAnimation().gravity * 980;

        if (gravity == 0) {
            ProjectileMotion ret = SimulationFactory.createProjectile(unit, destination);
            ret.target3 = target;
            return ret;
        } else {
            float ux, uy, uz;
            float dX = (destination.x - unit.getPosition().x);
            float dZ = (destination.z - unit.getPosition().z);
            float dY = (destination.y - unit.getPosition().y);
            float dist = (float) Math.sqrt(dX * dX + dZ * dZ);

            // These stay as they are only if the search loops below never run, for example when
            // minAngle is greater than maxAngle.
            float bestTime = 1.0f;
            float bestError = Float.MAX_VALUE;
            float bestU = 0;
            float bestV = 0;

            float stepSize = 0.0052359877f;
            float minAngle = unit.getAnimation().minAngle;
            float maxAngle = unit.getAnimation().maxAngle;

            float minSpeed = unit.getAnimation().minSpeed;
            float maxSpeed = unit.getAnimation().maxSpeed;
            // When maxSpeed is above minSpeed the range is split into 20 steps. Example: 100 to
            // 300 gives a step of 10, so 21 speeds are tried per angle. When the two are equal the
            // step of 1 lets the inner loop run just once.
            float stepSpeed = maxSpeed > minSpeed ? (maxSpeed - minSpeed) / 20.0f : 1.0f;

            // brute-force search over launch angles and speeds for the arc that best reaches the destination height
            for (float angle = minAngle; angle <= maxAngle; angle += stepSize) {
                for (float speed = minSpeed; speed <= maxSpeed; speed += stepSpeed) {
                    float u = (float) (speed * Math.cos(angle));
                    float v = (float) (speed * Math.sin(angle));
                    // time is how long it takes to cover the horizontal distance at horizontal
                    // speed u, and error is how far the arc's height at that time, v*t - g*t*t/2,
                    // misses dY.
                    float time = dist / u;
                    float error = Math.abs(v * time - gravity / 2 * time * time - dY);
                    if (error < bestError) {
                        bestU = u;
                        bestV = v;
                        bestError = error;
                        bestTime = time;
                    }
                }
            }

            // Keeps the direction split below from dividing by zero when the destination lies
            // straight above or below; the horizontal velocity then becomes zero.
            if (dist == 0) {
                dist = 1;
            }
            // Splits the chosen horizontal speed along the unit direction of (dX, dZ); the
            // vertical part is used as it stands.
            ux = bestU * dX / dist;
            uy = bestV;
            uz = bestU * dZ / dist;

            ProjectileMotion ret = SimulationFactory.createArcingProjectile(unit, ux, uy, uz, gravity, bestTime, destination);
            ret.spinRate = ProjectileStats.getGravity(effect);
            ret.target3 = target;
            // Turns the launching unit toward the destination once the task is built.
            ProjectileMotion.aimAt(unit, destination);
            return ret;
        }
    }

    @Override
    public final void begin() {
        super.begin();
        instanceCount++;
    }

    private boolean isBelowGround() {
        return (target.getPosition().y < 0.0f);
    }

    @Override
    public final void update(long delta) {
        // While target3 is set, the aim point is rewritten on each update through
        // ProjectileSpawner.placeAtOrigin, except when the projectile reports that it is flying.
        if (target3 != null && !target.isFlying()) {
            // keep aiming at the target's current position
            ProjectileSpawner.placeAtOrigin(target3, target.getAttackEffect(), position);
        }
        // Runs before this update's movement, so the ray uses the step length from the previous
        // update.
        if (collidesWithTarget()) {
            impact(false);
            return;
        }
        if (gravity == 0) {
            tempVector.set(position).sub(target.getPosition());
            float distanceRemaining = tempVector.len();
            // Because the factory scales velocity to a length of speed, tempDelta has the same
            // length as this. Example: a speed of 500 and a delta of 20 ms give 10 units, so a
            // remaining distance of 8 causes an impact on this update.
            float distanceToTravel = (delta / 1000.0f) * speed;
            tempDelta.set(velocity).scl(delta / 1000.0f);

            if (distanceToTravel > distanceRemaining || isBelowGround()) {
                impact(!target.isVisible());
            } else {
                // Straight flight holds this value at zero; the arc branch uses the same setter
                // for tilt plus spin.
                target.setHeight(0);
                this.target.getPosition().add(tempDelta);
                distanceTraveled += distanceToTravel;
            }
        } else {
            // This local is the projectile entity's own live position vector, not the aim-point
            // field; adding to it moves the entity.
            Vector3 position = target.getPosition();
            tempDelta.set(velocity.x * delta / 1000.0f, 0.0f, velocity.z * delta / 1000.0f);
            distanceTraveled += tempDelta.len();

            position.add(tempDelta.x,
                    velocity.y * delta / 1000.0f,
                    tempDelta.z);
            // Pitch of the velocity above the horizontal in radians, computed before gravity
            // changes velocity.y further down.
            float vTravelAngle = (float) Math.atan2(velocity.y, (float) Math.sqrt(velocity.x * velocity.x + velocity.z * velocity.z));
            spin += delta * spinRate / 1000.0f;

            // radians to degrees
            target.setHeight(-vTravelAngle * 57.295776f + spin);

            // Gravity is applied after the move, so each step uses the vertical speed from the
            // start of that step.
            velocity.y -= gravity * delta / 1000.0f;
            // lifetime was set from the arrival time the launch search found, so it runs out about
            // when the arc should reach the aim point.
            this.lifetime -= delta;

            if (this.lifetime <= 0) {
                impact(target.isVisible() ? false : true);
            } else if (tempVector.set(this.position).dst2(target.getPosition()) < hitRadius * hitRadius || isBelowGround()) {
                impact(target.isVisible() ? false : true);
            }
        }
        AnimationPlayer animation = target.getModel();
        if (animation != null) {
            animation.update(delta / 1000.0f);
        }
        // Points the entity's rotation along its direction of travel, with world Y as the up
        // reference.
        tempVector.set(this.velocity).nor();
        ProjectileMotion.rotationBetween(target.getRotation(), tempVector, Vector3.Y);
    }

    /**
     * Writes into qinOut the rotation whose forward axis is v1. It normalises v1 as a, takes v2 as
     * a reference up vector (flipped when v1.x is negative), rebuilds a perpendicular up as ((a x
     * b) normalised) x a, and takes the third axis as b x a. The quaternion is then read from that
     * orthonormal basis with the trace formula, w = sqrt(1 + trace)/2. All four scratch vectors
     * come from GdxPools and go back to it.
     */
    public static void rotationBetween(Quaternion qinOut, Vector3 v1, Vector3 v2) {
        Vector3 a = GdxPools.obtainVector3().set(v1);
        Vector3 b = GdxPools.obtainVector3().set(v2);
        if (v1.x < 0.f) {
            b.scl(-1.0f);
        }
        a.nor();
        b.nor();
        Vector3 v = GdxPools.obtainVector3();
        v.set(a).crs(b);
        v.nor();
        v.crs(a);
        b.set(v);
        GdxPools.freeVector3(v);
        Vector3 v3 = GdxPools.obtainVector3();
        v3.set(b);
        v3.crs(a);
        qinOut.w = (float) (Math.sqrt(v3.x + 1.0f + b.y + a.z) * 0.5);
        float denominator = 1.0f / (4.0f * qinOut.w);
        qinOut.x = (b.z - a.y) * denominator;
        qinOut.y = (a.x - v3.z) * denominator;
        qinOut.z = (v3.y - b.x) * denominator;
        GdxPools.freeVector3(v3);
        GdxPools.freeVector3(a);
        GdxPools.freeVector3(b);
    }

    /**
     * Grows the aimed-at entity's model bounds by hitRadius on every side, then casts a ray from
     * the projectile along its last step. The cheap intersection test runs first and the exact
     * point is computed only when it passes. A hit counts only if that point lies within one step
     * length. Example: with a step of 10 and an entry point 6 units away, the projectile is
     * snapped onto the aim point and true is returned.
     */
    private boolean collidesWithTarget() {
        if (this.target != null && this.target3 != null && this.target3.getModel() != null) {

            ProjectileSpawner.placeAtOrigin(this.target3, this.target.getAttackEffect(), tempVector);

            BoundingBox hitBox = this.target3.getModel().getBounds();

            Vector3 min = GdxPools.obtainVector3().set(this.target3.getPosition()).add(hitBox.min).sub(this.hitRadius,
                    this.hitRadius, this.hitRadius);
            Vector3 max = GdxPools.obtainVector3().set(this.target3.getPosition()).add(hitBox.max).add(
                    this.hitRadius, this.hitRadius, this.hitRadius);

            this.bounds.set(min, max);
            GdxPools.freeVector3(min);
            GdxPools.freeVector3(max);
            this.ray.set(this.target.getPosition(), this.tempDelta);
            if (Intersector.intersectRayBoundsFast(this.ray, this.bounds)) {

                if (Intersector.intersectRayBounds(this.ray, this.bounds, tempVector)) {
                    float dx = tempVector.x - this.target.getPosition().x;
                    float dy = tempVector.y - this.target.getPosition().y;
                    float dz = tempVector.z - this.target.getPosition().z;
                    if (Vector3.len2(dx, dy, dz) <= this.tempDelta.len2()) {
                        this.target.setPosition(this.position);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void impact(boolean instantly) {
        // The entity is removed from its owner before the movement hook and the event see it.
        this.target.getOwner().removeEntity(this.target);
        // The ternary binds looser than &&, so the test is (target3 != null && instantly) ?
        // collidesWithTarget() : true. The hook always runs unless the impact is instant, aimed at
        // an entity and misses that entity's grown box.
        if (this.target.getMovement() != null
                && (this.target3 != null && instantly ? collidesWithTarget() : true)) {
            this.target.getMovement().isValid(this.target, this.target.getOwner2(),
                    this.target3, this.target.getPosition());
        }
        EventBus.post(EventFactory.newSourceEvent(target, this.target3));
        // For an arc whose lifetime ran out this passes the overshoot (lifetime -15 gives 15).
        // Straight shots keep lifetime at 0 and pass 0. An arc that hits early passes a negative
        // value.
        finish(-lifetime);
    }

    public final Vector3 getTargetPosition() {
        // Follows the aimed-at entity while one is set, otherwise returns the fixed aim point.
        return (target3 != null ? target3.getPosition() : position);
    }

    /**
     * Returns every field to its default so a pooled instance does not carry aim, velocity or
     * timing from an earlier shot; the factory then sets what it needs.
     */
    @Override
    public final void resetState() {
        if (position == null) {
            position = GdxPools.obtainVector3();
        }
        this.position.set(0, 0, 0);
        this.target3 = null;
        this.gravity = 0.0f;
        this.lifetime = 0;
        this.spin = 0.0f;
        this.spinRate = 0.0f;
        this.speed = 0.0f;
        this.hitRadius = 0.0f;
        tempVector2.setZero();
        this.distanceTraveled = 0;
        tempVector.setZero();
        tempDelta.setZero();
        velocity.setZero();
        this.collisionRadius = 2.0f;
    }

    @Override
    public final void returnToPool() {
        super.returnToPool();
    }

    public final void enlargeHitbox(float scale) {
        this.collisionRadius = 4.0f;
    }

    /**
     * Only x and y are used, and Vector2.angle gives degrees measured from +x, which is passed to
     * setSpeed. Example: a destination 10 units straight along +y gives 90.
     */
    public static void aimAt(BaseEntity target, Vector3 destination) {
        Vector2 bx = GdxPools.obtainVector2();
        bx.set(destination.x, destination.y).sub(target.getPosition().x, target.getPosition().y);
        target.setSpeed(bx.angle());
        GdxPools.freeVector2(bx);
    }
}
