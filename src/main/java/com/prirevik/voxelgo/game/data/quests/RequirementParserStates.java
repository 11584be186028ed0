/*
 * Builds one shared instance of each requirement-parser state handler in the static initializer
 * and provides parseRequirement as the entry point. None of the seven handler classes has fields,
 * so each instance can serve every cursor.
 */
package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.data.quests.requirements.BaseRequirement;

public abstract class RequirementParserStates extends QuestParser {
    
    static final String requirementPackage;
    static final CharHandler startHandler;
    static final CharHandler nameHandler;
    static final CharHandler afterNameHandler;
    static final CharHandler paramsHandler;
    static final CharHandler afterParamsHandler;
    static final CharHandler extraHandler;
    static final CharHandler afterExtraHandler;
    
    public static final ParsedRequirement parseRequirement(String input) {
        QuestStats.RequirementStats stats = QuestStats.requirementStats;
        // A fresh cursor for each call keeps parse state separate between inputs; the shared
        // requirement statistics are handed in, and buildRequirement turns the cursor into the
        // result.
        RequirementParser cursor = new RequirementParser(input, stats, null);
        return RequirementParser.buildRequirement(cursor);
    }
    
    static {
        // Package name of the requirement classes, taken from BaseRequirement so it follows that
        // class's package.
        requirementPackage = BaseRequirement.class.getPackage().getName();
        
        startHandler = new StartHandler();
        nameHandler = new NameHandler();
        afterNameHandler = new AfterNameHandler();
        paramsHandler = new ParamsHandler();
        afterParamsHandler = new AfterParamsHandler();
        extraHandler = new ExtraDataHandler();
        afterExtraHandler = new AfterExtraHandler();
    }

}
