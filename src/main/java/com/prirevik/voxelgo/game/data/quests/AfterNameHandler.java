/*
 * Parser state after a requirement name: whitespace is skipped, and the next character goes to
 * handleOperator, then handleGroupStart, then handleBlockStart; if none accepts it, parsing fails.
 */
package com.prirevik.voxelgo.game.data.quests;

final class AfterNameHandler implements CharHandler {
    
    @Override
    public final void apply(ParseCursor cursor) {
        if (!QuestParser.isWhitespaceChar(cursor.current)) {
            RequirementParser typedCursor = (RequirementParser)cursor;
            if (!typedCursor.handleOperator() && !typedCursor.handleGroupStart() && !typedCursor.handleBlockStart()) {
                QuestParser.failParse("Expected parameter list, extra data, requirement combining operator, or end of " +
                        "input, but found '" + typedCursor.current + "'", typedCursor);
            }
        }
    }
    
}
