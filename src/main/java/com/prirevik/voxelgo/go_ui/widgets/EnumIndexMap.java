/*
 * Fills a static int table once, at class initialisation, setting slots 0 to 9 to the values 1 to
 * 10 for the IndexedKind constants FIRST to TENTH.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.logic.IndexedKind;

final class EnumIndexMap {

    /**
     * Sized by IndexedKind.all(); slots past 9 stay 0, and fewer than ten slots would make the
     * initialiser throw ArrayIndexOutOfBoundsException.
     */
    static final int[] ordinalMap = new int[IndexedKind.all().length];

    static {
        // Each constant is read in its own try: if it is absent at run time, NoSuchFieldError
        // leaves that slot at 0 while the other slots are still filled.
        try {
            int value = IndexedKind.FIRST;
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError ignored) { }

        try {
            int value = IndexedKind.SECOND;
            ordinalMap[1] = 2;
        } catch (NoSuchFieldError ignored) { }

        try {
            int value = IndexedKind.THIRD;
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError ignored) { }

        try {
            int value = IndexedKind.FOURTH;
            ordinalMap[3] = 4;
        } catch (NoSuchFieldError ignored) { }

        try {
            int value = IndexedKind.FIFTH;
            ordinalMap[4] = 5;
        } catch (NoSuchFieldError ignored) { }

        try {
            int value = IndexedKind.SIXTH;
            ordinalMap[5] = 6;
        } catch (NoSuchFieldError ignored) { }

        try {
            int value = IndexedKind.SEVENTH;
            ordinalMap[6] = 7;
        } catch (NoSuchFieldError ignored) { }

        try {
            int value = IndexedKind.EIGHTH;
            ordinalMap[7] = 8;
        } catch (NoSuchFieldError ignored) { }

        try {
            int value = IndexedKind.NINTH;
            ordinalMap[8] = 9;
        } catch (NoSuchFieldError ignored) { }

        try {
            int value = IndexedKind.TENTH;
            ordinalMap[9] = 10;
        } catch (NoSuchFieldError ignored) { }
    }
}
