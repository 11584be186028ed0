package com.prirevik.common.ui.widgets;

/**
 * What a text field is handed to screen its input (the game's font handles are such filters). The
 * field holds it; no caller asks anything of it.
 */
public interface TextInputFilter {
}
