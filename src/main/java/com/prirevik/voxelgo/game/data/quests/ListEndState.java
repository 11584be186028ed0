/*
 * Runs after a list value has been stored: it skips whitespace and the end marker 0, and only a
 * comma lets another value begin.
 */
package com.prirevik.voxelgo.game.data.quests;

final class ListEndState implements CharHandler {

    @Override
    public void apply(ParseCursor cursor) {
        if(QuestParser.isWhitespaceChar(cursor.current) || cursor.current == 0) {
            return;
        } else if(cursor.current == ',') {
            cursor.handler = ListParser.VALUE_START_STATE;
        } else {
            QuestParser.failParse("Expected ',' or end of input but found '" + cursor.current + "'", cursor);
        }
    }
}
