/*
 * Base cursor for values that can be quoted strings, "<name|default>" data references,
 * "(duration)" totals or "[expression]" text. The start methods switch the handler when the
 * current character opens one of these forms. The shared sub-states then either store their result
 * in referenceValue or pass it to one of the four emit methods that a subclass provides.
 */
package com.prirevik.voxelgo.game.data.quests;

public abstract class ValueParseContext extends ParseCursor {
    /**
     * Where a sub-state goes after its closing character; dataRefClose makes it store the result
     * in referenceValue instead of emitting it.
     */
    CharHandler nextState;

    /**
     * Holds the text read before escapes in a quoted string; it is reset to null at each opening
     * quote.
     */
    StringBuilder textBuffer;
    /**
     * Running sum of a duration in milliseconds, reset to 0 at each '('.
     */
    long durationTotal;
    String referenceName;
    Object referenceValue;

    protected ValueParseContext(String input) {
        super(input);
    }

    protected final boolean startValue() {
        if (startQuotedString()) {
            return true;
        }

        boolean accepted = false;
        if (current == '<') {
            accepted = true;
            // Cleared so that a reference without a default emits a null value and no name from an
            // earlier reference is left over.
            referenceName = null;
            referenceValue = null;
            handler = ParserStates.dataRefStart;
        }

        if (accepted || startDuration() || startExpression()) {
            return true;
        }

        return false;
    }

    final boolean startQuotedString() {
        if (current == '"') {
            // tokenStart skips the opening delimiter, so later substrings hold only the contents.
            tokenStart = offset + 1;
            textBuffer = null;
            handler = ParserStates.quotedString;
            return true;
        }
        return false;
    }

    final boolean startDuration() {
        if (current == '(') {
            tokenStart = offset + 1;
            durationTotal = 0L;
            handler = ParserStates.duration;
            return true;
        }
        return false;
    }

    final boolean startExpression() {
        if (current == '[') {
            tokenStart = offset + 1;
            handler = ParserStates.expression;
            return true;

        }
        return false;
    }

    protected abstract void emitString(String value);
    protected abstract void emitNamed(NamedValue v);
    protected abstract void emitLong(long duration);
    protected abstract void emitExpression(org.fennetec.Expression expr);
}
