/*
 * Effect kinds sent by ordinal; the cached array avoids a fresh values() copy per lookup.
 */
package com.prirevik.voxelgo.network.messages;

public enum EffectType {
  DEFAULT,
  VISIBLE,
  HIT_ANIMATIONS,
  ACTION_QUEUE,
  ACTIVE;

    private static EffectType[] cachedValues = EffectType.values();

    public static EffectType[] getCachedValues() {
        return cachedValues;
    }
}
