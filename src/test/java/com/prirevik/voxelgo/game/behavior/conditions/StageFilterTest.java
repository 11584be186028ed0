package com.prirevik.voxelgo.game.behavior.conditions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.prirevik.common.behavior.BehaviorTableBuilder;
import com.prirevik.common.behavior.Rule;
import com.prirevik.common.behavior.RuleSet;
import java.io.PrintWriter;
import java.io.StringWriter;
import org.junit.Test;

public class StageFilterTest {

    @Test
    public void aRowGatedByADifficultyNameIsValid() {
        RuleSet set = new RuleSet();
        String[][] rows = {{"ROOT", "Sword", "difficulty(TWO)"}, {"ROOT", "Shield", ""}};
        for (int i = 0; i < rows.length; i++) {
            Rule rule = new Rule();
            rule.setPriority(i + 1);
            rule.setKey(rows[i][0]);
            rule.setTitle("1");
            rule.setSummary("1");
            rule.setCategory(rows[i][1]);
            rule.setSource(rows[i][2]);
            set.addRule(rule);
        }
        StringWriter log = new StringWriter();
        BehaviorTableBuilder<StageSpec> builder = new BehaviorTableBuilder<>();
        builder.setTable(new StageFilter(null, "ROOT"));
        builder.setOutput(new PrintWriter(log, true));
        builder.loadRows(set);
        builder.validate();
        assertEquals("", log.toString());
        assertFalse(builder.hasErrors());
    }
}
