/*
 * Skips whitespace and the end marker before a map key, then records the key's start at its first
 * identifier character.
 */
package com.prirevik.voxelgo.game.data.quests;

final class MapKeyStartState implements CharHandler {

    @Override
    public void apply(ParseCursor cursor) {
        if(cursor.current == 0 || QuestParser.isWhitespaceChar(cursor.current)) {
            return;
        }
        if(QuestParser.isIdentifierChar(cursor.current)) {
            cursor.tokenStart = cursor.offset;
            cursor.handler = MapParser.KEY_STATE;
        } else {
            QuestParser.failParse("Expected key, found '" + cursor.current + "'", cursor);
        }
    }
}
