/*
 * Reads a double-quoted string, from the character after the opening quote up to the closing
 * quote.
 */
package com.prirevik.voxelgo.game.data.quests;

final class QuotedStringState implements CharHandler {
    @Override
    public final void apply(ParseCursor data) {
        if (data.current == '"') {
            ValueParseContext context = (ValueParseContext) data;
            final String value;

            // textBuffer is non-null only after a backslash and holds the text read before it; the
            // part since tokenStart is appended here.
            if (null != context.textBuffer) {
                value = context.textBuffer.toString() + context.input.substring(context.tokenStart, context.offset);
            } else {
                value =  context.input.substring(context.tokenStart, context.offset);
            }
            context.handler = context.nextState;
            context.nextState = null;
            // Inside a data reference default the string becomes referenceValue; everywhere else
            // it goes to emitString.
            if (context.handler == ParserStates.dataRefClose) {
                context.referenceValue = value;
            } else {
                context.emitString(value);
            }
            return;
        }

        if (data.current == '\\') {
            ValueParseContext context = (ValueParseContext) data;
            if (null == context.textBuffer) {
                context.textBuffer = new StringBuilder();
            }
            // Saves the text read so far into textBuffer before the escape state takes over the
            // next character.
            context.textBuffer.append(context.input.substring(context.tokenStart, context.offset));
            context.handler = ParserStates.escape;
            return;
        }

        // Reaching end of input before the closing quote fails the parse.
        if (data.current == '\0') {
            QuestParser.failParse("Unterminated quoted string!", data);
        }
    }
}
