package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

/**
 * One block shard of a shatter effect. A lifetime of -1 never runs out.
 */
final class BlockParticle {
    final Color color = new Color();
    final Vector3 position = new Vector3();
    final Vector3 velocity = new Vector3();
    final Vector3 rotationAxis = new Vector3();
    final Quaternion rotation = new Quaternion();
    float angularVelocity;
    float lifetime;
    float size;
    boolean resting;
}
