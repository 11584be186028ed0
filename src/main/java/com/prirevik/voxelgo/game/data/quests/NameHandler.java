package com.prirevik.voxelgo.game.data.quests;

final class NameHandler implements CharHandler {
    
    @Override
    public final void apply(ParseCursor cursor) {
        if (!QuestParser.isIdentifierChar(cursor.current)) {
            if (QuestParser.isWhitespaceChar(cursor.current)) {
                RequirementParser.resolveName((RequirementParser)cursor);
            } else {
                switch (cursor.current) {
                case '\u0000':
                case '/':
                case ',':
                case '|':
                case '&':
                case '(':
                case '{':
                    RequirementParser.resolveName((RequirementParser)cursor);
                    break;
                default:
                    QuestParser.failParse("Unexpected '" + cursor.current + "' in requirement name!", cursor);
                }
            }
        }
    }
    
}
