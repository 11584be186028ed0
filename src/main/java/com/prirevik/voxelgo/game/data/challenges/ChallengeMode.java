package com.prirevik.voxelgo.game.data.challenges;

import com.prirevik.voxelgo.network.messages.StatType;

/**
 * Column headers for the challenge tables. Each constant maps to one StatType mode.
 */
enum ChallengeMode {

    FINESSE(StatType.CHALLENGES_FINESSE),
    FOCUS(StatType.CHALLENGES_FOCUS),
    FURY(StatType.CHALLENGES_FURY);

    private StatType mode;

    private ChallengeMode(StatType mode) {
        this.mode = mode;
    }

    public final StatType getMode() {
        return mode;
    }

}
