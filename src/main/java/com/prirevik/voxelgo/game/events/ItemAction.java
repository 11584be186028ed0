/*
 * An EntityEvent typed to SimEntity, with no members of its own.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.SimEntity;

public class ItemAction extends EntityEvent<SimEntity> {}
