/*
 * Lookup tables that turn enum constants into small case numbers. Each array is indexed by a
 * constant's ordinal and holds 1 to 13 for the listed battle modes. Every write sits in its own
 * try block that catches NoSuchFieldError, so if a constant is absent at run time only that entry
 * is skipped and the rest still fill in. Slots never written keep Java's default 0, which a reader
 * can treat as no matching case.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.Decision;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class GameModeSwitchMap {
    static final int[] $SwitchMap$com$prirevik$voxelgo$go_ui$dialogs$Decision = new int[Decision.values().length];
    /**
     * Sized to the full BattleMode count, so modes given no entry below, such as DUNGEON_ENDLESS,
     * map to 0.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode;

    static {
        try {
            int yes = Decision.YES;
            $SwitchMap$com$prirevik$voxelgo$go_ui$dialogs$Decision[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode = new int[BattleMode.values().length];
        try {
            // Example: the slot at ROYAL_TOURNAMENT's ordinal gets 1, so a lookup for that mode
            // yields case 1 wherever the constant sits in the enum.
            $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.ROYAL_TOURNAMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.BATTLE_ARENA.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.CRYPT.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.EXPEDITION.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.SPAR.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.MOUNTAIN_CAVES.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.MOUNTAIN_SUMMIT.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.CHALLENGES_FINESSE.ordinal()] = 8;
        } catch (NoSuchFieldError e8) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.CHALLENGES_FOCUS.ordinal()] = 9;
        } catch (NoSuchFieldError e9) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.CHALLENGES_FURY.ordinal()] = 10;
        } catch (NoSuchFieldError e10) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.CASTLE_WAR.ordinal()] = 11;
        } catch (NoSuchFieldError e11) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.CAMPAIGN_BASIC.ordinal()] = 12;
        } catch (NoSuchFieldError e12) {
        }
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[BattleMode.CAMPAIGN_ELITE.ordinal()] = 13;
        } catch (NoSuchFieldError e13) {
        }
    }
}
