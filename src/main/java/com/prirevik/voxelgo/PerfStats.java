/*
 * Static frame-profiling hooks with pooled nodes for per-section stats. Only resetFrame has an
 * effect: it returns freeable nodes to the pool, clears the active list and the labels, and resets
 * the frame node with the text Frame. The other hooks are empty, and getTime always returns 0.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import java.util.LinkedHashMap;

public class PerfStats {
    private static final Pool<PooledNode> statPool;
    private static final Array<PooledNode> activeItems;
    private static final Array<PooledNode> freeableItems;
    private static LinkedHashMap<String, Object> labels;
    private static final PooledNode frameStat;

    static {
        PerfStats.class.toString();
        activeItems = new Array<>(16);
        freeableItems = new Array<>();
        statPool = new PooledNodePool();
        labels = new LinkedHashMap<>();
        frameStat = new PooledNode((byte) 0);
    }

    public static void enable() {
    }

    public static void disable() {
    }

    public static void beginSection() {
    }

    public static long getTime() {
        return 0L;
    }

    public static void endSection() {
    }

    public static void resetFrame() {
        // freeAll must run before the clear. Otherwise the nodes would leave the list without ever
        // going back to the pool.
        statPool.freeAll(freeableItems);
        freeableItems.clear();
        labels.clear();
        activeItems.clear();
        frameStat.reset();
        frameStat.text = "Frame";
        System.nanoTime();
    }

    public static void endFrame() {
    }

    /** Nothing is recorded, so there is nothing to print. */
    public static void printReport() {
    }
}
