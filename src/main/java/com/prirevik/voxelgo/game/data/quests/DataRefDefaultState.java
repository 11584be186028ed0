/*
 * Chooses how to read the default value after '|' in a data reference, going by its first
 * non-whitespace character.
 */
package com.prirevik.voxelgo.game.data.quests;

final class DataRefDefaultState implements CharHandler {
    @Override
    public final void apply(ParseCursor data) {
        if (QuestParser.isWhitespaceChar(data.current)) {
            return;
        }
        if (QuestParser.isNumberChar(data.current)) {
            // tokenStart is set to this character so that it becomes the first character of the
            // token.
            data.tokenStart = data.offset;
            data.handler = ParserStates.dataRefDefaultExpr;
            return;
        }
        if (QuestParser.isIdentifierChar(data.current)) {
            data.tokenStart = data.offset;
            data.handler = ParserStates.dataRefDefaultValue;
            return;
        }
        if (data.current == '\0') {
            QuestParser.failParse("Unterminated data reference!", data);
            return;
        }

        // Quoted strings, durations and expressions are tried in that order, after the plain
        // number and identifier forms.
        ValueParseContext context = (ValueParseContext) data;
        // Set before the delimited forms start, so their states store the result in referenceValue
        // instead of emitting it, and then hand over to the close state.
        context.nextState = ParserStates.dataRefClose;
        if (context.startQuotedString()) {
            return;
        }
        if (context.startDuration()) {
            return;
        }
        if (context.startExpression()) {
            return;
        }
        QuestParser.failParse("Expected default data reference value!", data);
    }

}
