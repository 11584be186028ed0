package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.CallPredicate;
import com.prirevik.common.behavior.ValidationContext;

public abstract class QuestParser<C extends BehaviorActor> implements CallPredicate<C> {
    
    protected static final boolean isNumberChar(char c) {
        return ((c >= '0' && c <= '9') || c == '+' || c == '-' || c == '.');
    }
    
    protected static final boolean isNumberExponentChar(char c) {
        return (isNumberChar(c) || c == 'e' || c == 'E');
    }
    
    protected static final boolean isIdentifierChar(char c) {
        return ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_');
    }
    
    protected static final boolean isWhitespaceChar(char c) {
        return (c > '\u0000' && c <= ' ');
    }
    
    protected static final Object parseLiteral(String input) {
        Object value = input;
        
        if ("true".equalsIgnoreCase(input)) {
            value = true;
        } else if ("false".equalsIgnoreCase(input)) {
            value = false;
        }
        
        return value;
    }
    
    // Picks the smallest boxed numeric type that holds the value exactly
    protected static final Number parseNumber(String input, ParseCursor cursor) {
        try {
            Number value;
            
            try {
                long longValue = Long.parseLong(input);
                if (longValue >= Byte.MIN_VALUE && longValue <= Byte.MAX_VALUE) {
                    value = (byte)longValue;
                } else if (longValue >= Short.MIN_VALUE && longValue <= Short.MAX_VALUE) {
                    value = (short)longValue;
                } else if (longValue >= Integer.MIN_VALUE && longValue <= Integer.MAX_VALUE) {
                    value = (int)longValue;
                } else {
                    value = longValue;
                }
            } catch (NumberFormatException nfe) {
                double doubleValue = Double.parseDouble(input);
                float floatValue = (float)doubleValue;
                if (floatValue == doubleValue) {
                    value = floatValue;
                } else {
                    value = doubleValue;
                }
            }
            
            return value;
        } catch (NumberFormatException nfe) {
            failParseWithCause("Could not parse number '" + input + "'", cursor, nfe);
            throw new AssertionError(); // not reachable
        }
    }
    
    protected static final void failParse(String msg, ParseCursor cursor) {
        throw new QuestParseException(msg + "  Offset: " + cursor.offset + "  Input: " + cursor.input);
    }
    
    protected static final void failParseWithCause(String msg, ParseCursor cursor, Throwable cause) {
        throw new QuestParseException(msg + "  Offset: " + cursor.offset + "  Input: " + cursor.input, cause);
    }
    
    @Override
    public void validate(String[] remainingArgs, int depth, ValidationContext context) {
        if (1 < remainingArgs.length) {
            context.markUsed("Extra parameters in " + getClass().getSimpleName());
        }
    }
    
}
