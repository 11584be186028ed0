/*
 * Final step of a data reference once its default value is read: skips whitespace, and on '>'
 * emits the reference name together with the stored referenceValue.
 */
package com.prirevik.voxelgo.game.data.quests;

final class DataRefCloseState implements CharHandler {
    @Override
    public final void apply(ParseCursor data) {
        if (QuestParser.isWhitespaceChar(data.current)) {
            return;    
        }
        if (data.current == '>') {
            ValueParseContext context = (ValueParseContext) data;
            context.emitNamed(new NamedValue(context.referenceName, context.referenceValue));
            return;
        }
    }

}
