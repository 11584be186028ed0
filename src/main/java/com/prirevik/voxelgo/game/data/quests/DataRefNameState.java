/*
 * Reads the identifier that names a data reference and decides what follows it.
 */
package com.prirevik.voxelgo.game.data.quests;

final class DataRefNameState implements CharHandler {
    @Override
    public final void apply(ParseCursor data) {
        if (QuestParser.isIdentifierChar(data.current)) {
            return;
        }
        if (data.current == '>' || data.current == '|' || QuestParser.isWhitespaceChar(data.current)) {
            ValueParseContext context = (ValueParseContext) data;
            // The name ends at the first '>', '|' or whitespace character, which is not included,
            // so "<hp|5>" gives the name "hp".
            context.referenceName = context.input.substring(context.tokenStart, context.offset);
            if (data.current == '>') {
                // A '>' right after the name emits with no default, so the value is the null that
                // startValue set.
                context.emitNamed(new NamedValue(context.referenceName, context.referenceValue));
                return;
            }
            if (data.current == '|') {
                context.handler = ParserStates.dataRefDefault;
            } else {
                // After whitespace there may still be a '|' or '>', which the end state checks.
                context.handler = ParserStates.dataRefEnd;
            }
            return;
        }
        if (data.current == '\0') {
            QuestParser.failParse("Unterminated data reference!", data);
            return;
        }
        QuestParser.failParse("Unrecognized character '" + data.current + "' in data refrerence name!", data);
    }

}
