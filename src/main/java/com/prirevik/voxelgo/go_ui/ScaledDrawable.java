package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

/**
 * A Drawable that provides a static global scale value.
 */
public final class ScaledDrawable extends BaseDrawable {
    private static float SCALE = 1.0F;

    /**
     * SCALE is static, so every instance shares the same value.
     */
    public static float getScale() {
        return SCALE;
    }
}
