/*
 * Supplies an effect's world transform from a model node on an entity. applyTransform combines the
 * entity's position, rotation and scale with the node's global transform, adjusted by three
 * settings made through chained setters. Translation can follow the node live, or stay pinned to
 * where the node was when setFollowsNodeTranslation(false) was called. setIgnoresRotation switches
 * the rotation step, and setScale applies a uniform scale last.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.localization.GdxPools;

public final class NodeTransformSource implements Transformable
{
    private boolean followsNodeTranslation;
    private Vector3 fixedTranslation;
    private boolean ignoresRotation;
    private float scale;
    /**
     * Scratch matrix reused by each applyTransform call; the result goes into the caller's target.
     */
    private Matrix4 transform;
    private BaseEntity world;
    private Node node;

    public NodeTransformSource(BaseEntity world, Node node)
    {
        this.followsNodeTranslation = true;
        this.fixedTranslation = new Vector3();
        this.ignoresRotation = false;
        this.scale = 1.0F;
        this.transform = new Matrix4();
        new Vector3();
        this.world = world;
        this.node = node;
    }

    @Override
    public final void applyTransform(Matrix4 target)
    {
        // Starts from the node's current global transform on each call, so earlier adjustments
        // never pile up.
        this.transform.set(this.node.globalTransform);
        if (!this.followsNodeTranslation)
        {
            this.transform.setTranslation(this.fixedTranslation);
        }
        if (!this.ignoresRotation)
        {
            Quaternion rot = GdxPools.obtainQuaternion();
            this.transform.getRotation(rot);
            // The conjugate divided by the squared norm is the quaternion inverse, and
            // right-multiplying by it undoes the node's own rotation when the node's scale is
            // uniform.
            float norm = rot.x * rot.x + rot.y * rot.y + rot.z * rot.z + rot.w * rot.w;
            rot.set(-rot.x / norm, -rot.y / norm, -rot.z / norm, rot.w / norm);
            this.transform.rotate(rot);
            GdxPools.freeQuaternion(rot);
        }
        // Scale is applied in node space after the rotation step, so scale 2 doubles the effect's
        // size about the node origin.
        this.transform.scale(this.scale, this.scale, this.scale);
        // target is overwritten with the entity's transform and then right-multiplied, so the
        // node-relative transform is expressed in entity space.
        target.set(this.world.getPosition(), this.world.getRotation(), this.world.getScale());
        target.mul(this.transform);
    }

    public final NodeTransformSource setIgnoresRotation(boolean flag)
    {
        this.ignoresRotation = flag;
        return this;
    }

    public final NodeTransformSource setFollowsNodeTranslation(boolean flag)
    {
        this.followsNodeTranslation = flag;
        if (!flag)
        {
            // Snapshot of the translation at this call, so later node movement no longer shifts
            // the effect; setting the flag back to true returns to live tracking.
            this.node.globalTransform.getTranslation(this.fixedTranslation);
        }
        return this;
    }

    public final NodeTransformSource setScale(float f)
    {
        this.scale = f;
        return this;
    }
}
