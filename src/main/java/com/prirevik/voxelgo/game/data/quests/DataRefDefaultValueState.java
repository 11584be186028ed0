/*
 * Reads an identifier-like default after '|' and converts it with parseLiteral. Whitespace ends it
 * and then waits for '>'; '>' ends it and emits the name and value directly.
 */
package com.prirevik.voxelgo.game.data.quests;

final class DataRefDefaultValueState implements CharHandler {
    @Override
    public final void apply(ParseCursor data) {
        if (QuestParser.isIdentifierChar(data.current)) {
            // Identifier characters only extend the token, and nothing is stored until it ends.
            return;
        }
        if (QuestParser.isWhitespaceChar(data.current)) {
            ValueParseContext context = (ValueParseContext) data;
            context.referenceValue = QuestParser.parseLiteral(context.input.substring(context.tokenStart, context.offset));
            context.handler = ParserStates.dataRefClose;
            return;
        }
        if (data.current == '>') {
            ValueParseContext context = (ValueParseContext) data;
            context.referenceValue = QuestParser.parseLiteral(context.input.substring(context.tokenStart, context.offset));
            context.emitNamed(new NamedValue(context.referenceName, context.referenceValue));
            return;
        }
        if (data.current == '\0') {
            QuestParser.failParse("Unterminated data reference!", data);
            return;
        }
        // Any other character inside the word fails the parse.
        QuestParser.failParse("Unexpected '" + data.current + "' in data reference default value!", data);
    }

}
