package com.prirevik.voxelgo.effects;

/**
 * Something that is advanced by a time step.
 */
public interface Steppable {
    /**
     * Receives the trail being advanced and the elapsed time step.
     */
    void step(TrailEffect trail, float delta);
}
