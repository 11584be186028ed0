package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/** Minimal event that carries only an entity. */
public class BareEntityEvent extends EntityEvent<BaseEntity> {

}
