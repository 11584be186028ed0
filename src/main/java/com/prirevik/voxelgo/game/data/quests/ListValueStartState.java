/*
 * Picks the token kind for the next list value from its first character, recording tokenStart for
 * number or identifier tokens.
 */
package com.prirevik.voxelgo.game.data.quests;

final class ListValueStartState implements CharHandler {

    @Override
    public void apply(ParseCursor cursor) {
        if(cursor.current == 0 || QuestParser.isWhitespaceChar(cursor.current)) {
            return;
        }
        if(QuestParser.isNumberChar(cursor.current)) {
            cursor.tokenStart = cursor.offset;
            cursor.handler = ListParser.NUMBER_STATE;
        } else if(QuestParser.isIdentifierChar(cursor.current)) {
            cursor.tokenStart = cursor.offset;
            cursor.handler = ListParser.IDENTIFIER_STATE;
        } else {
            // Any other character is offered to the collector's startValue, and the parse fails
            // only if it declines.
            if(!((ListValueCollector)cursor).startValue()) {
                QuestParser.failParse("Expected value, found '" + cursor.current + "'", cursor);
            }
        }
    }
}
