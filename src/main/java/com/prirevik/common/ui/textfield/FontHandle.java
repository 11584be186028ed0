package com.prirevik.common.ui.textfield;

import com.prirevik.common.ui.widgets.TextInputFilter;

/**
 * One of the game's fonts, as held by the game and handed out through
 * {@link com.prirevik.common.ui.FontSource#getFontHandle(int)}; text fields are handed one as their
 * input filter.
 */
public class FontHandle implements TextInputFilter {
}
