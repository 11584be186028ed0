/*
 * Runs on the characters after '<'. It skips whitespace, marks the start of the name at the first
 * identifier character and hands over to the name reader. End of input or any other character
 * fails.
 */
package com.prirevik.voxelgo.game.data.quests;

final class DataRefStartState implements CharHandler {
    @Override
    public final void apply(ParseCursor data) {
        if (QuestParser.isWhitespaceChar(data.current)) {
            return;
        }
        if (QuestParser.isIdentifierChar(data.current)) {
            data.tokenStart = data.offset;
            data.handler = ParserStates.dataRefName;
            return;
        }
        if (data.current == '\0') {
            QuestParser.failParse("Unterminated data reference!", data);
            return;
        }
        QuestParser.failParse("Expected data reference name, but found '" + data.current + "'", data);
    }

}
