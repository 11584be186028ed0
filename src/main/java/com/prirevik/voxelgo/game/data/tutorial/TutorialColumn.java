package com.prirevik.voxelgo.game.data.tutorial;

/**
 * Columns of tutorial_units.tab: one row per unit of the tutorial battles.
 */
public enum TutorialColumn {
    PHASE,
    SIDE,
    POSITION,
    UNIT,
    STARS,
    RARITY,
    LEVEL,
    MAX_HP,
    ATTACK_POWER,
    BOSS
}
