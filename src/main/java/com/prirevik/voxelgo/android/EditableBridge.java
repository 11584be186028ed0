/*
 * Implements Android's Editable by forwarding each call to the stage actor that has keyboard
 * focus, when that actor is a CategoriesListAdapter. The target is looked up again on every call,
 * so a change of focus sends later edits to the new actor. When there is no game, no stage or no
 * matching focus, reads return fixed defaults (length 0, char 0, "", -1 for span positions, null
 * for span arrays) and writes are dropped. The insert, delete and append methods all become calls
 * to the five-argument replace(), which also copies spans from a Spannable source. The selection
 * marks are mapped onto the actor's single cursor position.
 */
package com.prirevik.voxelgo.android;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prirevik.common.ui.textfield.CategoriesListAdapter;
import com.prirevik.voxelgo.GameMain;

/**
 * Simple wrapper to shunt Android editing commands to an editable field in the game
 */
public class EditableBridge implements Editable {
    
    /**
     * May be null or be replaced through setGame(); getEditable() checks it on every call.
     */
    private GameMain game;
    
    /** Create new editablebridge */
    public EditableBridge(final GameMain game) {
        this.game = game;
    }

    /** Update the reference to the game */
    public void setGame(GameMain game) { this.game = game; }
    
    /** Gets the keyboard editable, if any */
    private CategoriesListAdapter getEditable() {
        // The guard covers both a missing game and a stage that has not been created yet.
        if (game == null || game.getMainStage() == null) { return null; }
        Actor keyboardFocus = game.getMainStage().getKeyboardFocus();
        if (keyboardFocus instanceof CategoriesListAdapter) {
            return (CategoriesListAdapter) keyboardFocus;
        }
        return null;
    }

    @Override
    public int length() {
        CategoriesListAdapter editable = getEditable();
        return editable != null ? editable.length() : 0;
    }

    @Override
    public char charAt(int index) {
        CategoriesListAdapter editable = getEditable();
        // With no target, the char value 0 is returned for any index.
        return editable != null ? editable.charAt(index) : 0;
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        CategoriesListAdapter editable = getEditable();
        return editable != null ? editable.subSequence(start, end) : "";
    }

    @Override
    public void getChars(int start, int end, char[] dest, int destoff) {
        // Copies end - start chars from the forwarded text into dest starting at destoff, so the
        // caller's array needs that much room.
        CharSequence seq = subSequence(start, end);
        int index = 0;
        while (index < end - start) {
            dest[destoff++] = seq.charAt(index++);
        }
    }

    @Override
    public void setSpan(Object what, int start, int end, int flags) {
        CategoriesListAdapter editable = getEditable();
        if (editable != null) {
            // Selection spans move the cursor instead of being stored
            if (what == Selection.SELECTION_START || what == Selection.SELECTION_END) {
                // Both selection marks go to the same call, so the cursor follows whichever was
                // set last. It lands at start: a mark at 3 puts the cursor at 3.
                editable.setCursorPosition(start);
            } else {
                editable.setSpan(what, start, end, flags);
            }
        }
    }

    @Override
    public void removeSpan(Object what) {
        CategoriesListAdapter editable = getEditable();
        if (editable != null) {
            editable.removeSpan(what);
        }
    }

    @Override
    public <T> T[] getSpans(int start, int end, Class<T> type) {
        CategoriesListAdapter editable = getEditable();
        // With no target this returns null rather than an empty array.
        return editable != null ? editable.getSpans(start, end, type) : null;
    }

    @Override
    public int getSpanStart(Object tag) {
        CategoriesListAdapter editable = getEditable();
        // Both selection marks report the cursor position, so any selection read back has zero
        // length.
        return editable != null ? (tag == Selection.SELECTION_START || tag == Selection.SELECTION_END) ?
                editable.getCursorPosition() :
                    editable.getSpanStart(tag) : -1;
    }

    @Override
    public int getSpanEnd(Object tag) {
        CategoriesListAdapter editable = getEditable();
        return editable != null ? (tag == Selection.SELECTION_START || tag == Selection.SELECTION_END) ?
                editable.getCursorPosition() :
                    editable.getSpanEnd(tag) : -1;
    }

    @Override
    public int getSpanFlags(Object tag) {
        CategoriesListAdapter editable = getEditable();
        return editable != null ? editable.getSpanFlags(tag) : 0;
    }

    @Override
    public int nextSpanTransition(int start, int limit, Class kind) {
        return 0;
    }

    @Override
    public Editable replace(int st, int en, CharSequence source, int start, int end) {
        CategoriesListAdapter editable = getEditable();
        // Returns this even when nothing is changed, so chained calls keep working.
        if (editable == null) { return this; }
        editable.replace(st, en, source, start, end);
        if (source instanceof Spannable) {
            Spannable spannable = (Spannable)source;
            // Gets every span of any type within the copied source range, so each one can be
            // placed in the target after the text is replaced.
            Object[] spans = spannable.getSpans(start, end, Object.class);
            for (Object span : spans) {
                // Copied spans are moved from the source range to the insert point. A span at 1..3
                // in a source range starting at 0, inserted at 10, becomes 11..13.
                editable.setSpan(span, spannable.getSpanStart(span) - start + st, spannable.getSpanEnd(span) - start + st, spannable.getSpanFlags(span));
            }
        }
        return this;
    }

    @Override
    public Editable replace(int st, int en, CharSequence text) {
        // Replaces the range with the whole of text.
        return replace(st, en, text, 0, text.length());
    }

    @Override
    public Editable insert(int where, CharSequence text, int start, int end) {
        // An insert is a zero-length replace at where.
        return replace(where, where, text, start, end);
    }

    @Override
    public Editable insert(int where, CharSequence text) {
        return replace(where, where, text, 0, text.length());
    }

    @Override
    public Editable delete(int st, int en) {
        // A delete replaces the range with an empty source range.
        return replace(st, en, "", 0, 0);
    }

    @Override
    public Editable append(CharSequence text) {
        // length() is read before replace() runs, so text of length 5 gives replace(5, 5, ...),
        // which adds to the end.
        return replace(length(), length(), text, 0, text.length());
    }

    @Override
    public Editable append(CharSequence text, int start, int end) {
        return replace(length(), length(), text, start, end);
    }

    @Override
    public Editable append(char text) {
        // The char goes in as a one-character string through the CharSequence append.
        return append(String.valueOf(text));
    }

    @Override
    public void clear() {
        CategoriesListAdapter editable = getEditable();
        if (editable != null) {
            editable.clear();
        }
    }

    @Override
    public void clearSpans() {
        CategoriesListAdapter editable = getEditable();
        if (editable != null) {
            editable.clearSpans();
        }
    }

    // Android stores keyboard filters here
    InputFilter[] filters = null;
    @Override
    public void setFilters(InputFilter[] filters) {
        // The filters are only stored and returned; replace() does not apply them.
        this.filters = filters;
    }

    @Override
    public InputFilter[] getFilters() {
        return filters;
    }
    
}
