/*
 * Handles whitespace after a data reference name: skips further whitespace, emits on '>', switches
 * to the default reader on '|', and fails on anything else.
 */
package com.prirevik.voxelgo.game.data.quests;

final class DataRefEndState implements CharHandler {
    @Override
    public final void apply(ParseCursor data) {
        if (QuestParser.isWhitespaceChar(data.current)) {
            return;
        }
        if (data.current == '>') {
            ValueParseContext context = (ValueParseContext) data;
            // With no '|' seen, referenceValue is still the null set by startValue.
            context.emitNamed(new NamedValue(context.referenceName, context.referenceValue));
            return;
        }
        if (data.current == '|') {
            data.handler = ParserStates.dataRefDefault;
            return;
        }
        if (data.current == '\0') {
            QuestParser.failParse("Unterminated data reference!", data);
            return;
        }
        QuestParser.failParse("Expected '>' or '|' but found '" + data.current + "'", data);
    }

}
