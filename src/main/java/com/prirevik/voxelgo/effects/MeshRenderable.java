/*
 * Scene entity that draws one mesh with one material through the render context's model batch and
 * environment. It is never animated, and its tick does nothing.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.math.Matrix4;
import com.prirevik.voxelgo.asset.VGoAssetManager;

/**
 * Encapsulates a generic mesh and material renderable object
 */
public class MeshRenderable implements SceneEntity {
    private boolean enabled = true;
    protected final Renderable renderable;
    private boolean ownsMesh;

    public MeshRenderable(Mesh mesh, int primitiveType, boolean reuseMaterial, Material material, Matrix4 transform) {
        renderable = new Renderable();
        renderable.meshPart.mesh = mesh;
        renderable.meshPart.primitiveType = primitiveType;
        renderable.meshPart.offset = 0;
        // The mesh part covers every index from offset 0, so the whole indexed mesh is drawn.
        renderable.meshPart.size = mesh.getNumIndices();
        renderable.material = material;
        renderable.worldTransform.idt();
        ownsMesh = false;
    }

    @Override
    public boolean isAnimated() {
        return false;
    }

    @Override
    public void tick(float parentTime, float delta) {
    }

    @Override
    public void render(GameRenderContext grc) {
        // The environment is set again on every render, so the renderable always uses the current
        // context's lighting.
        renderable.environment = grc.environment;
        grc.modelBatch.render(renderable);
    }

    @Override
    public final boolean isVisible() {
        return enabled;
    }

    @Override
    public final void dispose(VGoAssetManager assetManager) {
        // The constructor sets ownsMesh to false, so the mesh is left for its creator to dispose.
        if (ownsMesh) {
            renderable.meshPart.mesh.dispose();
        }
    }

}
