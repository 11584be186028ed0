/*
 * Parser state after a closed extra-data block: whitespace is skipped, and any other character
 * must be accepted by handleOperator or the parse fails.
 */
package com.prirevik.voxelgo.game.data.quests;

final class AfterExtraHandler implements CharHandler {
    
    @Override
    public final void apply(ParseCursor cursor) {
        if (!QuestParser.isWhitespaceChar(cursor.current)) {
            RequirementParser typedCursor = (RequirementParser)cursor;
            if (!typedCursor.handleOperator()) {
                QuestParser.failParse("Expected requirement combining operator or end of input, but found '" + typedCursor.current + "'", typedCursor);
            }
        }
    }
    
}
