/*
 * Holds one instance of each custom uniform setter for VoxelShader to register; the setter classes
 * keep no fields, so every shader shares these instances.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;

/**
 * A collection of setters for our shader.
 */
public final class ShaderSetters
{
    public final static BaseShader.Setter fogTextureSetter = new FogTextureSetter();
    public final static BaseShader.Setter fogStartSetter = new FogStartSetter();
    public final static BaseShader.Setter darkenSetter = new DarkenSetter();
    /**
     * Five names here differ from the class held: lightDarkTextureSetter holds a
     * ScreenWidthSetter, lightDarkSquareSetter a LightDarkTextureSetter, darkenColorSetter a
     * LightDarkSquareSetter, grayColorSetter a DarkenColorSetter, and screenWidthSetter a
     * GrayColorSetter.
     */
    public final static BaseShader.Setter lightDarkTextureSetter = new ScreenWidthSetter();
    public final static BaseShader.Setter lightDarkSquareSetter = new LightDarkTextureSetter();
    public final static BaseShader.Setter darkenColorSetter = new LightDarkSquareSetter();
    public final static BaseShader.Setter grayColorSetter = new DarkenColorSetter();
    public final static BaseShader.Setter screenWidthSetter = new GrayColorSetter();
    public final static BaseShader.Setter spotColorSetter = new SpotColorSetter();
    public final static BaseShader.Setter lightSetter = new LightSetter();
    public final static BaseShader.Setter rampSetter = new RampSetter();
}
