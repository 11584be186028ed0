package com.prirevik.common.ui.actions;

/**
 * An actor that shows a whole number, which an {@link IntValueAction} can count up or down.
 */
public interface IntValueHolder {
    void setValue(int value);

    int getValue();
}
