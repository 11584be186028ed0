package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.data.quests.requirements.Never;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

final class RequirementParser
extends ParseCursor {
    boolean opFirst;
    boolean opSecond;
    boolean negatedFlag;
    boolean optionalFlag;
    ParsedRequirement current2;
    List<Object> listArgs;
    Map<String, Object> mapArgs;
    int groupKind;
    int groupDepth;
    final RequirementRegistry lookup;
    final String packageName;
    List<ParsedRequirement> requirements;

    static ParsedRequirement buildRequirement(RequirementParser parser) {
        return parser.requirements.size() == 0 ? Never.INSTANCE
                : parser.requirements.size() == 1 ? parser.requirements.get(0)
                : parser.opFirst ? new RequirementMaxFactory(parser.requirements, parser.opSecond)
                : new RequirementSumFactory(parser.requirements, parser.opSecond);
    }

    static boolean markNegated(RequirementParser parser, boolean value) {
        parser.negatedFlag = true;
        return true;
    }

    static boolean markOptional(RequirementParser parser, boolean value) {
        parser.optionalFlag = true;
        return true;
    }

    // Resolves the name just read: registry first, then a requirement class in the given or default package.
    static void resolveName(RequirementParser parser) {
        String name = parser.input.substring(parser.tokenStart, parser.offset);
        parser.current2 = parser.lookup == null ? null : parser.lookup.find(name);
        if (parser.current2 == null) {
            if (parser.packageName != null) {
                try {
                    Class<? extends Requirement> type = Class.forName(parser.packageName + "." + name).asSubclass(Requirement.class);
                    parser.current2 = new ConstructorResolver(type);
                } catch (ClassNotFoundException e) {
                    // fall back to the default requirements package
                }
            }
            if (parser.current2 == null) {
                try {
                    Class<? extends Requirement> type = Class.forName(RequirementParserStates.requirementPackage + "." + name).asSubclass(Requirement.class);
                    parser.current2 = new ConstructorResolver(type);
                } catch (ClassNotFoundException e) {
                    throw new QuestParseException(e);
                }
            }
        }
        if (parser.lookup != null) {
            parser.lookup.register(name, parser.current2);
        }
        if (!parser.handleOperator() && !parser.handleGroupStart() && !parser.handleBlockStart()) {
            parser.handler = RequirementParserStates.afterNameHandler;
        }
    }

    public RequirementParser(String input, RequirementRegistry lookup, String packageName) {
        super(input);
        this.lookup = lookup;
        this.packageName = packageName;
        this.requirements = new LinkedList<ParsedRequirement>();
        this.parse(RequirementParserStates.startHandler);
    }

    final boolean handleOperator() {
        switch (this.current) {
            case '\u0000': {
                this.combineRequirements(this.opFirst, this.opSecond);
                return true;
            }
            case ',': {
                this.combineRequirements(false, false);
                return true;
            }
            case '&': {
                this.combineRequirements(false, true);
                return true;
            }
            case '|': {
                this.combineRequirements(true, true);
                return true;
            }
            case '/': {
                this.combineRequirements(true, false);
                return true;
            }
        }
        return false;
    }

    final boolean handleGroupStart() {
        if (this.current == '(') {
            this.tokenStart = this.offset + 1;
            this.groupKind = ParseState.GROUP;
            this.groupDepth = 0;
            this.handler = RequirementParserStates.paramsHandler;
            return true;
        }
        return false;
    }

    final boolean handleBlockStart() {
        if (this.current == '{') {
            this.tokenStart = this.offset + 1;
            this.groupKind = ParseState.GROUP;
            this.groupDepth = 0;
            this.handler = RequirementParserStates.extraHandler;
            return true;
        }
        return false;
    }

    private final void combineRequirements(boolean first, boolean second) {
        if (this.requirements.isEmpty()) {
            this.opFirst = first;
            this.opSecond = second;
        } else if (first != this.opFirst) {
            QuestParser.failParse("Requirements must be combined using the same operator!", this);
        } else if (second != this.opSecond) {
            QuestParser.failParse("Requirements must be combined using the same operator!", this);
        }
        if (this.negatedFlag || this.optionalFlag || this.listArgs != null || this.mapArgs != null) {
            RequirementBuilder builder = new RequirementBuilder(this.current2);
            builder.setNegated(this.negatedFlag);
            builder.setAlwaysZero(this.optionalFlag);
            builder.setArguments(this.listArgs);
            builder.setVariables(this.mapArgs);
            this.current2 = builder;
            this.negatedFlag = false;
            this.optionalFlag = false;
            this.listArgs = null;
            this.mapArgs = null;
        }
        this.requirements.add(this.current2);
        this.current2 = null;
        this.handler = RequirementParserStates.startHandler;
    }
}
