/*
 * Atlas quad effect that turns its model instance to face the camera. render records the camera
 * position and draws the instance. tick uses the position from the most recent render: it counts
 * down lifetime, runs the fade, and rebuilds the instance transform from the effect's transform
 * source, with the rotation replaced by one built from the owner-to-camera direction.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.data.display.AtlasRegionDisplayData;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.localization.GdxPools;

public class LookAtRenderable extends AtlasQuadEffect
{
    private Vector3 position;

    public LookAtRenderable(BattleRenderer rendererContext, BaseEntity owner, Transformable transform, AtlasRegionDisplayData atlasEntry, float variableScale)
    {
        super(rendererContext, owner, transform, atlasEntry, variableScale);
        this.position = new Vector3();
    }
    
    @Override
    public final void render(GameRenderContext context)
    {
        // With no camera the previous position is kept, so the quad keeps its last facing.
        if (context.camera != null)
        {
            this.position.set(context.camera.position);
        }
        context.modelBatch.render(this.instance, context.environment);
    }

    @Override
    public void tick(float globalTime, float localTime)
    {
        // Nothing changes while the effect is disabled or while isAnimated reports a castable
        // CastingFreeze.
        if (this.enabled && !isAnimated())
        {
            // -1 means no countdown; it is set on expiry, so startFade runs only once.
            if (this.lifetime != -1.0F)
            {
                this.lifetime -= localTime;
                if (this.lifetime <= 0.0F && !this.fading)
                {
                    this.lifetime = -1.0F;
                    startFade();
                }
            }
            fade(localTime);

            // Six pooled temporaries, each freed at the end of the block.
            Matrix4 matrix = GdxPools.obtainMatrix4();
            Matrix4 matrix4 = GdxPools.obtainMatrix4();
            Vector3 tmpVec = GdxPools.obtainVector3();
            Vector3 globalVec = GdxPools.obtainVector3();
            Matrix4 globalMatrix = GdxPools.obtainMatrix4();
            Quaternion newOrientation = GdxPools.obtainQuaternion();
            this.transform.applyTransform(matrix4);
            // Direction from the owner's position to the camera, passed to setToLookAt with +Y as
            // up.
            tmpVec.set(this.position).sub(this.state.getPosition());
            globalVec.set(tmpVec);
            globalMatrix.setToLookAt(globalVec, new Vector3(0.0F, 1.0F, 0.0F));
            // acos(1.0) is 0, so angle is 0 degrees and the X-axis rotation multiplied in below
            // leaves globalMatrix as it was.
            float angle = (float) Math.acos(1.0) * 57.295776F;
            tmpVec.set(1.0f, 0.0f, 0.0f);
            matrix.setToRotation(tmpVec, -angle);
            globalMatrix.mul(matrix);
            // Takes the rotation part of the look-at matrix and normalizes it before use.
            globalMatrix.getRotation(newOrientation).nor();
            // Keep translation and scale, replace rotation with the camera-facing orientation
            matrix4.set(matrix4.getTranslation(globalVec), newOrientation, matrix4.getScale(tmpVec));
            // instance.transform gets its translation and scale from the transform source and its
            // rotation from the camera-facing orientation.
            this.instance.transform.set(matrix4);
            GdxPools.freeMatrix4(matrix);
            GdxPools.freeVector3(globalVec);
            GdxPools.freeMatrix4(globalMatrix);
            GdxPools.freeQuaternion(newOrientation);
            GdxPools.freeVector3(tmpVec);
            GdxPools.freeMatrix4(matrix4);
        }
    }
}
