/*
 * Gives each tutorial action a fixed int id as a public constant, so steps and tables can refer to
 * actions by number. The class holds no state and cannot be created. values() rebuilds the full id
 * list from COUNT on each call, and TutorialSwitchMaps sizes its action table from that list's
 * length.
 */
package com.prirevik.voxelgo.game.tutorial;

/**
 * Ids of the actions that the tutorial allows, requires or locks (TutorialStep.isActionAllowed).
 * Ids start at 1 and run without gaps, so id - 1 indexes a table of values().length entries.
 * RoyalTournamentTutorial and StoryTutorial name ids 3, 56 and 61 by number.
 */
public final class ActionId {
    public static final int BUTTON_PRESSED = 1;
    public static final int BUY_CHESTS = 2;
    public static final int C = 53;
    public static final int CAMPAIGN_ARROW = 4;
    public static final int CHANGE_THREAT_SETTING = 5;
    public static final int CRAFT_GEAR = 6;
    public static final int DUNGEON_HERO_LOG = 7;
    public static final int DUNGEON_LOG = 8;
    public static final int DUNGEON_MAP = 9;
    public static final int EQUIP_GEAR = 10;
    public static final int EVOLVE_HERO = 11;
    public static final int FIGHT = 12;
    public static final int H = 13;
    public static final int HERO_CHOOSER_ASPECTS = 14;
    public static final int HERO_CHOOSER_BACKLINE = 15;
    public static final int HERO_CHOOSER_FRONTLINE = 16;
    public static final int HERO_CHOOSER_ROLES = 17;
    public static final int HERO_LEVEL_UP = 18;
    public static final int HERO_LINEUP = 19;
    public static final int HERO_SELECTION = 20;
    public static final int HIDE_CHAT = 21;
    public static final int HIDE_EVENTS = 22;
    public static final int HIDE_HUD = 23;
    public static final int HIDE_MAP_ALERTS = 24;
    public static final int HIDE_MAP_HUD = 25;
    public static final int HIDE_RESOURCE_BAR = 26;
    public static final int HOME_BUTTONS = 27;
    public static final int HOME_CAMPAIGN = 28;
    public static final int HOME_CHESTS = 29;
    public static final int HUD_CHAT = 30;
    public static final int HUD_CONTROLS = 31;
    public static final int HUD_HEROES = 32;
    public static final int HUD_REWARDS = 33;
    public static final int HUD_TIMER = 34;
    public static final int J = 35;
    public static final int K = 36;
    public static final int L = 37;
    public static final int LOCK_HEROES = 38;
    public static final int LOCK_HERO_DETAILS = 39;
    public static final int LOCK_ITEMS = 40;
    public static final int LOCK_MAILBOX = 41;
    public static final int LOCK_QUESTS = 42;
    public static final int M = 43;
    public static final int N = 44;
    public static final int O = 45;
    public static final int OPEN_ACHIEVEMENTS = 46;
    public static final int OPEN_CRYPT = 47;
    public static final int OPEN_QUESTS = 48;
    public static final int QUIT_PROMPT = 49;
    public static final int SHOW_EVOLVABLE_HERO = 50;
    public static final int SKIP_BUTTON = 51;
    public static final int SUPPRESS_NORMAL_SCREEN = 52;
    /**
     * Ids are not handed out in the order the names are listed: this one is 3 and VICTORY_SCREEN
     * is 62. A new constant therefore takes COUNT + 1, not a number beside its neighbour.
     */
    public static final int SUPPRESS_VICTORY_WINDOW = 3;
    public static final int TAP_PROMPT = 54;
    public static final int U = 55;
    public static final int VICTORY_SCREEN = 62;
    public static final int VIEW_PAGE = 57;
    public static final int WAR_ATTACK = 58;
    public static final int Y = 59;
    public static final int lockAll = 60;
    public static final int lockExpeditions = 63;
    public static final int lockRefresh = 56;
    public static final int lockRoyalTournament = 61;
    public static final int SECOND_DUNGEON_ACTION = 64;
    public static final int FIFTH_DUNGEON_ACTION = 65;

    /**
     * Must equal the highest id, because values() hands out 1..COUNT. A constant 66 added without
     * raising this would fall outside every table sized from values(): a lookup at id - 1 = 65 in
     * a 65-slot table throws ArrayIndexOutOfBoundsException.
     */
    private static final int COUNT = 65;

    private ActionId() {
    }

    /** Every id, in order. */
    public static int[] values() {
        // Each call builds a new array, so a caller may change its copy without affecting any
        // other caller.
        int[] ids = new int[COUNT];
        for (int i = 0; i < COUNT; i++) {
            // Slot i holds id i + 1. For COUNT 65 the array runs 1, 2, ..., 65, which is why id -
            // 1 indexes it back.
            ids[i] = i + 1;
        }
        return ids;
    }
}
