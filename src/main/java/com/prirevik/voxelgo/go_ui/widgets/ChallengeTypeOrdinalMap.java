/*
 * Maps each BattleMode ordinal to a case number for switches: the finesse, focus and fury
 * challenge modes get 1, 2 and 3, and every other mode keeps 0.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.network.messages.BattleMode;

/**
 * Ordinal lookup used by switches over {@link BattleMode}
 */
final class ChallengeTypeOrdinalMap {

    static final int[] BATTLE_MODE_SWITCH;

    static {
        BATTLE_MODE_SWITCH = new int[BattleMode.values().length];

        // Each assignment has its own try, so a constant absent from BattleMode at run time leaves
        // only that slot at 0.
        try {
            BATTLE_MODE_SWITCH[BattleMode.CHALLENGES_FINESSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            BATTLE_MODE_SWITCH[BattleMode.CHALLENGES_FOCUS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            BATTLE_MODE_SWITCH[BattleMode.CHALLENGES_FURY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

    }
}
