package com.prirevik.voxelgo.game.buff;

/**
 * Base class for status type buffs.
 */
public abstract class BaseStatus implements BuffNamed {

    @Override
    public String getName() {
        // Uses the runtime class name, so every instance of one subclass shares a name.
        return getClass().getSimpleName();
    }
}
