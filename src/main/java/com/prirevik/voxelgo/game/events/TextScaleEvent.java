/*
 * Entity event that also carries a text and a scale.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/** Entity event that also has a text and a scale. */
public class TextScaleEvent extends EntityEvent<BaseEntity> {
    private String text;
    /**
     * The scale is 1 both on construction and after reset, so an event whose scale is never set
     * reads as 1, and the text reads as null.
     */
    private float scale = 1.0f;

    @Override
    public void reset() {
        super.reset();
        text = null;
        scale = 1.0f;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final float getScale() {
        return scale;
    }

    public final void setScale(float scale) {
        this.scale = scale;
    }
}
