package com.prirevik.common.random;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

/** Random-number-related utilities. */
public final class RandomPicker {

    /**
     * Used for getting general randomness.
     * 
     * <p>
     * {@link Random} is thread safe, so this single instance is shared by all callers of {@link #getRandom() getRandom}.
     */
    private static final Random                     random = new Random();

    // A SecureRandom is constructed when the class loads; the instance is not kept.
    static {
        new SecureRandom();
    }
    
    /** Returns the shared {@link Random} instance. */
    public static Random getRandom() {
        return random;
    }

    /** Picks a random element from the provided collection, or null if the collection is empty. */
    public static <T> T pickRandom(Random rand, Collection<T> pool) {
        // Wrapping the single pool in a one-element list reuses the multi-pool picker; a null or
        // empty pool yields null.
        List<Collection<T>> superThing = new ArrayList<Collection<T>>(1);
        superThing.add(pool);
        return pickRandomFromCollections(rand, superThing);
    }
    
    /**
     * Picks uniformly across all non-null pools as if they were joined end to end in list order.
     * Null pools count as empty.
     */
    private static <T> T pickRandomFromCollections(Random rand, List<Collection<T>> pools) {
        int totalSize = 0;
        for (Collection<T> pool : pools) {
            if(pool != null)
                totalSize += pool.size();
        }
        if (totalSize == 0)
            return null;

        // skipCount indexes the joined pools: with sizes 3 and 5, a draw of 4 lands on index 1 of
        // the second pool.
        int skipCount = rand.nextInt(totalSize);
        int totalChecked = 0;
        
        for (Collection<T> pool : pools) {
            if (pool != null) {
                // Non-list collections are walked one element at a time; lists are indexed
                // directly and skipped whole by their size.
                if(!(pool instanceof List)) {
                    for (T elem : pool) {
                        if (totalChecked++ == skipCount)
                            return elem;
                    }
                    continue;
                }

                List<T> elemList = (List<T>)pool;
                int localIDX = skipCount - totalChecked;
                if (localIDX < elemList.size())
                    return elemList.get(localIDX);

                totalChecked += elemList.size();
            }
        }
        
        return null;
    }

    /** Picks a random element from the provided list. */
    public static <T> T pickRandomFromList(Random rand, List<T> list) {
        // An empty list throws here, because nextInt needs a positive bound.
        return list.get(rand.nextInt(list.size()));
    }

    /**
     * Pick distinct random integers. This won't use the shared random instance. It will use an instance of your choosing.
     * Picks count values, each from 0 up to bounds (exclusive); bounds must be at least count.
     */
    public static List<Integer> pickDistinctInts(Random random, int bounds, int count) {
        int[] selected = new int[count];
        List<Integer> result = new ArrayList<Integer>(count);
        for (int i = 0; i < count; ++i) {
            // The raw pick is stored; it is mapped back through the earlier picks to an absolute value.
            int rand = selected[i] = random.nextInt(bounds - i);
            for (int j = i - 1; j >= 0; --j) {
                if (rand >= selected[j]) {
                    ++rand;
                }
            }
            result.add(Integer.valueOf(rand));
        }
        return result;
    }

}
