package com.prirevik.voxelgo.game.data.tutorial;

/**
 * The side of the tutorial battle that a unit stands on.
 */
public enum TutorialSide {
    PLAYER,
    ENEMY
}
