/*
 * Builds a fresh CombatUnit for the given arena on every call.
 */
package com.prirevik.voxelgo.game.dungeon;

final class DefaultComponentFactory implements EntityFactory {
    @Override
    public final BaseEntity createEntity(Arena arena) {
        return new CombatUnit(arena);
    }
}
