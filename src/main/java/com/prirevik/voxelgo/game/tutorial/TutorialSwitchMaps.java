package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.network.messages.CharacterType;

/**
 * Case numbers for the intro tutorial's switches (TutorialController, TutorialScript). An entry
 * of 0 reaches the default case.
 */
final class TutorialSwitchMaps {
    /** By CharacterType ordinal: the three intro heroes, in the order they are captured. */
    static final int[] CHARACTER_TYPES = new int[CharacterType.values().length];
    /** By TutorialEvent ordinal, in the order of TutorialController.onEvent's cases. */
    static final int[] EVENT_TYPES = new int[TutorialEvent.values().length];
    /** By ActionId - 1; no action is mapped, so each one reaches the default case (refused). */
    static final int[] ACTIONS = new int[ActionId.values().length];
    static final int[] ACTION_CASES = ACTIONS;
    /** By TutorialEvent ordinal, in the order of UnlockHeroTutorial.onEvent's cases. */
    static final int[] UNLOCK_HERO_EVENTS = new int[TutorialEvent.values().length];

    static {
        CHARACTER_TYPES[CharacterType.NECROMANCER.ordinal()] = 1;
        CHARACTER_TYPES[CharacterType.HOUSE.ordinal()] = 2;
        CHARACTER_TYPES[CharacterType.MOTHER_NATURE.ordinal()] = 3;

        EVENT_TYPES[TutorialEvent.START_APP.ordinal()] = 1;
        EVENT_TYPES[TutorialEvent.GENERIC_TAP_TO_CONTINUE.ordinal()] = 2;
        EVENT_TYPES[TutorialEvent.GENERIC_TIMER_EVENT.ordinal()] = 3;
        EVENT_TYPES[TutorialEvent.COMBAT_STAGE_COMPLETED.ordinal()] = 4;
        EVENT_TYPES[TutorialEvent.ACTIVE_SKILL_READY.ordinal()] = 5;
        EVENT_TYPES[TutorialEvent.ACTIVE_SKILL_USED.ordinal()] = 6;
        EVENT_TYPES[TutorialEvent.VIEW_SCREEN.ordinal()] = 7;
        EVENT_TYPES[TutorialEvent.BUTTON_PRESSED.ordinal()] = 8;
        EVENT_TYPES[TutorialEvent.LEAVE_SCREEN.ordinal()] = 9;
        EVENT_TYPES[TutorialEvent.MODAL_WINDOW_SHOWN.ordinal()] = 10;
        EVENT_TYPES[TutorialEvent.UNIT_HP_CHANGE.ordinal()] = 11;
        EVENT_TYPES[TutorialEvent.NEW_COMBAT_STAGE_STARTED.ordinal()] = 12;
        EVENT_TYPES[TutorialEvent.SIDE_MENU_OPENED.ordinal()] = 13;
        EVENT_TYPES[TutorialEvent.EQUIP_BUTTON_VISIBLE.ordinal()] = 14;

        UNLOCK_HERO_EVENTS[TutorialEvent.VIEW_SCREEN.ordinal()] = 1;
        UNLOCK_HERO_EVENTS[TutorialEvent.BUTTON_PRESSED.ordinal()] = 2;
        UNLOCK_HERO_EVENTS[TutorialEvent.HERO_DETAIL_HERO_CHANGE.ordinal()] = 3;
        UNLOCK_HERO_EVENTS[TutorialEvent.GENERIC_TAP_TO_CONTINUE.ordinal()] = 4;
    }

    private TutorialSwitchMaps() {
    }
}
