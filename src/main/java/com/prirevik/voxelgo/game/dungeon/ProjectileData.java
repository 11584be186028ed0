package com.prirevik.voxelgo.game.dungeon;

/**
 * How one kind of projectile flies (ProjectileStats): launch angles in radians, launch speeds, and
 * gravity.
 */
public final class ProjectileData {
    public final String name;
    public final float minAngle;
    public final float maxAngle;
    public final float minSpeed;
    public final float maxSpeed;
    public final float gravity;

    public ProjectileData(String name, float minAngle, float maxAngle, float minSpeed, float maxSpeed, float gravity) {
        this.name = name;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.gravity = gravity;
    }
}
