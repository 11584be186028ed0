package com.prirevik.common.ui.widgets;

/**
 * Told of each character typed into a text field and of the text that results.
 */
public interface TextFieldListener {
    void onCharTyped(char c);

    void onTextChanged(String text);
}
