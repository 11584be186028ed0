package com.prirevik.voxelgo.game.data.display;

/**
 * The blob shadow under a unit or object: its texture, its offset from the position and its size.
 */
public class ShadowData extends TextureDisplayData {

    public final float xOffset;
    public final float zOffset;
    public final float scaleX;
    public final float scaleZ;

    public ShadowData(float xOffset, float zOffset, float scaleX, float scaleZ, String texturePath) {
        this.xOffset = xOffset;
        this.zOffset = zOffset;
        this.scaleX = scaleX;
        this.scaleZ = scaleZ;
        setTexturePath(texturePath);
    }
}
