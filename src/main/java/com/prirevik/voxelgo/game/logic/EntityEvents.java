package com.prirevik.voxelgo.game.logic;

/**
 * Hooks the renderer calls as environment entities come in. Nothing in the client listens for
 * them, so they do nothing.
 */
public final class EntityEvents {
    private EntityEvents() {
    }

    /** A dungeon environment entity's model was loaded and added to the scene. */
    public static void onEnvironmentEntityLoaded() {
    }
}
