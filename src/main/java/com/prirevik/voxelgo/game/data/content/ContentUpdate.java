/*
 * Interns release markers by number in a static IntMap, so each number maps to a single shared
 * instance. The constructor registers itself unless the number is already present, and the static
 * block registers 1 to 4 and 9000 ahead of time. parse strips an optional leading "R" and looks
 * the number up, creating an instance on first use: "R3" gives the registered instance for 3, "0"
 * gives NONE, and negative or non-numeric text gives defaultValue.
 */
package com.prirevik.voxelgo.game.data.content;

import com.badlogic.gdx.utils.IntMap;
import com.prirevik.common.util.ValueParser;

public class ContentUpdate {

    /**
     * Must be declared before NONE and the static block, because the constructor writes into this
     * map during static initialization and would otherwise find it null.
     */
    private static final IntMap<ContentUpdate> updates = new IntMap<>(10);

    public static final ContentUpdate NONE = new ContentUpdate(0);

    /**
     * number and value are always set to the same value.
     */
    public final int number;
    /** The number under the name the release checks read. */
    public final int value;
    private final String name;

    // Pre-register the known releases
    static {
        new ContentUpdate(1);
        new ContentUpdate(2);
        new ContentUpdate(3);
        new ContentUpdate(4);
        new ContentUpdate(9000);
    }

    public static ContentUpdate parse(String raw, ContentUpdate defaultValue) {
        final String update;
        if (raw.startsWith("R")) {
            update = raw.substring(1);
        } else {
            update = raw;
        }

        final int v = ValueParser.parseIntOrDefault(update, -1);
        return v >= 0 ? lookup(v) : defaultValue;
    }

    /**
     * Synchronized so the check and the creation happen together, and two threads cannot register
     * different instances for one new number.
     */
    private static synchronized ContentUpdate lookup(int v) {
        // parse passes only values of 0 or more, so this branch maps 0 to NONE.
        if (v <= 0) {
            return ContentUpdate.NONE;
        }

        ContentUpdate result = updates.get(v);
        if (result == null) {
            result = new ContentUpdate(v);
        }
        return result;
    }

    private ContentUpdate(int v) {
        number = v;
        value = v;
        name = "R" + number;

        // The first instance built for a number stays registered. NONE itself occupies key 0.
        if (!updates.containsKey(v)) {
            updates.put(number, this);
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
