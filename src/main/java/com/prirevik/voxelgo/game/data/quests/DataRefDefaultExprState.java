/*
 * Reads a numeric default after '|' in a data reference, from tokenStart up to the first character
 * that is neither a number nor an exponent character. Whitespace converts the text with
 * parseNumber and then waits for '>' in the close state. '>' converts the text and emits at once.
 * End of input or any other character fails.
 */
package com.prirevik.voxelgo.game.data.quests;

final class DataRefDefaultExprState implements CharHandler {
    @Override
    public final void apply(ParseCursor data) {
        if (QuestParser.isNumberExponentChar(data.current)) {
            return;
        }
        if (QuestParser.isWhitespaceChar(data.current)) {
            ValueParseContext context = (ValueParseContext) data;
            // The substring stops before the current character, so for "<n|12 >" the text parsed
            // here is "12".
            context.referenceValue = QuestParser.parseNumber(context.input.substring(context.tokenStart, context.offset), context);
            context.handler = ParserStates.dataRefClose;
            return;
        }
        if (data.current == '>') {
            ValueParseContext context = (ValueParseContext) data;
            context.referenceValue = QuestParser.parseNumber(context.input.substring(context.tokenStart, context.offset), context);
            context.emitNamed(new NamedValue(context.referenceName, context.referenceValue));
            return;
        }
        if (data.current == '\0') {
            QuestParser.failParse("Unterminated data reference!", data);
            return;
        }
        QuestParser.failParse("Unexpected '" + data.current + "' in data reference default value!", data);
    }

}
