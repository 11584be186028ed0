package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

/**
 * Keyframe lists for one node. The constructor leaves every field null.
 */
public final class NodeTrack {
    public Array<Keyframe<Vector3>> translations;
    public Array<Keyframe<Quaternion>> rotations;
    public Array<Keyframe<Vector3>> scales;
    public String nodeId;

    public NodeTrack(ModelDataLoader loader) {
    }
}
