/*
 * Uploads, for each renderable, the color of the DungeonSpotAttribute stored under DUNGEON_SPOT;
 * the combined attributes must hold that attribute.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;

final class SpotColorSetter extends BaseShader.LocalSetter {
    @Override
    public final void set(final BaseShader shader, final int inputID, final Renderable renderable, final Attributes combinedAttributes) {
        shader.set(inputID, ((DungeonSpotAttribute) combinedAttributes.get(DungeonSpotAttribute.DUNGEON_SPOT)).color);
    }
}
