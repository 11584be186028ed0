/*
 * Holds one shared handler instance for each sub-parser state. The shown handlers keep no fields,
 * and all progress lives in the cursor passed to apply, so one instance can serve every parse.
 */
package com.prirevik.voxelgo.game.data.quests;

/**
 * Shared state instances for parsing quoted strings, data references,
 * durations and expressions.
 */
public abstract class ParserStates extends QuestParser {
    protected static final CharHandler quotedString = new QuotedStringState();
    protected static final CharHandler escape = new EscapeState();

    /**
     * The data reference states follow each other in this order: start, name, then end or default,
     * then the default value or number, then close.
     */
    protected static final CharHandler dataRefStart = new DataRefStartState();
    protected static final CharHandler dataRefName = new DataRefNameState();
    protected static final CharHandler dataRefEnd = new DataRefEndState();
    protected static final CharHandler dataRefDefault = new DataRefDefaultState();
    protected static final CharHandler dataRefDefaultValue = new DataRefDefaultValueState();
    protected static final CharHandler dataRefDefaultExpr = new DataRefDefaultExprState();
    protected static final CharHandler dataRefClose = new DataRefCloseState();

    /**
     * Both are entered through the start methods of ValueParseContext, which set tokenStart past
     * the opening delimiter.
     */
    protected static final CharHandler duration = new DurationState();
    protected static final CharHandler expression = new ExpressionState();
}
