/*
 * Writes the HeroShaderAttribute's light direction, light color and ambient color into its own
 * uniform slot and the next two, so it depends on the register order VoxelShader uses.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;

final class LightSetter extends BaseShader.LocalSetter {
    @Override
    public final void set(final BaseShader shader, final int inputID, final Renderable renderable, final Attributes combinedAttributes) {
        final HeroShaderAttribute attr = (HeroShaderAttribute) combinedAttributes.get(HeroShaderAttribute.HERO_SHADER);
        shader.set(inputID, attr.lightDirection);
        shader.set(inputID + 1, attr.lightColor);
        shader.set(inputID + 2, attr.ambientColor);
    }
}
