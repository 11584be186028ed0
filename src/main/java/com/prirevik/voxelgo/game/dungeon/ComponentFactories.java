/*
 * Holds one shared SequencedComponentFactory, so every getSequencedFactory caller draws ids from
 * the same counter.
 */
package com.prirevik.voxelgo.game.dungeon;

public abstract class ComponentFactories {
    private static final EntityFactory<SimEntity> sequencedFactory = new SequencedComponentFactory();

    static {
        new DefaultComponentFactory();
    }

    static EntityFactory<SimEntity> getSequencedFactory() {
        return sequencedFactory;
    }
}
