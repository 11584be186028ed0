/*
 * Creates the dungeonmisc text keys once, when this class is first initialized, and keeps two of
 * them in public static fields for other code to use. The other keys are built and dropped, so
 * they matter only for whatever the TextKey constructor itself does.
 */
package com.prirevik.voxelgo.go_ui.about;

import com.prirevik.common.text.TextKey;

public final class DungeonTextKeys {
    /**
     * This field and the one below stay null until the static block assigns them on first
     * initialization of the class.
     */
    public static TextKey wellColorFormatText;
    public static TextKey trappedChestText;

    static {
        // Keys are created in string order, so COLOR_NAME_10 and _11 come before _2; none of these
        // results is stored.
        new TextKey(TextCategory.dungeonmisc, "COLOR_NAME_0");
        new TextKey(TextCategory.dungeonmisc, "COLOR_NAME_1");
        new TextKey(TextCategory.dungeonmisc, "COLOR_NAME_10");
        new TextKey(TextCategory.dungeonmisc, "COLOR_NAME_11");
        new TextKey(TextCategory.dungeonmisc, "COLOR_NAME_2");
        new TextKey(TextCategory.dungeonmisc, "COLOR_NAME_3");
        new TextKey(TextCategory.dungeonmisc, "COLOR_NAME_4");
        new TextKey(TextCategory.dungeonmisc, "COLOR_NAME_5");
        new TextKey(TextCategory.dungeonmisc, "COLOR_NAME_6");
        new TextKey(TextCategory.dungeonmisc, "COLOR_NAME_7");
        new TextKey(TextCategory.dungeonmisc, "COLOR_NAME_8");
        new TextKey(TextCategory.dungeonmisc, "COLOR_NAME_9");
        new TextKey(TextCategory.dungeonmisc, "DUNGEON_CHEST_UNOPENED");
        new TextKey(TextCategory.dungeonmisc, "EMPTY_ROOM");
        new TextKey(TextCategory.dungeonmisc, "EMPTY_ROOM_0");
        new TextKey(TextCategory.dungeonmisc, "EMPTY_ROOM_1");
        new TextKey(TextCategory.dungeonmisc, "EMPTY_ROOM_2");
        new TextKey(TextCategory.dungeonmisc, "EMPTY_ROOM_3");
        new TextKey(TextCategory.dungeonmisc, "EMPTY_ROOM_4");
        new TextKey(TextCategory.dungeonmisc, "EMPTY_ROOM_5");
        new TextKey(TextCategory.dungeonmisc, "EMPTY_ROOM_6");
        new TextKey(TextCategory.dungeonmisc, "EMPTY_ROOM_7");
        new TextKey(TextCategory.dungeonmisc, "EMPTY_ROOM_8");
        new TextKey(TextCategory.dungeonmisc, "EMPTY_ROOM_9");
        trappedChestText = new TextKey(TextCategory.dungeonmisc, "TRAPPED_CHEST_UNOPENED");
        wellColorFormatText = new TextKey(TextCategory.dungeonmisc, "WELL_COLOR_FORMAT");
        new TextKey(TextCategory.dungeonmisc, "WELL_UNKNOWN");
    }
}
