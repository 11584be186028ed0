package com.prirevik.voxelgo.simulation;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.ReflectionPool;

/**
 * One set of object pools, one pool per class, as each thread of the simulation keeps its own.
 */
public final class State {

    private final ObjectMap<Class<?>, Pool<?>> pools = new ObjectMap<Class<?>, Pool<?>>();

    @SuppressWarnings("unchecked")
    public <T> Pool<T> get(Class<T> type) {
        Pool<T> pool = (Pool<T>) this.pools.get(type);
        if (pool == null) {
            pool = new ReflectionPool<T>(type, 4, 100);
            this.pools.put(type, pool);
        }
        return pool;
    }

    public <T> T obtain(Class<T> type) {
        return get(type).obtain();
    }

    @SuppressWarnings("unchecked")
    public void free(Object object) {
        get((Class<Object>) object.getClass()).free(object);
    }
}
