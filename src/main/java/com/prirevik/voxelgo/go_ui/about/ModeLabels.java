package com.prirevik.voxelgo.go_ui.about;

import com.prirevik.common.text.TextKey;

/** Text keys of the battle mode names: the default mode, and the format for any other mode. */
public final class ModeLabels {
    public static TextKey defaultLabel = new TextKey(TextCategory.generic, "defaultLabel");
    public static TextKey byMode = new TextKey(TextCategory.generic, "byMode");

    private ModeLabels() {
    }
}
