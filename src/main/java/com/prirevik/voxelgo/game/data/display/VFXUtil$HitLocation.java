package com.prirevik.voxelgo.game.data.display;

/**
 * Anchor choices for placing something relative to a hit or its unit.
 * The constants of VFXUtil.HitLocation under the name the effect tables use.
 */
public final class VFXUtil$HitLocation {

    /** The location the bullet hit. */
    public static final VFXUtil.HitLocation HIT_POS_LOC = VFXUtil.HitLocation.HIT_POS_LOC;
    /** The bone closest to where the bullet hit. */
    public static final VFXUtil.HitLocation HIT_POS_BONE = VFXUtil.HitLocation.HIT_POS_BONE;
    /** The base of the unit (between its feet). */
    public static final VFXUtil.HitLocation UNIT_BASE = VFXUtil.HitLocation.UNIT_BASE;
    /** The root bone. */
    public static final VFXUtil.HitLocation ROOT_BONE = VFXUtil.HitLocation.ROOT_BONE;
    /** Above the owning unit's head. */
    public static final VFXUtil.HitLocation ABOVE_HEAD = VFXUtil.HitLocation.ABOVE_HEAD;

    private VFXUtil$HitLocation() {
    }
}
