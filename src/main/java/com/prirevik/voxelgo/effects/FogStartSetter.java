/*
 * Uploads, for each renderable, the value of the FloatAttribute stored under
 * FogDarkAttribute.fogStart; the combined attributes must hold that attribute, since the cast
 * reads it directly.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;

final class FogStartSetter extends BaseShader.LocalSetter {
    @Override
    public final void set(final BaseShader shader, final int inputID, final Renderable renderable, final Attributes combinedAttributes) {
        shader.set(inputID, ((FloatAttribute) combinedAttributes.get(FogDarkAttribute.fogStart)).value);
    }
}
