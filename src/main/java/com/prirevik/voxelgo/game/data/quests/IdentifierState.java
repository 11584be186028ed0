/*
 * Scans an unquoted identifier in a list. When whitespace, a comma or the end marker 0 ends it,
 * the text from tokenStart to the current offset is passed to QuestParser.parseLiteral and the
 * result is appended to the collector's values.
 */
package com.prirevik.voxelgo.game.data.quests;

final class IdentifierState implements CharHandler {

    @Override
    public void apply(ParseCursor cursor) {
        if(QuestParser.isIdentifierChar(cursor.current)) {
            // Continue parsing literal value
        } else if(QuestParser.isWhitespaceChar(cursor.current) || cursor.current == 0) {
            ListValueCollector collector = (ListValueCollector)cursor;
            collector.values.add(QuestParser.parseLiteral(collector.input.substring(collector.tokenStart, collector.offset)));
            collector.handler = ListParser.AFTER_VALUE_STATE;
        } else if(cursor.current == ',') {
            ListValueCollector collector = (ListValueCollector)cursor;
            collector.values.add(QuestParser.parseLiteral(collector.input.substring(collector.tokenStart, collector.offset)));
            // A comma goes straight back to value-start, so the next value may follow with no
            // whitespace.
            collector.handler = ListParser.VALUE_START_STATE;
        } else {
            QuestParser.failParse("Unexpected '" + cursor.current + "' in identifier!", cursor);
        }
    }
}
