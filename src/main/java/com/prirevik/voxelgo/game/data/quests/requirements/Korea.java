/*
 * Met only when GameFlags.isEnabled() equals the expected value; the reader and int constructors
 * both treat any nonzero value as true.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.combat.GameFlags;
import com.prirevik.voxelgo.game.data.quests.QuestDataReader;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

/** Requires that the game is/isn't in Korea mode. Defaults to in Korea mode. */
public class Korea extends BooleanRequirement {
    private boolean expected;

    public Korea(QuestDataReader reader) {
        // A missing "korea" key defaults to 1, so the requirement expects the flag enabled; 0
        // expects it disabled.
        this.expected = reader.getInt("korea", 1) != 0;
    }

    public Korea(int expected) {
        this.expected = expected != 0;
    }

    public Korea() {
        this.expected = true;
    }

    @Override
    public final boolean isMet(PlayerContext context) {
        return GameFlags.isEnabled() == this.expected;
    }
}
