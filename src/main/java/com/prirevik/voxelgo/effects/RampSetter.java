/*
 * Writes nine HeroShaderAttribute values, from lowColor to rampIntensity, into nine consecutive
 * uniform slots starting at its own. Reordering or inserting register calls after its uniform in
 * VoxelShader therefore shifts every value.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;

final class RampSetter extends BaseShader.LocalSetter {
    @Override
    public final void set(final BaseShader shader, final int inputID, final Renderable renderable, final Attributes combinedAttributes) {
        final HeroShaderAttribute attr = (HeroShaderAttribute) combinedAttributes.get(HeroShaderAttribute.HERO_SHADER);
        shader.set(inputID, attr.lowColor);
        shader.set(inputID + 1, attr.midColor);
        shader.set(inputID + 2, attr.highColor);
        shader.set(inputID + 3, attr.shadowColor);
        shader.set(inputID + 4, attr.highlightColor);
        shader.set(inputID + 5, attr.rimColor);
        shader.set(inputID + 6, attr.rimMin);
        shader.set(inputID + 7, attr.rimMax);
        shader.set(inputID + 8, attr.rampIntensity);
    }
}
