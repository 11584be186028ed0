/*
 * Gathers what the game renders with: a RenderContext whose texture binder the custom texture
 * setters bind through, a ModelBatch on this same context using VoxelShaderProvider and
 * BlendDepthSorter, a ShapeRenderer, and the particle batches. It also converts points between
 * world and screen with the camera. The constructor registers the context with the asset manager.
 * camera and environment stay null until assigned from outside, and both conversions need camera.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.particles.batches.ParticleBatch;
import com.badlogic.gdx.graphics.g3d.utils.DefaultTextureBinder;
import com.badlogic.gdx.graphics.g3d.utils.RenderContext;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.asset.VGoAssetManager;

/** Holds references to everything we need to do rendering */
public final class GameRenderContext extends RenderContext {
    public Array<ParticleBatch<?>>       particleBatches;
    public Camera                        camera;
    public Environment environment;
    public ModelBatch modelBatch;

    /** Gives access to the asset manager stuff we need */
    public VGoAssetManager     callbacks;
    /** Provides all our shaders, FTW */
    public VoxelShaderProvider shaderProvider;
    public ShapeRenderer shapeRenderer;
    /**
     * Scratch vector shared by both conversions; results are copied into the caller's vector,
     * which is also returned.
     */
    private Vector3       tmpVector;

    public GameRenderContext(VGoAssetManager assetManager) {
        super(new DefaultTextureBinder(1, 1));
        this.particleBatches = new Array<ParticleBatch<?>>();
        this.tmpVector = new Vector3();
        this.callbacks = assetManager;
        this.shaderProvider = new VoxelShaderProvider(false);
        this.modelBatch = new ModelBatch(this, this.shaderProvider, new BlendDepthSorter());
        this.shapeRenderer = new ShapeRenderer();
        assetManager.setParticleRegistry(this);
        com.prirevik.voxelgo.GameHolder.game.getMainStage().getCamera();
        com.prirevik.voxelgo.GameHolder.game.getCameraShaker();
    }

    /**
     * Camera.project yields screen coordinates with y measured up from the bottom; the depth is
     * dropped.
     */
    public final Vector2 worldToScreen(final Vector3 from, final Vector2 to) {
        this.tmpVector.set(from);
        this.camera.project(this.tmpVector);
        to.set(this.tmpVector.x, this.tmpVector.y);
        return to;
    }

    public final Vector3 screenToWorld(final Vector2 from, final Vector3 to) {
        // Flips y before unproject, which flips it back, so from uses the same bottom-up y that
        // worldToScreen returns: with height 720, a y of 100 passes 620. Depth 0.5 picks a point
        // midway in the near-to-far depth range along the ray.
        this.tmpVector.set(from.x, Gdx.graphics.getHeight() - from.y, 0.5f);
        this.camera.unproject(this.tmpVector);
        to.set(this.tmpVector.x, this.tmpVector.y, this.tmpVector.z);
        return to;
    }
}
