package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Attribute;

/**
 * Holds the color of a dungeon spot
 */
public final class DungeonSpotAttribute extends Attribute {
    public static final long DUNGEON_SPOT = register("DungeonSpot");

    /**
     * The Color instance is fixed; change its components, not the reference.
     */
    public final Color color;

    public DungeonSpotAttribute() {
        super(DUNGEON_SPOT);
        color = new Color();
    }

    @Override
    public final Attribute copy() {
        DungeonSpotAttribute attr = new DungeonSpotAttribute();
        attr.color.set(color);
        return attr;
    }

    /**
     * Returns positive if another attribute should come before this one in the sorted order, negative if it should come
     * after, or 0 if the order doesn't matter.
     */
    @Override
    public final int compareTo(Attribute obj) {
        return (int) (type - ((Attribute) obj).type);
    }

}
