/*
 * Parser state after a closed parameter list: whitespace is skipped, and the next character must
 * be accepted by handleOperator or handleBlockStart, so a second parameter list is rejected here.
 */
package com.prirevik.voxelgo.game.data.quests;

final class AfterParamsHandler implements CharHandler {
    
    @Override
    public final void apply(ParseCursor cursor) {
        if (!QuestParser.isWhitespaceChar(cursor.current)) {
            RequirementParser typedCursor = (RequirementParser)cursor;
            if (!typedCursor.handleOperator() && !typedCursor.handleBlockStart()) {
                QuestParser.failParse("Expected extra data, requirement combining operator, or end of " +
                        "input, but found '" + typedCursor.current + "'", typedCursor);
            }
        }
    }
    
}
