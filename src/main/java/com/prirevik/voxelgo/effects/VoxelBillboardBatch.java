/*
 * Screen-aligned, non-GPU billboard particle batch with a capacity of 100. Each renderable it
 * allocates gets an IndexedSlot as user data and, on some builds, an alpha-atlas attribute.
 * Shaders come from the current render context's shader provider when one is available, and from
 * the parent batch otherwise.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.particles.ParticleShader.AlignMode;
import com.badlogic.gdx.graphics.g3d.particles.batches.BillboardParticleBatch;
import com.badlogic.gdx.graphics.g3d.utils.ShaderProvider;
import com.prirevik.voxelgo.AppFlavor;
import com.prirevik.voxelgo.GameConfig;

/**
 * Extends {@link BillboardParticleBatch} to allow for attribute setting for custom shaders.
 */
public final class VoxelBillboardBatch extends BillboardParticleBatch {

    public VoxelBillboardBatch(BlendingAttribute blending) {
        // A null depth-test attribute leaves the choice to BillboardParticleBatch.
        super(AlignMode.Screen, false, 100, blending, null);
    }

    @Override
    protected final Renderable allocRenderable() {
        Renderable result = super.allocRenderable();

        // The alpha-atlas attribute is added except on iOS or when GameConfig.logLevel equals
        // AppFlavor.NO_ALPHA_ATLAS.
        if (Gdx.app.getType() != ApplicationType.iOS && GameConfig.logLevel != AppFlavor.NO_ALPHA_ATLAS) {
            result.material.set(new AlphaAtlasAttribute(true));
        }

        // Every renderable gets its own new IndexedSlot with index 0.
        result.userData = new IndexedSlot(0, "BillboardParticleBatch");
        return result;
    }

    @Override
    protected final Shader getShader(Renderable renderable) {
        // Prefer the shader provider of the current render context, if there is one
        GameRenderContext grc = com.prirevik.voxelgo.GameHolder.game.getRenderContext();
        // Falls back to the parent's shader when there is no render context or its model batch has
        // no provider.
        if (grc != null) {
            ShaderProvider sp = grc.modelBatch.getShaderProvider();
            if (sp != null) {
                return sp.getShader(renderable);
            }
        }
        return super.getShader(renderable);
    }
}
