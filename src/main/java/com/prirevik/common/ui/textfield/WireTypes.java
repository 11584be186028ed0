package com.prirevik.common.ui.textfield;

/**
 * An actor whose text a {@link NativeKeyboard} edits while it has the keyboard focus.
 */
public interface WireTypes {
    String getText();

    void setText(String text);
}
