/*
 * Registers two color attribute types and adds them to ColorAttribute's mask.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;

/**
 * Holds the darken and gray color attributes
 */
public final class DarkenGrayAttribute extends ColorAttribute {
    public final static long darkenColor = register("darkenColor");
    public final static long grayColor = register("grayColor");

    static {
        // ColorAttribute rejects types outside its mask, so this must run before either type is
        // constructed.
        ColorAttribute.Mask |= darkenColor | grayColor;
    }

    public DarkenGrayAttribute(long type, Color color) {
        super(type, color);
    }
}
