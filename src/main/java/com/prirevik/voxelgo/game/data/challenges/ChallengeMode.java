/*
 * Names the three challenge columns of the challenge stats tables and maps each one to the
 * BattleMode that keys their parsed data.
 */
package com.prirevik.voxelgo.game.data.challenges;

import com.prirevik.voxelgo.network.messages.BattleMode;

enum ChallengeMode {

    FINESSE(BattleMode.CHALLENGES_FINESSE),
    FOCUS(BattleMode.CHALLENGES_FOCUS),
    FURY(BattleMode.CHALLENGES_FURY);

    private BattleMode mode;

    private ChallengeMode(BattleMode mode) {
        this.mode = mode;
    }

    public final BattleMode getMode() {
        return mode;
    }

}
