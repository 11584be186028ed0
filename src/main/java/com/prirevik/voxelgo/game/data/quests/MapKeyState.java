/*
 * Reads a map key until whitespace or '=' ends it, saving the text from tokenStart to the offset
 * as currentKey.
 */
package com.prirevik.voxelgo.game.data.quests;

final class MapKeyState implements CharHandler {

    @Override
    public void apply(ParseCursor cursor) {
        if(QuestParser.isIdentifierChar(cursor.current)) {
            // Continue parsing key
        } else if(QuestParser.isWhitespaceChar(cursor.current)) {
            // After whitespace the '=' is still expected; an '=' directly after the key skips
            // straight to the value state.
            ValueCollector parser = (ValueCollector)cursor;
            parser.currentKey = parser.input.substring(parser.tokenStart, parser.offset);
            cursor.handler = MapParser.VALUE_START_STATE;
        } else if(cursor.current == '=') {
            ValueCollector parser = (ValueCollector)cursor;
            parser.currentKey = parser.input.substring(parser.tokenStart, parser.offset);
            cursor.handler = MapParser.VALUE_STATE;
        } else if(cursor.current == 0) {
            // Reaching the end marker inside a key means the key has no assignment.
            QuestParser.failParse("No value found; Expected '='", cursor);
        } else {
            QuestParser.failParse("Unexpected '" + cursor.current + "' in key name!", cursor);
        }
    }
}
