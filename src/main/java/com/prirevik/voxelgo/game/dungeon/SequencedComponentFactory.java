/*
 * Builds SimEntity objects with ids 1, 2, 3 and so on from this instance's counter.
 */
package com.prirevik.voxelgo.game.dungeon;

final class SequencedComponentFactory implements EntityFactory {
    private int nextId = 1;

    @Override
    public final BaseEntity createEntity(Arena arena) {
        SimEntity e = new SimEntity(arena);
        e.setId(this.nextId++);
        return e;
    }
}
