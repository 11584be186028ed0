/*
 * An EntityEvent on a BaseEntity that declares nothing further.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public class TargetAction extends EntityEvent<BaseEntity> {}
