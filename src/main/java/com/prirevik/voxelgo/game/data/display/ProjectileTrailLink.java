package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.dungeon.AttackEffect;

/**
 * One entry of the projectile trail mapping file. Several entries may share a type.
 */
public class ProjectileTrailLink {

    public AttackEffect type;
    /** Name of the trail used for this projectile type. */
    public String trailName;

}
