/*
 * Scans a numeric literal in a list, continuing while isNumberExponentChar accepts the character.
 * When whitespace, a comma or the end marker ends it, QuestParser.parseNumber converts the text
 * and the result is appended to values.
 */
package com.prirevik.voxelgo.game.data.quests;

final class NumberState implements CharHandler {

    @Override
    public void apply(ParseCursor cursor) {
        if(QuestParser.isNumberExponentChar(cursor.current)) {
            // Continue parsing number.
        } else if(QuestParser.isWhitespaceChar(cursor.current) || cursor.current == 0) {
            ListValueCollector collector = (ListValueCollector)cursor;
            collector.values.add(QuestParser.parseNumber(collector.input.substring(collector.tokenStart, collector.offset), collector));
            collector.handler = ListParser.AFTER_VALUE_STATE;
        } else if(cursor.current == ',') {
            ListValueCollector collector = (ListValueCollector)cursor;
            collector.values.add(QuestParser.parseNumber(collector.input.substring(collector.tokenStart, collector.offset), collector));
            // After a comma the next value may start at once, so the state returns to value-start
            // and skips after-value.
            collector.handler = ListParser.VALUE_START_STATE;
        } else {
            QuestParser.failParse("Unexpected '" + cursor.current + "' in numeric literal!", cursor);
        }
    }
}
