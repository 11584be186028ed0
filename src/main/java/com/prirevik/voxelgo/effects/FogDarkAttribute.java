package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;

/**
 * Holds the fog and darken float attribute types
 */
public final class FogDarkAttribute extends FloatAttribute {
    public static final long fogStart = register("fogStart");
    public static final long darken = register("darken");
    public static final long lightDarkSquareSize = register("lightDarkSquareSize");
    /** The darken type under the names the views use. */
    public static final long Type = darken;
    public static final long TYPE = darken;

    /**
     * Returns a plain FloatAttribute with the darken type, not a FogDarkAttribute.
     */
    public static FloatAttribute darken(float darkenStrength) {
        return new FloatAttribute(darken, darkenStrength);
    }

    protected FogDarkAttribute() {
        super(0);
    }
}
