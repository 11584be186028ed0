package com.prirevik.voxelgo.game.data.quests;

/**
 * One state of a character-by-character parser: ParseCursor hands it each character in turn (and
 * a 0 past the end), and the state may move the cursor to another state.
 */
interface CharHandler {
    void apply(ParseCursor cursor);
}
