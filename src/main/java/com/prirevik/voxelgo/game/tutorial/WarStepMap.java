/*
 * Maps ActionId.WAR_ATTACK to 1 for WarTutorialStep.isActionAllowed; other slots stay 0 here.
 */
package com.prirevik.voxelgo.game.tutorial;

final class WarStepMap {
    static final int[] stepIndexMap = new int[ActionId.values().length];

    static {
        try {
            stepIndexMap[ActionId.WAR_ATTACK - 1] = 1;
        } catch (NoSuchFieldError e) {
        }

    }
}
