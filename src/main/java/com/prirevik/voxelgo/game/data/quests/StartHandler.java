package com.prirevik.voxelgo.game.data.quests;

final class StartHandler implements CharHandler {
    
    @Override
    public final void step(ParseCursor cursor) {
        if (!QuestParser.isWhitespaceChar(cursor.current)) {
            if (QuestParser.isIdentifierChar(cursor.current)) {
                cursor.tokenStart = cursor.offset;
                cursor.handler = RequirementParser2.nameHandler;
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
                        RequirementParser.setNegated(typedCursor, true);
                    }
                } else if (typedCursor.current == '@') {
                    if (typedCursor.optionalFlag) {
                        QuestParser.failParse("Requirement already silenced!", typedCursor);
                    } else {
                        RequirementParser.setOptional(typedCursor, true);
                    }
                } else {
                    QuestParser.failParse("Expected requirement name!", typedCursor);
                }
            }
        }
    }
    
}
