/*
 * Adds up a parenthesised duration such as "(1h 30m)" in milliseconds in durationTotal, one
 * number-and-unit pair at a time, and delivers the total at ')'.
 */
package com.prirevik.voxelgo.game.data.quests;

import java.util.concurrent.TimeUnit;

final class DurationState implements CharHandler {
    @Override
    public final void apply(ParseCursor data) {
        if (QuestParser.isWhitespaceChar(data.current)) return;
        // Digits and whitespace stay in the pending token until a unit letter or ')' ends it.
        if (data.current >= '0' && data.current <= '9') return;

        final long multiplier;
        switch(data.current) {
            case 'D':
            case 'd':
                multiplier = TimeUnit.DAYS.toMillis(1);
                break;
            case 'H':
            case 'h':
                multiplier = TimeUnit.HOURS.toMillis(1);
                break;
            case 'M':
            case 'm':
                multiplier = TimeUnit.MINUTES.toMillis(1);
                break;
            case 'S':
            case 's':
                multiplier = TimeUnit.SECONDS.toMillis(1);
                break;
            case ')':
                // A bare number before ')' counts as milliseconds, so "(500)" gives 500 and "(2s
                // 250)" gives 2250.
                multiplier = 1;
                break;
            case '\0':
                QuestParser.failParse("Unterminated duration !", data);
                return;
            default:
                QuestParser.failParse("Unrecognized duration unit: '" + data.current + "'", data);
                return;
        }

        ValueParseContext context = (ValueParseContext) data;
        final String input = context.input.substring(context.tokenStart, context.offset).trim();

        // The parse is skipped only for ')' with no pending text, which is the usual case right
        // after a unit letter.
        if (multiplier != 1 || !input.isEmpty()) {
            try {
                // For "(1h 30m)": at 'h' the token "1" adds 3600000, and at 'm' the trimmed " 30"
                // adds 1800000, for a total of 5400000.
                context.durationTotal = Math.max(0, context.durationTotal) + (multiplier * Long.parseLong(input));
            } catch (NumberFormatException e) {
                QuestParser.failParseWithCause("Could not parse duration integer '" + input + "'", data, e);
            }
        }

        // The next number starts after the unit character.
        context.tokenStart = context.offset + 1;
        if (')' == context.current) {
            // nextState is dataRefClose inside a data reference default, and then the total is
            // kept as referenceValue; otherwise it goes to emitLong.
            context.handler = context.nextState;
            context.nextState = null;
            if (context.handler == ParserStates.dataRefClose) {
                context.referenceValue = context.durationTotal;
            } else {
                context.emitLong(context.durationTotal);
            }
        }
    }

}
