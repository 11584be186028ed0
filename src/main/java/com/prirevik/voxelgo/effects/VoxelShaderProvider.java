/*
 * Picks and builds the shader for each renderable. Materials carrying a PointParticleAttribute
 * with pointMode set get a VoxelShader using the point-particle GLSL pair, and everything else
 * gets one using the base 3D pair. Both configurations are read from internal asset files once, in
 * the constructor, and reused for every shader created.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.shaders.DefaultShader;
import com.badlogic.gdx.graphics.g3d.utils.BaseShaderProvider;
import com.prirevik.voxelgo.PerfStats;

public final class VoxelShaderProvider extends BaseShaderProvider
{
    /**
     * Static, so the GL capabilities below are enabled once per process however many providers are
     * made.
     */
    private static boolean initialized = false;
    private DefaultShader.Config defaultConfig = new DefaultShader.Config();
    private DefaultShader.Config particleConfig;
    
    public VoxelShaderProvider(boolean unused)
    {
        // The argument is not used, and this public path never prefixes the shader paths.
        this(null, false);
    }
    
    private VoxelShaderProvider(DefaultShader.Config unused, boolean useCoreAssetsPath)
    {
        // Base shaders are configured with no point lights.
        this.defaultConfig.numPointLights = 0;
        // With useCoreAssetsPath the files are read from ../core/assets/; otherwise they are read
        // from the asset root.
        this.defaultConfig.fragmentShader = Gdx.files.internal((useCoreAssetsPath ? "../core/assets/" : "") + "shaders/base3d.fragment.glsl").readString();
        this.defaultConfig.vertexShader = Gdx.files.internal((useCoreAssetsPath ? "../core/assets/" : "") + "shaders/base3d.vertex.glsl").readString();
        this.particleConfig = new DefaultShader.Config();
        this.particleConfig.fragmentShader = Gdx.files.internal((useCoreAssetsPath ? "../core/assets/" : "") + "shaders/point_particle.fragment.glsl").readString();
        this.particleConfig.vertexShader = Gdx.files.internal((useCoreAssetsPath ? "../core/assets/" : "") + "shaders/point_particle.vertex.glsl").readString();
        if (!initialized)
        {
            Gdx.gl.glEnable(34370);
            if (Gdx.app.getType() == Application.ApplicationType.Desktop)
            {
                // This second capability is enabled only on desktop.
                Gdx.gl.glEnable(34913);
            }
            initialized = true;
        }
    }

    @Override
    protected final Shader createShader(Renderable renderable)
    {
        // The timing section is closed in finally, so it ends on both return paths and if shader
        // construction throws.
        PerfStats.beginSection();
        try
        {
            Attribute pointAttribute = renderable.material.get(PointParticleAttribute.IS_POINT_PARTICLE);
            if (pointAttribute != null && ((PointParticleAttribute) pointAttribute).pointMode)
            {
                return new VoxelShader(renderable, this.particleConfig);
            }
            return new VoxelShader(renderable, this.defaultConfig);
        }
        finally
        {
            PerfStats.getTime();
        }
    }

}
