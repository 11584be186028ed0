package com.prirevik.voxelgo.game.logic.drops;

import com.prirevik.voxelgo.game.behavior.conditions.TeamBehaviorSet;

/**
 * The columns a drop table can filter on, for drop contexts of type C; subclasses register the
 * columns of their table beside the team behaviors.
 */
public class DropFilters<C extends DropContext> extends TeamBehaviorSet<C> {
}
