/*
 * Binds the texture of the TextureAttribute stored under EnvTextureAttribute.fogTextureType
 * through the render context's texture binder, then sets the sampler uniform to the texture unit
 * the binder returns, once per renderable.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;

final class FogTextureSetter extends BaseShader.LocalSetter {
    @Override
    public final void set(final BaseShader shader, final int inputID, final Renderable renderable, final Attributes combinedAttributes) {
        final int unit = shader.context.textureBinder.bind(((TextureAttribute) combinedAttributes.get(EnvTextureAttribute.fogTextureType)).textureDescription);
        shader.set(inputID, unit);
    }
}
