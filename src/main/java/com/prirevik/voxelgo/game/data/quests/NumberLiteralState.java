/*
 * Reads a numeric map value through number and exponent characters, then stores the parseNumber
 * result under the current key.
 */
package com.prirevik.voxelgo.game.data.quests;

final class NumberLiteralState implements CharHandler {
    @Override
    public final void apply(ParseCursor data) {
        if (QuestParser.isNumberExponentChar(data.current)) {
            return;
        }

        // Whitespace or end of input stores the number and leaves the separator to MAP_END_STATE.
        if (QuestParser.isWhitespaceChar(data.current) || 0 == data.current) {
            ValueCollector collector = (ValueCollector) data;
            collector.store(QuestParser.parseNumber(collector.input.substring(collector.tokenStart, collector.offset), collector));
            collector.handler = MapParser.MAP_END_STATE;
            return;
        }

        // A ',' stores the number and goes straight to the next key.
        if (data.current == ',') {
            ValueCollector collector = (ValueCollector) data;
            collector.store(QuestParser.parseNumber(collector.input.substring(collector.tokenStart, collector.offset), collector));
            collector.handler = MapParser.KEY_START_STATE;
            return;
        }

        // Any other character ends the parse with a failure.
        QuestParser.failParse("Unexpected '" + data.current + "' in numeric literal!", data);
    }

}
