/*
 * Tests loading tab-separated stat files. ConstantStats fills a Limits object by matching each
 * row's first cell to a field and converting the second cell to that field's type, then passes it
 * to onStatsLoaded. DropTableStats turns rows of node, weight, quantity, result and behavior into
 * a BehaviorTree.
 */
package com.prirevik.common.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.BehaviorTree;
import com.prirevik.common.behavior.EnumTable;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import org.junit.Test;

public class StatTablesTest {

    public static final class Limits {
        /**
         * The -1 defaults reveal fields the loader left unset.
         */
        int maxLevel = -1;
        int cap = -1;
        String title;
        List<Integer> costs;
        @StatField
        long cooldown;
    }

    static final class LimitsStats extends ConstantStats<Limits> {
        Limits loaded;

        LimitsStats(String text) {
            super(Limits.class);
            // The header row is followed by one field per row, and a third column such as NOTE is
            // not read.
            parseText("limits.tab", text);
        }

        @Override
        protected void onStatsLoaded(Limits stats) {
            loaded = stats;
        }
    }

    @Test
    public void constantsLoadByTypeAndABadCellIsSkipped() {
        LimitsStats stats = new LimitsStats("Name\tVALUE\tNOTE\n"
                + "maxLevel\t40\tignored\n"
                + "cap\tlots\n"
                + "title\tHero King\n"
                + "costs\t1, 2,3\n"
                + "cooldown\t2 m\n");
        Limits l = stats.loaded;
        assertEquals(40, l.maxLevel);
        // "lots" is no int: the cell is logged and the field keeps its value
        assertEquals(-1, l.cap);
        assertEquals("Hero King", l.title);
        // The list cell splits on commas with spaces trimmed, so 1, 2,3 gives [1, 2, 3].
        assertEquals(Arrays.asList(1, 2, 3), l.costs);
        // 2 m is two minutes in milliseconds: 2 x 60 x 1000 = 120000.
        assertEquals(120000L, l.cooldown);
    }

    static final class Chest extends BehaviorActor {
    }

    @Test
    public void aDropTableFileBuildsATreeAndARowWithAReversedRangeIsDropped() {
        String text = "Row\tNODE\tWEIGHT\tQUANTITY\tRESULT\tBEHAVIOR\n"
                + "1\tROOT\t1\t10 to 20\tGold\t\n"
                + "2\tROOT\t3\t1\t<Gear>\t\n"
                + "3\tGear\t1\t1\tSword\t\n"
                + "4\tGear\t1\t4 to 1\tAxe\t\n";
        // Row 2's <Gear> points at the Gear node, whose rows are Sword and Axe.
        DropTableStats<Chest> stats = new DropTableStats<Chest>("chest.tab", text, new EnumTable<Chest>(null, "ROOT"));
        BehaviorTree<Chest> tree = stats.getResult();
        Random random = new Random(11);
        int gold = 0;
        for (int i = 0; i < 200; i++) {
            List<BehaviorAction> drop = tree.generate(new Chest(), random);
            assertEquals(1, drop.size());
            BehaviorAction a = drop.get(0);
            if (a.getName().equals("Gold")) {
                gold++;
                assertTrue(a.getScale() >= 10 && a.getScale() <= 20);
            } else {
                // row 4 was refused, so Gear only ever gives the Sword
                assertEquals("Sword", a.getName());
            }
        }
        // Gold has weight 1 against Gear's 3, so about a quarter of 200 draws, near 50, should be
        // Gold; the 20 to 80 bounds allow for seeded variation.
        assertTrue(gold > 20 && gold < 80);
    }
}
