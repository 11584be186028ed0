/*
 * Follows a complete map entry: skips whitespace, accepts end of input without changing state,
 * starts a new key on ',', and fails on anything else.
 */
package com.prirevik.voxelgo.game.data.quests;

final class ExpectSeparatorState implements CharHandler {
    @Override
    public final void apply(ParseCursor data) {
        if (QuestParser.isWhitespaceChar(data.current)) {
            return;
        }
        if (0 == data.current) {
            return;
        }
        if (data.current == ',') {
            data.handler = MapParser.KEY_START_STATE;
        } else {
            QuestParser.failParse("Expected ',' or end of input but found '" + data.current + "'", data);
        }
    }
}
