package com.prirevik.common.ui.textfield;

/**
 * The editable text of a text field, as the platform's input method edits it while the field
 * has the keyboard focus: the characters, the cursor, and the marks (spans) laid on ranges of it.
 */
public interface CategoriesListAdapter extends CharSequence {
    int getCursorPosition();

    void setCursorPosition(int position);

    void replace(int start, int end, CharSequence source, int sourceStart, int sourceEnd);

    void clear();

    void setSpan(Object what, int start, int end, int flags);

    void removeSpan(Object what);

    <T> T[] getSpans(int start, int end, Class<T> type);

    int getSpanStart(Object what);

    int getSpanEnd(Object what);

    int getSpanFlags(Object what);

    void clearSpans();
}
