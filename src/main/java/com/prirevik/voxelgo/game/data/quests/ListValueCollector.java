/*
 * Holds the values from parsing a comma-separated list; the whole parse runs inside the
 * constructor, so values is complete once construction returns.
 */
package com.prirevik.voxelgo.game.data.quests;

import org.fennetec.Expression;

import java.util.LinkedList;
import java.util.List;

final class ListValueCollector extends ValueParseContext {
    final List<Object> values = new LinkedList<>();

    /**
     * Creates a new ListValueCollector and parses the input into its values.
     *
     * @param newInput The comma separated input.
     */
    public ListValueCollector(String newInput) {
        super(newInput);
        // Parsing starts here, not in the superclass constructor, because the values field is only
        // initialized after super returns.
        this.parse(ListParser.VALUE_START_STATE);
    }

    @Override
    protected final void emitString(String value) {
        // Each emit callback appends its value and moves to the after-value state, which then
        // accepts only whitespace, the end marker or a comma.
        values.add(value);
        handler = ListParser.AFTER_VALUE_STATE;
    }

    @Override
    protected final void emitNamed(NamedValue named) {
        values.add(named);
        handler = ListParser.AFTER_VALUE_STATE;
    }

    @Override
    protected final void emitLong(long value) {
        values.add(value);
        handler = ListParser.AFTER_VALUE_STATE;
    }

    @Override
    protected final void emitExpression(Expression expression) {
        values.add(expression);
        handler = ListParser.AFTER_VALUE_STATE;
    }
}
