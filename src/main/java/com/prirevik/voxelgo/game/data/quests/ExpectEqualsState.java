/*
 * Follows a map key: skips whitespace, moves to the value state on '=', and fails on end of input
 * or on any other character.
 */
package com.prirevik.voxelgo.game.data.quests;

final class ExpectEqualsState implements CharHandler {
    @Override
    public final void apply(ParseCursor data) {
        if (QuestParser.isWhitespaceChar(data.current)) {
            return;
        }
        if (data.current == '=') {
            data.handler = MapParser.VALUE_STATE;
        } else if (data.current == 0) {
            QuestParser.failParse("No value found; Expected '='", data);
        } else {
            QuestParser.failParse("Expected '=', found '" + data.current + "'", data);
        }
    }
}
