package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.particles.batches.PointSpriteParticleBatch;
import com.badlogic.gdx.graphics.g3d.utils.ShaderProvider;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.Field;
import com.badlogic.gdx.utils.reflect.ReflectionException;
import com.prirevik.voxelgo.AppFlavor;
import com.prirevik.voxelgo.GameConfig;

/** Particle batch with our desired customizations. */
public final class GameParticleBatch extends PointSpriteParticleBatch {
    /**
     * The batch's renderable. libGDX keeps it package-private, so it is read once it is allocated;
     * no initializer, as allocRenderable runs inside the super constructor.
     */
    private Renderable renderable;

    public GameParticleBatch() {
        super();
        // The batch built its own particle shader; the game's shader provider replaces it.
        this.renderable.shader = getShader(this.renderable);
    }

    @Override
    protected final void allocRenderable() {
        // Runs first so the renderable and its material exist before attributes are added to it.
        super.allocRenderable();
        try {
            Field field = ClassReflection.getDeclaredField(PointSpriteParticleBatch.class, "renderable");
            field.setAccessible(true);
            this.renderable = (Renderable) field.get(this);
        } catch (ReflectionException e) {
            throw new GdxRuntimeException(e);
        }

        // With alpha atlas attributes, except on iOS
        if (Gdx.app.getType() != ApplicationType.iOS) {
            // The alpha atlas attribute is also left off when the log level equals NO_ALPHA_ATLAS.
            if (GameConfig.logLevel != AppFlavor.NO_ALPHA_ATLAS) {
                renderable.material.set(new AlphaAtlasAttribute(true));
            }
        }

        // And we always need point particle attribute
        renderable.material.set(new PointParticleAttribute(true));
    }

    protected final Shader getShader(Renderable renderable) {
        // If there is no render context or its model batch has no shader provider, this falls back
        // to the batch's own shader.
        GameRenderContext gameRenderContext = com.prirevik.voxelgo.GameHolder.game.getRenderContext();
        if (gameRenderContext != null) {
            ShaderProvider shaderProvider = gameRenderContext.modelBatch.getShaderProvider();
            if (shaderProvider != null) {
                return shaderProvider.getShader(renderable);
            }
        }

        return renderable.shader;
    }
}
