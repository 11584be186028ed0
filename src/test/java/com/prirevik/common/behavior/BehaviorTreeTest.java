/*
 * Tests building behavior trees from rule rows and drawing actions from them. A row's six values
 * go onto a Rule. The builder loads them against a HeroTable whose one filter, Level, keys a hero
 * by its level, and build() returns the tree. Errors and warnings are written to the given
 * StringWriter. Each draw uses a seeded Random, so runs repeat exactly.
 */
package com.prirevik.common.behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Random;
import org.junit.Test;

public class BehaviorTreeTest {

    static final class Hero extends BehaviorActor {
        final int level;

        Hero(int level) {
            this.level = level;
        }
    }

    static final class HeroTable extends EnumTable<Hero> {
        HeroTable() {
            super(null, "ROOT");
            // A Level(n) condition is tested against this key; the first test shows a level 1 hero
            // never passing Level(2).
            putFilter("Level", new NameSetFilter<Hero>(ParamType.INTEGER) {
                @Override
                public String keyOf(Hero subject) {
                    return Integer.toString(subject.level);
                }
            });
        }
    }

    /**
     * The row's weight, quantity, result and condition travel in Rule's title, summary, category
     * and source, which the builder reads in those roles.
     */
    private static Rule row(int priority, String node, String weight, String quantity, String result, String condition) {
        Rule rule = new Rule();
        rule.setPriority(priority);
        rule.setKey(node);
        rule.setTitle(weight);
        rule.setSummary(quantity);
        rule.setCategory(result);
        rule.setSource(condition);
        return rule;
    }

    private static BehaviorTableBuilder<Hero> builder(StringWriter log, Rule... rows) {
        RuleSet set = new RuleSet();
        for (Rule r : rows) {
            set.addRule(r);
        }
        BehaviorTableBuilder<Hero> builder = new BehaviorTableBuilder<>();
        builder.setTable(new HeroTable());
        builder.setOutput(new PrintWriter(log, true));
        builder.loadRows(set);
        return builder;
    }

    @Test
    public void rowsGatedByAVariableBacktrackAndBuiltInBehaviorsFilterResults() {
        StringWriter log = new StringWriter();
        BehaviorTree<Hero> tree = builder(log,
                row(1, "ROOT", "5", "1", "Sword", "Level(2)"),
                row(2, "ROOT", "1", "2 to 3", "<Gems>", ""),
                row(3, "Gems", "1", "1", "?Level(1)?Ruby, Opal?Coal", "PickRandom(1)")).build();
        // An empty log means every row parsed cleanly, including the <Gems> node reference and the
        // conditional result.
        assertEquals("", log.toString());

        Random random = new Random(7);
        boolean sawSword = false;
        for (int i = 0; i < 50; i++) {
            List<BehaviorAction> low = tree.generate(new Hero(1), random);
            // the Sword row fails its Level(2) check and is rolled again until the gem row comes up
            assertEquals(1, low.size());
            // For a level 1 hero the ?Level(1)? branch yields Ruby and Opal, and the Gems row's
            // PickRandom(1) keeps one of them, so exactly one action comes back.
            String name = low.get(0).getName();
            assertTrue(name, name.equals("Ruby") || name.equals("Opal"));
            // The ROOT row's quantity 2 to 3 becomes the action's scale.
            float scale = low.get(0).getScale();
            assertTrue(scale == 2f || scale == 3f);
            // A level 2 hero passes the Sword row's condition, and with ROOT weights 5 to 1 Sword
            // must turn up within 50 seeded draws.
            sawSword |= tree.generate(new Hero(2), random).get(0).getName().equals("Sword");
        }
        assertTrue(sawSword);
    }

    @Test
    public void dynamicRowsWeighByTheirMatches() {
        StringWriter log = new StringWriter();
        BehaviorTree<Hero> tree = builder(log,
                row(1, "ROOT", "dynamic", "1", "?Level(1)?A, B, C?Z", ""),
                row(2, "ROOT", "0", "1", "Never", "")).build();
        Random random = new Random(3);
        for (int i = 0; i < 20; i++) {
            assertEquals(3, tree.generate(new Hero(1), random).size());
        }
    }

    @Test
    public void aReversedQuantityRangeDropsItsRowAndIsReported() {
        StringWriter log = new StringWriter();
        BehaviorTableBuilder<Hero> b = builder(log,
                row(1, "ROOT", "1", "5 to 2", "Sword", ""),
                row(2, "ROOT", "1", "1", "Shield", ""));
        assertTrue(b.hasErrors());
        assertTrue(log.toString(), log.toString().contains("ERROR with row 1 : Quantity ranges need to be low to high"));
        // build() still works after an error; the refused row is gone and Shield is the only ROOT
        // row left.
        BehaviorTree<Hero> tree = b.build();
        for (int i = 0; i < 10; i++) {
            assertEquals("Shield", tree.generate(new Hero(1), new Random(i)).get(0).getName());
        }
    }

    @Test
    public void listBehaviorsAskWhetherAnyAllOrNoneOfTheResultsMatch() {
        Registry<BehaviorActor> table = BehaviorRegistry.getInstance();
        List<BehaviorAction> mixed = new java.util.ArrayList<>();
        for (String name : new String[] {"Ruby", "Opal"}) {
            BehaviorAction action = new BehaviorAction();
            action.setName(name);
            mixed.add(action);
        }
        // Each check is a behavior name plus argument applied to each action in mixed. Equal Ruby
        // matches one of the two actions, !Equal Ruby matches the other, and Equal Coal matches
        // neither.
        String[][] checks = {{"Equal", "Ruby"}, {"!Equal", "Ruby"}, {"Equal", "Coal"}};
        // per check: AnyAre, Contains, AllAre, NoneAre
        boolean[][] expected = {{true, true, false, false}, {true, true, false, false}, {false, false, false, true}};
        String[] names = {"AnyAre", "Contains", "AllAre", "NoneAre"};
        for (int c = 0; c < checks.length; c++) {
            Call call = new Call(0, checks[c], new Random(1), table);
            for (int b = 0; b < names.length; b++) {
                // Only Status.SUCCESS counts as true; any other status compares as false.
                int status = table.findBehavior(names[b]).execute(new Hero(1), call, mixed);
                assertEquals(names[b] + java.util.Arrays.toString(checks[c]), expected[c][b], status == Status.SUCCESS);
            }
        }
    }

    @Test
    public void anUnknownConditionNameIsAnError() {
        StringWriter log = new StringWriter();
        // Nope names neither a registered behavior nor a table filter such as Level.
        BehaviorTableBuilder<Hero> b = builder(log, row(1, "ROOT", "1", "1", "Sword", "Nope(3)"));
        assertTrue(b.hasErrors());
        assertTrue(log.toString().contains("Can't find the behavior or variable of name 'Nope'"));
        // An unknown name is logged as an error only, not also as a warning.
        assertFalse(b.hasWarnings());
    }
}
