package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.network.messages.CharacterType;

/**
 * Case numbers for the intro tutorial's switches (TutorialController, TutorialScript). An entry
 * of 0 reaches the default case.
 */
final class TutorialSwitchMaps {
    /**
     * By CharacterType ordinal: version 2's three intro heroes (TutorialController), in the order
     * they are captured.
     */
    static final int[] CHARACTER_TYPES = new int[CharacterType.values().length];
    /** By TutorialEvent ordinal, in the order of TutorialController.onEvent's cases. */
    static final int[] EVENT_TYPES = new int[TutorialEvent.values().length];
    /**
     * By ActionId - 1, the case of the intro's isActionAllowed: 1-3 the scripted battle and the
     * dialog after it (up to 32), 4 the dialog steps (hero cards hidden), 5 the campaign steps
     * (60 on: the heroes locked once the gear is on), 6 and 22 before the chests (41), 15 up to
     * the campaign fight (63), 18 the main menu's bar (shown from 50-53 on the main menu), 19
     * before the campaign (60), 20 until the gold chest is bought (42), the others the whole
     * intro. Unmapped actions are refused.
     */
    static final int[] ACTIONS = new int[ActionId.values().length];
    static final int[] ACTION_CASES = ACTIONS;
    /** By TutorialEvent ordinal, in the order of UnlockHeroTutorial.onEvent's cases. */
    static final int[] UNLOCK_HERO_EVENTS = new int[TutorialEvent.values().length];

    static {
        CHARACTER_TYPES[CharacterType.DRAGON_LADY.ordinal()] = 1;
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

        ACTIONS[ActionId.SUPPRESS_NORMAL_SCREEN - 1] = 1;
        ACTIONS[ActionId.SKIP_BUTTON - 1] = 2;
        ACTIONS[ActionId.QUIT_PROMPT - 1] = 3;
        ACTIONS[ActionId.HUD_HEROES - 1] = 4;
        ACTIONS[ActionId.LOCK_HEROES - 1] = 5;
        ACTIONS[ActionId.HIDE_MAP_HUD - 1] = 6;
        ACTIONS[ActionId.TAP_PROMPT - 1] = 7;
        ACTIONS[ActionId.HOME_BUTTONS - 1] = 8;
        ACTIONS[ActionId.HIDE_CHAT - 1] = 9;
        ACTIONS[ActionId.HIDE_EVENTS - 1] = 10;
        ACTIONS[ActionId.HIDE_MAP_ALERTS - 1] = 11;
        ACTIONS[ActionId.LOCK_MAILBOX - 1] = 12;
        ACTIONS[ActionId.LOCK_QUESTS - 1] = 13;
        ACTIONS[ActionId.LOCK_ITEMS - 1] = 14;
        ACTIONS[ActionId.HUD_REWARDS - 1] = 15;
        ACTIONS[ActionId.HUD_CHAT - 1] = 16;
        ACTIONS[ActionId.HERO_LEVEL_UP - 1] = 17;
        ACTIONS[ActionId.HIDE_HUD - 1] = 18;
        ACTIONS[ActionId.HOME_CAMPAIGN - 1] = 19;
        ACTIONS[ActionId.BUY_CHESTS - 1] = 20;
        ACTIONS[ActionId.VICTORY_SCREEN - 1] = 21;
        ACTIONS[ActionId.HOME_CHESTS - 1] = 22;

        UNLOCK_HERO_EVENTS[TutorialEvent.VIEW_SCREEN.ordinal()] = 1;
        UNLOCK_HERO_EVENTS[TutorialEvent.BUTTON_PRESSED.ordinal()] = 2;
        UNLOCK_HERO_EVENTS[TutorialEvent.HERO_DETAIL_HERO_CHANGE.ordinal()] = 3;
        UNLOCK_HERO_EVENTS[TutorialEvent.GENERIC_TAP_TO_CONTINUE.ordinal()] = 4;
    }

    private TutorialSwitchMaps() {
    }
}
