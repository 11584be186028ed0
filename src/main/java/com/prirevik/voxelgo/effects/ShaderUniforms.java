/*
 * Declares the custom uniforms VoxelShader registers. Each is built from its GLSL name and, for
 * all but screenWidth, an attribute mask that BaseShader.Uniform tests against the attributes of
 * the renderable the shader is built for. The static block copies the spot and hero masks into
 * fields, then builds the uniforms that use them. The rim and ramp groups share
 * HeroShaderAttribute.HERO_MASK, so they apply together to a renderable carrying that attribute.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;

/**
 * Contains all our shader uniforms.
 */
public final class ShaderUniforms
{
    public final static BaseShader.Uniform fogTexture = new BaseShader.Uniform("u_fogTexture", EnvTextureAttribute.fogTextureType);
    public final static BaseShader.Uniform fogStart = new BaseShader.Uniform("u_fogStart", FogDarkAttribute.fogStart);
    public final static BaseShader.Uniform darken = new BaseShader.Uniform("u_darken", FogDarkAttribute.darken);
    public final static BaseShader.Uniform lightDarkTexture = new BaseShader.Uniform("u_lightDarkTexture", EnvTextureAttribute.lightDarkTextureType);
    public final static BaseShader.Uniform lightDarkSquareSize = new BaseShader.Uniform("u_lightDarkSquareSize", FogDarkAttribute.lightDarkSquareSize);
    public final static BaseShader.Uniform darkenColor = new BaseShader.Uniform("u_darkenColor", DarkenGrayAttribute.darkenColor);
    public final static BaseShader.Uniform grayColor = new BaseShader.Uniform("u_grayColor", DarkenGrayAttribute.grayColor);

    /**
     * Built without a mask, so it has no attribute requirement.
     */
    public final static BaseShader.Uniform screenWidth = new BaseShader.Uniform("u_screenWidth");
    private static long spotMask;
    public final static BaseShader.Uniform spotColor;
    private static long rimMask;
    public final static BaseShader.Uniform rimLightColor;
    public final static BaseShader.Uniform rimMin;
    public final static BaseShader.Uniform rimMax;
    private static long rampMask;
    public final static BaseShader.Uniform rampIntensity;
    public final static BaseShader.Uniform rampLow;
    public final static BaseShader.Uniform rampMid;
    public final static BaseShader.Uniform rampHigh;
    public final static BaseShader.Uniform rampLowValue;
    public final static BaseShader.Uniform rampMidValue;
    public final static BaseShader.Uniform rampHighValue;
    public final static BaseShader.Uniform shadowColor;
    public final static BaseShader.Uniform highlightColor;

    static {
        // Each mask must be assigned before the uniforms that read it: these fields are not final,
        // and one read before its assignment would still be 0, a mask that requires nothing.
        ShaderUniforms.spotMask = DungeonSpotAttribute.DUNGEON_SPOT;
        spotColor = new BaseShader.Uniform("u_spotColor", ShaderUniforms.spotMask);
        ShaderUniforms.rimMask = HeroShaderAttribute.HERO_MASK;
        rimLightColor = new BaseShader.Uniform("u_rimLightColor", ShaderUniforms.rimMask);
        rimMin = new BaseShader.Uniform("u_rimMin", ShaderUniforms.rimMask);
        rimMax = new BaseShader.Uniform("u_rimMax", ShaderUniforms.rimMask);
        // Same mask as the rim group; LightSetter and RampSetter both read one
        // HeroShaderAttribute.
        ShaderUniforms.rampMask = HeroShaderAttribute.HERO_MASK;
        rampIntensity = new BaseShader.Uniform("u_rampIntensity", ShaderUniforms.rampMask);
        rampLow = new BaseShader.Uniform("u_rampLow", ShaderUniforms.rampMask);
        rampMid = new BaseShader.Uniform("u_rampMid", ShaderUniforms.rampMask);
        rampHigh = new BaseShader.Uniform("u_rampHigh", ShaderUniforms.rampMask);
        rampLowValue = new BaseShader.Uniform("u_rampLowValue", ShaderUniforms.rampMask);
        rampMidValue = new BaseShader.Uniform("u_rampMidValue", ShaderUniforms.rampMask);
        rampHighValue = new BaseShader.Uniform("u_rampHighValue", ShaderUniforms.rampMask);
        shadowColor = new BaseShader.Uniform("u_shadowColor", ShaderUniforms.rampMask);
        highlightColor = new BaseShader.Uniform("u_highlightColor", ShaderUniforms.rampMask);
    }
}
