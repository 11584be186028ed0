/*
 * Pool that makes a new BlockParticle whenever BlockShatterEffect's shared pool is empty.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.utils.Pool;

final class BlockParticlePool extends Pool
{
    BlockParticlePool(int capacity)
    {
        super(250);
    }

    @Override
    protected final Object newObject()
    {
        return new BlockParticle();
    }
}
