/*
 * Maps ActionId.HERO_LINEUP to 1 for HeroLineupTutorialStep.isActionAllowed; other slots stay 0
 * here.
 */
package com.prirevik.voxelgo.game.tutorial;

final class LineupStepMap {
    static final int[] stepIndexMap = new int[ActionId.values().length];

    static {
        try {
            stepIndexMap[ActionId.HERO_LINEUP - 1] = 1;
        } catch (NoSuchFieldError e) {
        }

    }
}
