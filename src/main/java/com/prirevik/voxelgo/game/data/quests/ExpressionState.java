/*
 * Collects the raw text between '[' and the first ']' and builds an org.fennetec.Expression from
 * it. There is no nesting, so any ']' ends the text.
 */
package com.prirevik.voxelgo.game.data.quests;

final class ExpressionState implements CharHandler {
    @Override
    public final void apply(ParseCursor data) {
        if (data.current == ']') {
            ValueParseContext context = (ValueParseContext) data;
            final org.fennetec.Expression expression = new org.fennetec.Expression(context.input.substring(context.tokenStart, context.offset));
            context.handler = context.nextState;
            context.nextState = null;
            // Inside a data reference default the expression becomes referenceValue; everywhere
            // else it goes to emitExpression.
            if (context.handler == ParserStates.dataRefClose) {
                context.referenceValue = expression;
            } else {
                context.emitExpression(expression);
            }
            return;
        }

        if (data.current == '\0') {
            QuestParser.failParse("Unterminated parser expresssion!", data);
        }
    }

}
