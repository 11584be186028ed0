/*
 * Material attribute that carries the hero shader's parameters: hue shift, contrast, tint, rim and
 * glow settings, light and ambient colors, shadow and highlight colors, and a three-step color
 * ramp. copy gives each duplicate its own color and vector objects, so editing a copy never
 * touches the original. A second registered tag type, with a shared no-op instance, lets a
 * material be marked under that type without carrying parameters.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.math.Vector3;

/**
 * Holds the parameters for the hero shader.
 */
public final class HeroShaderAttribute extends Attribute {
    public static final long HERO_SHADER = register("HeroShader");
    public static final long HERO_TAG = register("HeroTag");

    /**
     * Both registered bits together, for testing a material against either type at once.
     */
    public static final long HERO_MASK = HERO_TAG | HERO_SHADER;

    /**
     * Shared instance under the tag type. NoOpAttribute.copy returns this same object, so copied
     * materials share it.
     */
    public static final Attribute NONE = new NoOpAttribute(HERO_TAG);

    public float hueShift;
    public float contrast;
    /**
     * Final colors can't be replaced, only changed in place through set.
     */
    public final Color tint;
    public float tintStrength;
    public float rimStrength;
    public float rimPower;
    public float glow;
    public float glowPower;
    public float alphaCutoff;
    public float reflectivity;

    public final Color rimColor;
    public final Color glowColor;

    /**
     * These are created at declaration, while tint, rimColor and glowColor are created in the
     * constructor. Either way, each instance owns its own objects.
     */
    public final Vector3 lightDirection = new Vector3();
    public final Color lightColor = new Color();
    public final Color ambientColor = new Color();
    public final Color lowColor = new Color();
    public final Color midColor = new Color();
    public final Color highColor = new Color();
    public final Color shadowColor = new Color();
    public final Color highlightColor = new Color();
    public float rimMin;
    public float rimMax;
    public float rampIntensity;
    public float rampLow;
    public float rampMid;
    public float rampHigh;
    public float rampLowValue;
    public float rampMidValue;
    public float rampHighValue;

    public HeroShaderAttribute() {
        // Instances built here always have the HERO_SHADER type.
        super(HERO_SHADER);
        tint = new Color();
        rimColor = new Color();
        glowColor = new Color();
    }

    @Override
    public final Attribute copy() {
        // Every field must be copied here. A field added to the class but not to this method would
        // come back at its default value in copies.
        HeroShaderAttribute result = new HeroShaderAttribute();
        result.hueShift = hueShift;
        result.contrast = contrast;
        result.tint.set(tint);
        result.tintStrength = tintStrength;
        result.rimStrength = rimStrength;
        result.rimPower = rimPower;
        result.glow = glow;
        result.glowPower = glowPower;
        result.alphaCutoff = alphaCutoff;
        result.reflectivity = reflectivity;
        result.rimColor.set(rimColor);
        result.glowColor.set(glowColor);
        result.lightDirection.set(lightDirection);
        result.lightColor.set(lightColor);
        result.ambientColor.set(ambientColor);
        result.lowColor.set(lowColor);
        result.midColor.set(midColor);
        result.highColor.set(highColor);
        result.shadowColor.set(shadowColor);
        result.highlightColor.set(highlightColor);
        result.rimMin = rimMin;
        result.rimMax = rimMax;
        result.rampIntensity = rampIntensity;
        result.rampLow = rampLow;
        result.rampMid = rampMid;
        result.rampHigh = rampHigh;
        result.rampLowValue = rampLowValue;
        result.rampMidValue = rampMidValue;
        result.rampHighValue = rampHighValue;
        return result;
    }

    /**
     * Returns positive if another attribute should come before this one in the sorted order, negative if it should come
     * after, or 0 if the order doesn't matter.
     */
    @Override
    public final int compareTo(Attribute obj) {
        // Orders by type alone, so two hero shader attributes with different parameters compare as
        // 0.
        return (int) (type - ((Attribute) obj).type);
    }

}
