package com.prirevik.voxelgo.shake;

import com.badlogic.gdx.utils.LongMap;

/**
 * Keeps one effect per key: the first request for a key creates it, later ones get the same.
 */
public final class EffectManager {
    private final LongMap<ManagedEffect> effects = new LongMap<>();

    public static long keyFor(EffectTarget target) {
        return System.identityHashCode(target);
    }

    /** The key of a pair: the source in the high half, the target in the low half. */
    public static long keyFor(EffectTarget source, EffectTarget target) {
        return (keyFor(source) << 32) | (keyFor(target) & 0xffffffffL);
    }

    public ManagedEffect obtain(long key) {
        ManagedEffect effect = effects.get(key);
        if (effect == null) {
            effect = new ManagedEffect();
            effects.put(key, effect);
        }
        return effect;
    }
}
