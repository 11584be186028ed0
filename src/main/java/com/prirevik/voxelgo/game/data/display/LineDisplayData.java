package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;

/**
 * Display data of a textured line (a ribbon of points) drawn by LineRenderer: the texture, how
 * many vertices it keeps, its width and colour over its length, and how it is blended.
 */
public class LineDisplayData extends TextureDisplayData {

    public int maxVerts = 64;
    public IFloatProvider lineWidth = new FloatProviders.KeyframedFloatProvider();
    public IColorProvider colors = new ColorProviders.ConstantColorProvider(Color.WHITE);
    public boolean stretched = true;
    public float uvWrapDist = 1f;
    public BlendingAttribute blendingMode = new BlendingAttribute();
}
