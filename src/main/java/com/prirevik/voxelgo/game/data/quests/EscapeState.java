package com.prirevik.voxelgo.game.data.quests;

/**
 * The character after a backslash in a quoted string. It is kept as it stands, so \" gives " and
 * \\ gives \, and the quoted string goes on from it.
 */
final class EscapeState implements CharHandler {
    @Override
    public final void apply(ParseCursor data) {
        if (data.current == '\0') {
            QuestParser.failParse("Unterminated quoted string!", data);
        }
        data.tokenStart = data.offset;
        data.handler = ParserStates.quotedString;
    }
}
