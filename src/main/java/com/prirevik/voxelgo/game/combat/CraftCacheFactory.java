package com.prirevik.voxelgo.game.combat;

/**
 * Gives each thread its own CraftCache.
 */
final class CraftCacheFactory extends ThreadLocal<CraftCache> {

    @Override
    protected CraftCache initialValue() {
        return new CraftCache();
    }
}
