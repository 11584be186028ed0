package com.prirevik.voxelgo.go_ui.screens;

/**
 * Switch maps of the screens package: each array maps a value, counted from 1, to the case label
 * its switch uses.
 */
final class EventPhaseSwitchMap {
    /** The phase of a skill event (game.events.EventPhase ACTIVATE..CANCEL) to SkillCancelListener's cases. */
    static final int[] switchMapEventPhase = {1, 2, 3, 4};

    private EventPhaseSwitchMap() {
    }
}
