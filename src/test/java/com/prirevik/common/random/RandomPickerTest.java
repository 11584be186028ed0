/*
 * Tests RandomPicker's single picks and distinct-integer picks with seeded Random instances.
 * Results are checked by their properties, except where two equally seeded sources must agree draw
 * for draw.
 */
package com.prirevik.common.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import org.junit.Test;

public class RandomPickerTest {

    @Test
    public void emptyOrNullPoolGivesNull() {
        assertNull(RandomPicker.pickRandom(new Random(1), Collections.<String>emptyList()));
        assertNull(RandomPicker.pickRandom(new Random(1), null));
    }

    @Test
    public void picksFromListsAndOtherCollectionsAlike() {
        List<String> list = Arrays.asList("a", "b", "c", "d", "e");
        Set<String> set = new LinkedHashSet<String>(list);
        Set<String> seenFromList = new HashSet<String>();
        Random listRandom = new Random(42);
        // Equal seeds give equal draw sequences, which lets the list pick and the set pick be
        // compared call by call.
        Random setRandom = new Random(42);
        for (int i = 0; i < 200; i++) {
            String fromList = RandomPicker.pickRandom(listRandom, list);
            // the same draw walks the set to the same position
            assertEquals(fromList, RandomPicker.pickRandom(setRandom, set));
            seenFromList.add(fromList);
        }
        // Across 200 draws from five items every item must appear, so picks reach the whole pool.
        assertEquals(set, seenFromList);
    }

    @Test
    public void distinctIntsAreDistinctAndInBounds() {
        Random random = new Random(7);
        for (int i = 0; i < 500; i++) {
            // The arguments are the exclusive bound, then the count: four distinct values from 0
            // to 4.
            List<Integer> picks = RandomPicker.pickDistinctInts(random, 5, 4);
            // A HashSet drops duplicates, so size 4 proves the four picks differ.
            assertEquals(4, new HashSet<Integer>(picks).size());
            for (int pick : picks) {
                assertTrue(pick >= 0 && pick < 5);
            }
        }
    }

    @Test
    public void distinctIntsGiveTheCountAsked() {
        Random random = new Random(11);
        for (int i = 0; i < 200; i++) {
            List<Integer> two = RandomPicker.pickDistinctInts(random, 6, 2);
            assertEquals(2, new HashSet<Integer>(two).size());
            // three picks from three values take all of them
            assertEquals(new HashSet<Integer>(Arrays.asList(0, 1, 2)), new HashSet<Integer>(RandomPicker.pickDistinctInts(random, 3, 3)));
        }
    }
}
