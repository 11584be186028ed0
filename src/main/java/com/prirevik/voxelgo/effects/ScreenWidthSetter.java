/*
 * Sets a float uniform to Gdx.graphics.getWidth(); isGlobal returns true, so BaseShader sets it
 * once per begin rather than once per renderable.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;

final class ScreenWidthSetter implements BaseShader.Setter {
    @Override
    public final boolean isGlobal(final BaseShader shader, final int inputID) {
        return true;
    }

    @Override
    public final void set(final BaseShader shader, final int inputID, final Renderable renderable, final Attributes combinedAttributes) {
        shader.set(inputID, (float) Gdx.graphics.getWidth());
    }
}
