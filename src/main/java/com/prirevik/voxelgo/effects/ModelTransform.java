/*
 * Builds a world matrix for an effect from an entity's position, optional rotation and scale, plus
 * a local offset. The chained setters choose which parts are used, and applyTransform rebuilds the
 * matrix from the entity's current state on every call.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.localization.GdxPools;

public class ModelTransform implements Transformable {
    protected BaseEntity target;
    protected Vector3 offset = new Vector3();
    protected float scale = 1f;
    private boolean positional;
    private boolean scaledByVector = true;
    private boolean rotated = false;
    private Matrix4 scratchMatrix = new Matrix4();
    
    public ModelTransform( BaseEntity target ) {
        this.target = target;
    }
    
    /**Updates the matrix to transform the unit in the world frame of reference.
     * This can be used to give a Renderable a transformation matrix for world rendering. */
    @Override
    public final void applyTransform( Matrix4 effectUsageMatrix ) {
        // Scale starts from the uniform factor; for example, factor 2 with entity scale (1, 3, 1)
        // gives (2, 6, 2).
        float sx = scale;
        float sy = scale;
        float sz = scale;
        if ( scaledByVector ) {
            Vector3 s = target.getScale();
            sx *= s.x;
            sy *= s.y;
            sz *= s.z;
        }
        // Positional mode uses the entity's rotation quaternion. The extra quarter turn about Y is
        // multiplied on the right, so it turns the result in the entity's own frame.
        if ( positional ) {
            scratchMatrix.set( target.getPosition().x, target.getPosition().y, target.getPosition().z, target.getRotation().x,
                    target.getRotation().y, target.getRotation().z, target.getRotation().w, sx, sy, sz );
            
            if ( rotated ) {
                Matrix4 temp = GdxPools.obtainMatrix4();
                temp.setToRotation( Vector3.Y, 90f );
                scratchMatrix.mul( temp );
                GdxPools.freeMatrix4( temp );
            }
            
        } else {
            // Skip rotation where it isn't neccesary
            scratchMatrix.set( target.getPosition().x, target.getPosition().y, target.getPosition().z, 0f, 0f, 0f, 1f, sx, sy, sz );
        }
        // The offset is applied after scale and rotation, so it is in the entity's local frame: an
        // offset of (0, 1, 0) with a Y scale of 6 moves the result 6 world units along the rotated
        // Y axis.
        scratchMatrix.translate( offset );
        effectUsageMatrix.set( scratchMatrix );
    }
    
    public final ModelTransform setPositional( boolean positional ) {
        this.positional = positional;
        return this;
    }

    public final ModelTransform setScaledByVector( boolean scaledByVector ) {
        this.scaledByVector = scaledByVector;
        return this;
    }
    
    public final ModelTransform setScale( float f ) {
        scale = f;
        return this;
    }
    
    public final ModelTransform setRotated( boolean rotated ) {
        this.rotated = rotated;
        return this;
    }

    public final ModelTransform setOffset( Vector3 offset ) {
        if ( offset == null ) {
            this.offset.setZero();
        } else {
            this.offset.set( offset );
        }
        return this;
    }
}
