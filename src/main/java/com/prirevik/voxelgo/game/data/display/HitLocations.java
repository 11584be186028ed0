package com.prirevik.voxelgo.game.data.display;

/**
 * Holds the anchor choices that callers name VFXUtil.HitLocation: VFXUtil implements this, so the
 * enum is a member of VFXUtil.
 */
public interface HitLocations {

    /**
     * Anchor choices for placing something relative to a hit or its unit.
     */
    enum HitLocation {
        /** The location the bullet hit. */
        HIT_POS_LOC,
        /** The bone closest to where the bullet hit. */
        HIT_POS_BONE,
        /** The base of the unit (between its feet). */
        UNIT_BASE,
        /** The root bone. */
        ROOT_BONE,
        /** Above the owning unit's head. */
        ABOVE_HEAD,
    }
}
