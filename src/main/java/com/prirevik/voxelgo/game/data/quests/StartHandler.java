package com.prirevik.voxelgo.game.data.quests;

final class StartHandler implements CharHandler {
    
    @Override
    public final void apply(ParseCursor cursor) {
        if (!QuestParser.isWhitespaceChar(cursor.current)) {
            if (QuestParser.isIdentifierChar(cursor.current)) {
                cursor.tokenStart = cursor.offset;
                cursor.handler = RequirementParserStates.nameHandler;
            } else {
                RequirementParser typedCursor = (RequirementParser)cursor;
                if (typedCursor.current == '\u0000') {
                    if (typedCursor.negatedFlag || typedCursor.optionalFlag) {
                        QuestParser.failParse("Expected requirement name!", typedCursor);
                    }
                } else if (typedCursor.current == '!') {
                    if (typedCursor.negatedFlag) {
                        QuestParser.failParse("Requirement already negated!", typedCursor);
                    } else {
                        RequirementParser.markNegated(typedCursor, true);
                    }
                } else if (typedCursor.current == '@') {
                    if (typedCursor.optionalFlag) {
                        QuestParser.failParse("Requirement already silenced!", typedCursor);
                    } else {
                        RequirementParser.markOptional(typedCursor, true);
                    }
                } else {
                    QuestParser.failParse("Expected requirement name!", typedCursor);
                }
            }
        }
    }
    
}
