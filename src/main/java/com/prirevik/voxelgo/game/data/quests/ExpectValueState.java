/*
 * Picks how to read a map value from its first non-whitespace character.
 */
package com.prirevik.voxelgo.game.data.quests;

final class ExpectValueState implements CharHandler {
    @Override
    public final void apply(ParseCursor data) {
        if (QuestParser.isWhitespaceChar(data.current)) {
            return;
        }
        // The number test runs before the identifier test, so a character that passes both starts
        // a number.
        if (QuestParser.isNumberChar(data.current)) {
            data.tokenStart = data.offset;
            data.handler = MapParser.VALUE_END_STATE;
        } else if (QuestParser.isIdentifierChar(data.current)) {
            data.tokenStart = data.offset;
            data.handler = MapParser.ENTRY_END_STATE;
        } else if (data.current == 0) {
            QuestParser.failParse("No value found!", data);
        } else if (!((ValueCollector)data).startValue()) {
            QuestParser.failParse("Expected value, found '" + data.current + "'", data);
        }
    }
}
