/*
 * Read-only accessors for start, end, speed, decay and offset values.
 */
package com.prirevik.voxelgo.effects;

public interface Envelope {
    float getStart();

    float getEnd();

    float getSpeed();

    float getDecay();

    float getOffset();
}
