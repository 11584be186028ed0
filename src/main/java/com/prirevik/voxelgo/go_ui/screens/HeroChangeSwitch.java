/*
 * Builds a lookup table, sized to the number of currency ids, which SkillPointsListener indexes
 * with an event count minus one. Slot 0 maps to case 1, slot 20 to case 2, and every other slot
 * stays 0.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.dungeon.CurrencyIds;

/** Maps the CounterAction ids (CurrencyIds) to the cases handled by SkillPointsListener. */
final class HeroChangeSwitch {
    static final int[] TYPE_CASES = new int[CurrencyIds.getAllIds().length];

    static {
        // Each assignment sits in its own try, so a NoSuchFieldError leaves that slot at 0, which
        // the listener's switch sends to its default branch.
        try {
            int skillUpgraded = CurrencyIds.DIAMONDS;
            TYPE_CASES[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            int skillPointsChanged = CurrencyIds.SKILL_POINTS;
            TYPE_CASES[20] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
