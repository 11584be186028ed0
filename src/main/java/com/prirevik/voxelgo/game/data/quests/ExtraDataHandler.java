package com.prirevik.voxelgo.game.data.quests;

final class ExtraDataHandler implements CharHandler {
    
    // Tracks nested braces and quoted strings until the block is closed
    @Override
    public final void apply(ParseCursor cursor) {
        if (cursor.current == '\u0000') {
            QuestParser.failParse("Unclosed extra data!", cursor);
        } else {
            RequirementParser typedCursor = (RequirementParser)cursor;
            if (typedCursor.groupKind == ParseState.NORMAL) {
                if (typedCursor.current == '{') {
                    typedCursor.groupDepth++;
                } else if (typedCursor.current == '}') {
                    if (typedCursor.groupDepth == 0) {
                        typedCursor.mapArgs = MapParser.parse(typedCursor.input.substring(typedCursor.tokenStart, typedCursor.offset));
                        typedCursor.handler = RequirementParserStates.afterExtraHandler;
                    } else {
                        typedCursor.groupDepth--;
                    }
                } else if (typedCursor.current == '\"') {
                    typedCursor.groupKind = ParseState.IN_QUOTE;
                }
            } else if (typedCursor.groupKind == ParseState.IN_QUOTE) {
                if (typedCursor.current == '\"') {
                    typedCursor.groupKind = ParseState.NORMAL;
                } else if (typedCursor.current == '\\') {
                    typedCursor.groupKind = ParseState.ESCAPE;
                }
            } else if (typedCursor.groupKind == ParseState.ESCAPE) {
                typedCursor.groupKind = ParseState.IN_QUOTE;
            }
        }
    }
    
}
