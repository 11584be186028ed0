package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * The int modes of ManageAccountsScreen: DEFAULT lists the accounts with the add and link buttons;
 * USER_INITIATED (HINT) answers a lookup the player asked for and posts the hint prompt;
 * FOUND_AT_BOOT (NOTICE) shows accounts the server found at start, posts the notice prompt, and
 * back restarts the game.
 */
public class ManageAccountsMode {
   public static final int DEFAULT = 0;
   public static final int FOUND_AT_BOOT = 1;
   public static final int NOTICE = FOUND_AT_BOOT;
   public static final int USER_INITIATED = 2;
   public static final int HINT = USER_INITIATED;
}
