/*
 * Reads a bare identifier used as a map value, converts it with parseLiteral and stores it under
 * the current key.
 */
package com.prirevik.voxelgo.game.data.quests;

final class MapIdentifierState implements CharHandler {
    @Override
    public final void apply(ParseCursor data) {
        if (QuestParser.isIdentifierChar(data.current)) {
            return;
        }

        // Whitespace or end of input ends the value and leaves the separator to MAP_END_STATE.
        if (QuestParser.isWhitespaceChar(data.current) || 0 == data.current) {
            ValueCollector collector = (ValueCollector) data;
            collector.store(QuestParser.parseLiteral(collector.input.substring(collector.tokenStart, collector.offset)));
            collector.handler = MapParser.MAP_END_STATE;
            return;
        }

        // A ',' right after the value ends this entry and starts the next key, so "a=b,c=d" needs
        // no spaces.
        if (data.current == ',') {
            ValueCollector collector = (ValueCollector) data;
            collector.store(QuestParser.parseLiteral(collector.input.substring(collector.tokenStart, collector.offset)));
            collector.handler = MapParser.KEY_START_STATE;
            return;
        }

        QuestParser.failParse("Unexpected '" + data.current + "' in identifier!", data);
    }

}
