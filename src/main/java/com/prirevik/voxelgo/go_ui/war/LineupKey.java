/*
 * Key pairing a long id with a BattleType for use in hash-based collections: equals needs both the
 * id and the type to match, and hashCode folds the id's high and low 32 bits together before
 * adding the type's ordinal.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.network.messages.BattleType;

/**
 * Composite key made of an id and a battle type.
 */
public final class LineupKey {
    private long keyId;
    private BattleType kind;

    public LineupKey(long id, BattleType type) {
        this.keyId = id;
        this.kind = type;
    }

    @Override
    public final int hashCode() {
        // Example: id 1 with ordinal 2 gives 47 * 1 + 2 = 49; a null kind makes this throw.
        return 47 * (int)(this.keyId ^ this.keyId >>> 32) + this.kind.ordinal();
    }

    @Override
    public final boolean equals(Object other) {
        if(other != this) {
            if(other instanceof LineupKey) {
                LineupKey key = (LineupKey)other;
                if(key.keyId != this.keyId || key.kind != this.kind) {
                    return false;
                }

                return true;
            }

            return false;
        } else {
            return true;
        }
    }
}
