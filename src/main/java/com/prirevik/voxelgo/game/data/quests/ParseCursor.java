/*
 * Drives a state-machine parser one character at a time: parse hands each character to the current
 * CharHandler, which may replace handler or move tokenStart, so a replacement handler takes over
 * from the following character.
 */
package com.prirevik.voxelgo.game.data.quests;

public class ParseCursor {
    
    protected CharHandler handler;
    protected final String input;
    protected int offset;
    protected int tokenStart;
    protected char current;
    
    protected ParseCursor(String input) {
        this.input = input;
    }
    
    // Feeds every character to the current handler, followed by a '\0' end marker
    protected final void parse(CharHandler handler) {
        this.handler = handler;
        
        int end = input.length();
        for (offset = 0; offset <= end; offset++) {
            current = (offset < end ? input.charAt(offset) : 0);
            this.handler.apply(this);
        }
    }
    
}
