package com.prirevik.common.ui.textfield;

/**
 * One of the game's fonts, as held by the game and handed out through
 * {@link com.prirevik.common.ui.FontSource#getFontHandle(int)}.
 */
public class FontHandle {
}
