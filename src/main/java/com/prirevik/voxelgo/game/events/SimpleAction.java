/*
 * An EntityEvent typed to BaseEntity with no members of its own.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public class SimpleAction extends EntityEvent<BaseEntity> {
    
}
