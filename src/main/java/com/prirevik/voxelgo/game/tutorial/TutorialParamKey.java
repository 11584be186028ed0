/*
 * Keys for the parameter maps that tutorial events carry to the acts.
 */
package com.prirevik.voxelgo.game.tutorial;

public enum TutorialParamKey {
    SCREEN,
    WINDOW,
    EVENT,
    OLD_VALUE,
    NEW_VALUE,
    TYPE,
    UNIT,
    ID,
}
