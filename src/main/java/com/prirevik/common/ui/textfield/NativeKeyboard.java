package com.prirevik.common.ui.textfield;

/**
 * The platform's own on-screen keyboard, which edits the text of the focused {@link WireTypes}
 * actor.
 */
public interface NativeKeyboard {
    void show(boolean visible);
}
