package com.prirevik.voxelgo.simulation;

/**
 * Gives each thread its own ProjectileSpawner, so pools and task ids are per thread.
 */
final class ProjectileSpawnerLocal extends ThreadLocal<ProjectileSpawner> {

    @Override
    protected ProjectileSpawner initialValue() {
        return new ProjectileSpawner((byte) 0);
    }
}
