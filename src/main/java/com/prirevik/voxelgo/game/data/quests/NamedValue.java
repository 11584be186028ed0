/*
 * Immutable key and value pair whose hashCode and equals look only at the key, so in hash-based
 * sets two pairs with equal keys count as one element whatever their values.
 */
package com.prirevik.voxelgo.game.data.quests;

public final class NamedValue {
    
    public final String key;
    public final Object value;
    
    public NamedValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }
    
    @Override
    public final int hashCode() {
        return key.hashCode();
    }
    
    // Equality is based on the key only
    @Override
    public final boolean equals(Object other) {
        return (other instanceof NamedValue && key.equals(((NamedValue)other).key));
    }
    
}
