package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;

/**
 * The ambient light colour of an environment; it starts black.
 */
public final class AmbientLightAttribute extends ColorAttribute {
    public AmbientLightAttribute() {
        super(AmbientLight);
    }
}
