package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.stats.VGOGeneralStats;

import com.prirevik.voxelgo.game.data.quests.requirements.Always;
import com.prirevik.voxelgo.game.data.quests.requirements.Never;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps requirement names to parsed requirements. As the registry it is given to the parser, so
 * names resolved while parsing are shared with later specs.
 */
class QuestStats$RequirementStats
extends VGOGeneralStats<String, QuestCategory>
implements RequirementRegistry {
    private Map<String, ParsedRequirement> requirementsByName;

    QuestStats$RequirementStats(byte marker) {
        this();
    }

    private QuestStats$RequirementStats() {
        super(Parser.QUOTED_TAB, new ClassRef<>(QuestCategory.class));
        this.loadFile("quest_req_stats.tab");
    }

    @Override
    protected final void onParsed(int numRows, int numColumns) {
        QuestStats.statsDirty = true;
        // Rebuilt on every parse. Never and Always are seeded first so that rows can refer to
        // them.
        this.requirementsByName = new HashMap<String, ParsedRequirement>();
        this.requirementsByName.put("Never", Never.INSTANCE);
        this.requirementsByName.put("Always", Always.INSTANCE);
    }

    @Override
    protected final void storeCell(String alias, QuestCategory category, String spec) {
        switch (category) {
            case SPEC: {
                ParsedRequirement parse = RequirementParserStates.parseRequirement(spec);
                this.requirementsByName.put(alias, parse);
                // The spec text is also registered as a name, unless that name is already taken,
                // so a later quest using the same text reuses this parse.
                if (this.requirementsByName.containsKey(spec)) break;
                this.requirementsByName.put(spec, parse);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected final void onParseComplete() {
        // Rows may have replaced the reserved names. They are put back here, and a warning is
        // logged whenever put returns a different previous value.
        if (this.requirementsByName.put("Never", Never.INSTANCE) != Never.INSTANCE) {
            QuestStats.log.warn("The 'Never' requirement name is reserved!");
        }
        if (this.requirementsByName.put("Always", Always.INSTANCE) != Always.INSTANCE) {
            QuestStats.log.warn("The 'Always' requirement name is reserved!");
        }
        QuestStats.statsDirty = true;
    }

    @Override
    public final void register(String name, ParsedRequirement req) {
        if (!this.requirementsByName.containsKey(name)) {
            this.requirementsByName.put(name, req);
        }
    }

    @Override
    public final ParsedRequirement find(String name) {
        return this.requirementsByName.get(name);
    }

    /**
     * A name not found is parsed as a spec and remembered, so each text is parsed once.
     */
    public final ParsedRequirement getOrCreateRequirement(String name) {
        ParsedRequirement req = this.requirementsByName.get(name);
        if (req == null) {
            req = RequirementParserStates.parseRequirement(name);
            this.requirementsByName.put(name, req);
        }
        return req;
    }
}
