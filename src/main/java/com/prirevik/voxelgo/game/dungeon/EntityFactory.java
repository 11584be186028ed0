package com.prirevik.voxelgo.game.dungeon;

/**
 * Callback for entity creation in an arena.
 *
 * @param <EntityType> type of the entity to create
 */
public interface EntityFactory<EntityType extends Progressive> {
	/**
	 * Create an entity and return a reference.
	 *
	 * @param arena the arena for the entity to be created.
	 * @return a reference to the newly created entity.
	 */
	public EntityType createEntity(Arena arena);
}
