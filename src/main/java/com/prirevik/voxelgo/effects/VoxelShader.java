/*
 * Extends DefaultShader with the game's GLSL flags and uniforms. Before the program is compiled,
 * buildPrefix merges the renderable's environment and material attributes and turns each custom
 * attribute it finds into a #define after the default prefix, putting a #version line first for
 * point particles. The constructor then registers the custom uniforms with their setters from
 * ShaderSetters. begin, render and end wrap the base calls in PerfStats sections.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.shaders.DefaultShader;
import com.badlogic.gdx.graphics.g3d.utils.RenderContext;
import com.prirevik.voxelgo.PerfStats;

/**
 * A custom shader that has our custom shader uniforms, setters, etc.
 */
public final class VoxelShader extends DefaultShader
{
    /**
     * Static because buildPrefix runs inside the super call, before the instance exists; since it
     * is shared, two shaders built at the same time would mix their attributes.
     */
    private static final Attributes sharedAttributes;

    static {
        sharedAttributes = new Attributes();
    }

    public VoxelShader(final Renderable renderable, final DefaultShader.Config config) {
        super(renderable, config, buildPrefix(renderable, config));
        // Each uniform is paired with the field holding its matching setter class: screenWidth
        // goes with lightDarkTextureSetter, which holds a ScreenWidthSetter.
        this.register(ShaderUniforms.fogTexture, ShaderSetters.fogTextureSetter);
        this.register(ShaderUniforms.fogStart, ShaderSetters.fogStartSetter);
        this.register(ShaderUniforms.darken, ShaderSetters.darkenSetter);
        this.register(ShaderUniforms.screenWidth, ShaderSetters.lightDarkTextureSetter);
        this.register(ShaderUniforms.lightDarkTexture, ShaderSetters.lightDarkSquareSetter);
        this.register(ShaderUniforms.lightDarkSquareSize, ShaderSetters.darkenColorSetter);
        this.register(ShaderUniforms.darkenColor, ShaderSetters.grayColorSetter);
        this.register(ShaderUniforms.grayColor, ShaderSetters.screenWidthSetter);
        this.register(ShaderUniforms.spotColor, ShaderSetters.spotColorSetter);
        // LightSetter writes this slot and the next two, and register returns consecutive indexes,
        // so rimMin and rimMax must stay registered right after it and in this order.
        this.register(ShaderUniforms.rimLightColor, ShaderSetters.lightSetter);
        this.register(ShaderUniforms.rimMin);
        this.register(ShaderUniforms.rimMax);
        // RampSetter writes nine slots from here: shadowColor, then the eight uniforms registered
        // after it in this order.
        this.register(ShaderUniforms.shadowColor, ShaderSetters.rampSetter);
        this.register(ShaderUniforms.highlightColor);
        this.register(ShaderUniforms.rampIntensity);
        this.register(ShaderUniforms.rampLow);
        this.register(ShaderUniforms.rampMid);
        this.register(ShaderUniforms.rampHigh);
        this.register(ShaderUniforms.rampLowValue);
        this.register(ShaderUniforms.rampMidValue);
        this.register(ShaderUniforms.rampHighValue);
    }

    private static String buildPrefix(final Renderable renderable, final DefaultShader.Config config) {
        String prefix = createPrefix(renderable, config);
        VoxelShader.sharedAttributes.clear();
        if (renderable.environment != null) {
            VoxelShader.sharedAttributes.set(renderable.environment);
        }
        // Material attributes are set after the environment's, so a material attribute of the same
        // type replaces the environment one.
        if (renderable.material != null) {
            VoxelShader.sharedAttributes.set(renderable.material);
        }
        final Attributes atts = VoxelShader.sharedAttributes;
        final long mask = atts.getMask();
        boolean hasPP = (PointParticleAttribute.IS_POINT_PARTICLE & mask) == PointParticleAttribute.IS_POINT_PARTICLE;
        hasPP = (hasPP && ((PointParticleAttribute)atts.get(PointParticleAttribute.IS_POINT_PARTICLE)).pointMode);
        // The #version line goes before the whole prefix because GLSL requires it first: 120 on
        // desktop and 100 elsewhere.
        if (hasPP) {
            if (Gdx.app.getType() == ApplicationType.Desktop) {
                prefix = "#version 120\n" + prefix;
            }
            else {
                prefix = "#version 100\n" + prefix;
            }
        }
        boolean hasAAA = (AlphaAtlasAttribute.TYPE_ID & mask) == AlphaAtlasAttribute.TYPE_ID;
        hasAAA = (hasAAA && ((AlphaAtlasAttribute)atts.get(AlphaAtlasAttribute.TYPE_ID)).enabled);
        if (hasAAA) {
            prefix += "#define hasAlphaAtlasFlag\n";
        }
        // Unlike the other flags, the fog flag also needs the renderable to have an environment.
        final boolean hasFogTexture = renderable.environment != null && atts.has(EnvTextureAttribute.fogTextureType);
        if (hasFogTexture) {
            prefix += "#define fogTextureFlag\n";
        }
        final boolean isDarken = atts.has(FogDarkAttribute.darken);
        if (isDarken) {
            prefix += "#define darkenFlag\n";
        }
        final boolean lightDarkTexture = ((EnvTextureAttribute.lightDarkTextureType & mask) == EnvTextureAttribute.lightDarkTextureType)
                || (FogDarkAttribute.lightDarkSquareSize & mask) == FogDarkAttribute.lightDarkSquareSize;
        if (lightDarkTexture) {
            prefix += "#define lightDarkFlag\n";
        }

        final boolean desaturate = (DesaturateAttribute.DESATURATE_TYPE & mask) == DesaturateAttribute.DESATURATE_TYPE;
        if (desaturate) {
            prefix += "#define desaturateFlag\n";
        }

        // A != 0 test passes when any bit of the mask is present, while the == tests need every
        // bit; the two agree for a single-bit mask, and HERO_MASK is tested with ==, so all its
        // bits must be present.
        boolean spotColor = (DungeonSpotAttribute.DUNGEON_SPOT & mask) != 0;
        if (spotColor) {
            prefix += "#define dungeonSpotFlag\n";
        }

        if ((DarkenGrayAttribute.darkenColor & mask) != 0) {
            prefix += "#define darkenColorFlag\n";
        }

        if ((DarkenGrayAttribute.grayColor & mask) != 0) {
            prefix += "#define grayColorFlag\n";
        }

        boolean heroShaderFlag = (HeroShaderAttribute.HERO_MASK & mask) == HeroShaderAttribute.HERO_MASK;
        if (heroShaderFlag) {
            prefix += "#define heroShaderFlag\n";
        }

        return prefix;
    }

    @Override
    public final void begin(final Camera camera, final RenderContext context) {
        // begin opens two sections and closes one, and end opens one and closes two, so the calls balance
        // across a begin/end pair.
        PerfStats.beginSection();
        PerfStats.beginSection();
        super.begin(camera, context);
        PerfStats.endSection();
    }

    @Override
    public final void render(final Renderable renderable) {
        PerfStats.beginSection();
        super.render(renderable);
        PerfStats.endSection();
    }

    @Override
    public final void end() {
        PerfStats.beginSection();
        super.end();
        PerfStats.endSection();
        PerfStats.endSection();
    }
}
