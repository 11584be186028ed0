/*
 * Int table with one slot per ActionId; nothing here fills it.
 */
package com.prirevik.voxelgo.game.tutorial;

final class IntroStepMap {
    static final int[] stepIndexMap = new int[ActionId.values().length];
}
